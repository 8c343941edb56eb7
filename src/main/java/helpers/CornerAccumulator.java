/*
 * Projects points through a matrix and grows a caller-owned bounds array; bounds only widen, so
 * the caller's starting values set the floor.
 */
package helpers;

import io.flutter.plugin.editing.i_2;

/**
 * Maps corners through a 4x4 column-major transform and widens bounds (min x, max x, min y,
 * max y) to hold them.
 */
public final class CornerAccumulator {
    private final boolean affine;
    private final double[] matrix;
    private final double[] bounds;

    public CornerAccumulator(i_2 plugin, boolean affine, double[] matrix, double[] bounds) {
        this.affine = affine;
        this.matrix = matrix;
        this.bounds = bounds;
    }

    public void add(double x, double y) {
        double[] m = matrix;
        // Affine skips the perspective divide; e.g. a translation with m[12]=10 and m[13]=5 maps
        // (1, 2) to (11, 7).
        double w = affine ? 1.0 : m[3] * x + m[7] * y + m[15];
        double mappedX = (m[0] * x + m[4] * y + m[12]) / w;
        double mappedY = (m[1] * x + m[5] * y + m[13]) / w;
        bounds[0] = Math.min(bounds[0], mappedX);
        bounds[1] = Math.max(bounds[1], mappedX);
        bounds[2] = Math.min(bounds[2], mappedY);
        bounds[3] = Math.max(bounds[3], mappedY);
    }
}
