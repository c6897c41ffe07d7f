package dormerix.gfx;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

import dormerix.kartmania.CheatCodes;

/**
 * Drawing on the canvas' off-screen buffer; flush shows the frame.
 */
public final class Gfx
{
	/**
	 * MainCanvas sets these when it is made and again on each size change; every method here needs
	 * init to have run first.
	 */
	private static GameCanvas canvas;
	/**
	 * This is package-visible so Renderer can bind M3G to the same buffer.
	 */
	static Graphics graphics;

	/** graphics is the off-screen Graphics of target, which only the canvas itself can get. */
	public static void init(GameCanvas target, Graphics offScreen)
	{
		canvas = target;
		graphics = offScreen;
	}

	public static void setColor(int rgb)
	{
		graphics.setColor(rgb);
	}

	public static void setClip(int x, int y, int width, int height)
	{
		graphics.setClip(x, y, width, height);
	}

	public static void fillRect(int x, int y, int width, int height)
	{
		graphics.fillRect(x, y, width, height);
	}

	public static void drawImage(Image image, int x, int y, int anchor)
	{
		graphics.drawImage(image, x, y, anchor);
	}

	/** Copies the width x height area at (srcX, srcY) of image to (x, y). */
	public static void drawRegion(Image image, int srcX, int srcY, int width, int height, int x, int y)
	{
		// Always untransformed and anchored at TOP|LEFT.
		graphics.drawRegion(image, srcX, srcY, width, height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** The debug overlay of the cheat codes is drawn last, over the whole frame. */
	public static void flush()
	{
		// The clip is reset so that a clip left by the frame does not cut off the overlay.
		graphics.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		CheatCodes.drawDebug();
		// flushGraphics copies the off-screen buffer to the display.
		canvas.flushGraphics();
	}
}
