package dormerix.kartmania;

/**
 * The race's M3G camera and the size of the 3D view.
 */
public final class Camera
{
	public static javax.microedition.m3g.Camera node = null;
	public static int width = 0;
	public static int height = 0;

	public static void load()
	{
		node = new javax.microedition.m3g.Camera();
	}

	public static void init()
	{
		// 60° field of view, aspect 1, near 0.5 and far 500. Camera.load must have run first.
		node.setPerspective(60.0f, 1.0f, 0.5f, 500.0f);
		node.setTranslation(0.0f, 2.0f, 6.0f);
	}

	/**
	 * An instance method that sets the static view size Renderer reads.
	 */
	public void setSize(int width, int height)
	{
		Camera.width = width;
		Camera.height = height;
	}
}
