package core;

import android.graphics.Rect;
import android.util.Size;

/**
 * A resolution, its crop rectangle and its rotation in degrees, compared by value.
 */
public record ResolutionInfo(Size size, Rect cropRect, int rotationDegrees) {
}
