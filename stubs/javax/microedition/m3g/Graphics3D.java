// Stand-in for the JSR 184 (M3G) renderer, which no registry serves: only the members Kart Mania calls.
// It keeps the calls in order and draws nothing.
package javax.microedition.m3g;

public class Graphics3D {
    private static final Graphics3D instance = new Graphics3D();
    private Object target;

    public static Graphics3D getInstance() {
        return instance;
    }

    public void bindTarget(Object target) {
        if (this.target != null) {
            throw new IllegalStateException("a target is already bound");
        }
        this.target = target;
    }

    public void setViewport(int x, int y, int width, int height) {
    }

    /**
     * A null world passes here, unlike M3G.
     */
    public void render(World world) {
        if (target == null) {
            throw new IllegalStateException("no target bound");
        }
    }

    public void releaseTarget() {
        target = null;
    }
}
