// Stand-in for the JSR 184 (M3G) renderer, which no registry serves: only the members Kart Mania calls.
package javax.microedition.m3g;

public class Image2D extends Object3D {
    public static final int RGBA = 100;
    private final int format;
    private final Object image;

    /** image is an lcdui Image, as in M3G; it is only kept, since nothing is drawn. */
    public Image2D(int format, Object image) {
        if (image == null) {
            throw new NullPointerException();
        }
        this.format = format;
        this.image = image;
    }
}
