/*
 * Two shared option constants, each built from a key string and a class.
 */
package support;

import androidx.camera.core.impl.c_2;

public final class TargetOptions {
    public static final c_2 TARGET_CLASS = new c_2("target.class", Class.class);
    public static final c_2 TARGET_NAME = new c_2("target.name", String.class);
}
