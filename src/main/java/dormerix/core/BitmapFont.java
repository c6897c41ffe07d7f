package dormerix.core;

import javax.microedition.lcdui.Image;

import dormerix.gfx.Gfx;
import dormerix.resources.ImageResource;

/**
 * A font drawn from a horizontal strip of glyphs. Text is held encoded: each character is replaced
 * by the index of its glyph, so encoded text must not be encoded again.
 */
public final class BitmapFont
{
	public int spacing;
	/** Added to the strip height to give the line height. */
	public int lineOffset;
	/** Added to y when drawing. */
	public int baselineOffset;
	private Image strip;
	private String chars;
	private byte[] widths;
	private int[] offsets;

	/**
	 * Glyph i of the strip starts at the sum of widths 0 to i-1 and is widths[i] wide, so chars
	 * and widths must list the glyphs in strip order.
	 */
	public static BitmapFont load(String imagePath, String chars, byte[] widths)
	{
		BitmapFont font = new BitmapFont();
		font.strip = ImageResource.load(imagePath).image;
		font.chars = chars;
		font.widths = widths;
		font.offsets = new int[widths.length];
		// Prefix sums: widths {3, 5, 4} give offsets {0, 3, 8}.
		for (int i = 1; i < widths.length; i++) {
			font.offsets[i] = font.offsets[i - 1] + widths[i - 1];
		}
		return font;
	}

	/** A character the font lacks becomes a space. */
	public String encode(String text)
	{
		StringBuffer encoded = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			int glyph = chars.indexOf(text.charAt(i));
			// The glyph index is stored as a char, so an encoded string only makes sense for a
			// font with the same glyph order.
			encoded.append((char) (glyph < 0 ? chars.indexOf(' ') : glyph));
		}
		return encoded.toString();
	}

	public int getHeight()
	{
		return strip.getHeight() + lineOffset;
	}

	public int stringWidth(String encoded)
	{
		int width = 0;
		for (int i = 0; i < encoded.length(); i++) {
			// Spacing is added after every glyph, the last one included: widths 3 and 5 with
			// spacing 1 measure 10.
			width += widths[encoded.charAt(i)] + spacing;
		}
		return width;
	}

	public void draw(String encoded, int x, int y)
	{
		for (int i = 0; i < encoded.length(); i++) {
			int glyph = encoded.charAt(i);
			Gfx.drawRegion(strip, offsets[glyph], 0, widths[glyph], strip.getHeight(), x, y + baselineOffset);
			x += widths[glyph] + spacing;
		}
	}
}
