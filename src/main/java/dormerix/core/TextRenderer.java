package dormerix.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.kartmania.Application;

/**
 * Draws and wraps encoded text in one of the application's fonts.
 */
public final class TextRenderer
{
	/** anchor is a MIDP Graphics anchor: 17 is HCENTER|TOP, 33 HCENTER|BOTTOM. */
	public static void draw(String encoded, int x, int y, int anchor, int fontIndex)
	{
		// x and y are moved to the top-left corner, because BitmapFont.draw always draws from
		// there.
		BitmapFont font = Application.getFont(fontIndex);
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= font.stringWidth(encoded) / 2;
		}
		else if ((anchor & Graphics.RIGHT) != 0) {
			x -= font.stringWidth(encoded);
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			// The height includes the font's lineOffset.
			y -= font.getHeight() / 2;
		}
		else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= font.getHeight();
		}
		font.draw(encoded, x, y);
	}

	/**
	 * Splits encoded text into lines no wider than width, at spaces and at lineBreak, which always
	 * starts a new line. A word wider than width gets a line of its own.
	 */
	public static Vector wrap(String encoded, String lineBreak, int width, int fontIndex)
	{
		BitmapFont font = Application.getFont(fontIndex);
		// Space and the break marker are compared as encoded glyph indexes, so lineBreak must be
		// encoded too, as MenuPanel passes it.
		char space = font.encode(" ").charAt(0);
		char breakChar = lineBreak.charAt(0);
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int start = 0;
		// The <= also handles the last word, the one after the last space or break; end then
		// equals the length.
		while (start <= encoded.length()) {
			int end = start;
			while (end < encoded.length() && encoded.charAt(end) != space && encoded.charAt(end) != breakChar) {
				end++;
			}
			String word = encoded.substring(start, end);
			// The width is measured with the joining space. An empty line takes the word at any
			// width, so a wide word gets a line of its own.
			if (line.length() > 0 && font.stringWidth(line.toString() + space + word) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			if (line.length() > 0) {
				line.append(space);
			}
			line.append(word);
			// Empty text gives one empty line. Text that ends in a break also gives a final empty
			// line.
			if (end == encoded.length() || encoded.charAt(end) == breakChar) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			start = end + 1;
		}
		return lines;
	}
}
