// Stand-in for libpag (native renderer) class org.libpag.PAGTimeStretchMode.
package org.libpag;

public class PAGTimeStretchMode {
    public static final int None = 0;
    public static final int Scale = 1;
    public static final int Repeat = 2;
    public static final int RepeatInverted = 3;
}
