package dormerix.graphics;

import javax.microedition.lcdui.Image;

import dormerix.gfx.Gfx;

/**
 * A loaded image that draws itself through Gfx on the current off-screen buffer.
 */
public final class GameImage
{
	public final Image image;

	public GameImage(Image image)
	{
		this.image = image;
	}

	public int getWidth()
	{
		return image.getWidth();
	}

	public int getHeight()
	{
		return image.getHeight();
	}

	/** anchor is a MIDP Graphics anchor, such as 20 for TOP|LEFT. */
	public void draw(int x, int y, int anchor)
	{
		Gfx.drawImage(image, x, y, anchor);
	}
}
