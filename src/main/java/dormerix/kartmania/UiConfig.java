package dormerix.kartmania;

/**
 * Fonts and dialog geometry of the user interface.
 */
public final class UiConfig
{
	/** A horizontal strip of glyphs, in the order of fontChars, each as wide as its fontMetrics entry. */
	public static final String fontPath = "/font.png";
	public static final String fontChars = " !\"#'()+,-./0123456789:?ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz¡¿ÀÁÂÃÄÇÈÉÊÍÓÔÕÖÚÜßàáâãäçèéêìíîóòôõöùúüñÑ";
	/**
	 * One width per character of fontChars, at the same index. Adding a character needs a width
	 * here too.
	 */
	public static final byte[] fontMetrics = {
		6, 6, 8, 8, 6, 6, 6, 8, 6, 8, 6, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 6, 8, 12, 12, 12, 12,
		12, 12, 12, 12, 6, 12, 12, 12, 14, 12, 12, 12, 12, 12, 12, 12, 12, 12, 14, 12, 12, 12, 8, 10, 10,
		10, 10, 10, 8, 10, 10, 6, 8, 10, 6, 14, 10, 10, 10, 10, 8, 10, 8, 10, 10, 14, 10, 10, 10, 6, 8,
		12, 12, 12, 12, 12, 12, 12, 12, 12, 6, 12, 12, 12, 12, 12, 12, 14, 10, 10, 10, 10, 10, 10, 10, 10,
		10, 6, 6, 6, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12
	};
	/** The same strip as the first font, so the two share one loaded font. */
	public static final String secondFontPath = fontPath;
	public static final String secondFontChars = fontChars;
	public static final byte[] secondFontMetrics = fontMetrics;
	public static final int dialogX = 20;
	public static final int dialogY = 60;
	public static final int dialogHeight = 520;
}
