// Stand-in for the JSR 184 (M3G) renderer, which no registry serves: only the members Kart Mania calls.
package javax.microedition.m3g;

public class World extends Group {
    private Camera activeCamera;

    /**
     * M3G throws on null.
     */
    public void setActiveCamera(Camera camera) {
        activeCamera = camera;
    }
}
