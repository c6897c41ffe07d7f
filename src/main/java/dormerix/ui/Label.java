package dormerix.ui;

/**
 * A line of encoded text.
 */
public class Label
{
	public String text;

	/**
	 * Takes text already encoded for the font; nothing is encoded here.
	 */
	public Label(String encoded)
	{
		text = encoded;
	}
}
