// Stand-in for the JSR 184 (M3G) renderer, which no registry serves: only the members Kart Mania calls.
package javax.microedition.m3g;

public abstract class Node extends Object3D {
    private final float[] translation = new float[3];
    Group parent;

    public Node getParent() {
        return parent;
    }

    /**
     * A short array gives IndexOutOfBounds, not IllegalArgument.
     */
    public void getTranslation(float[] xyz) {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }

    public void setTranslation(float x, float y, float z) {
        translation[0] = x;
        translation[1] = y;
        translation[2] = z;
    }
}
