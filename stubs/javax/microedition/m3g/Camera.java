// Stand-in for the JSR 184 (M3G) renderer, which no registry serves: only the members Kart Mania calls.
package javax.microedition.m3g;

public class Camera extends Node {
    private float fovy, aspectRatio, near, far;

    /**
     * M3G throws for a fovy outside 0..180 or for non-positive planes. This stub checks nothing.
     */
    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        this.fovy = fovy;
        this.aspectRatio = aspectRatio;
        this.near = near;
        this.far = far;
    }
}
