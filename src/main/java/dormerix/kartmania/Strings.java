package dormerix.kartmania;

/**
 * The options and the names of the seven languages, in the order of the text file's columns.
 */
public final class Strings
{
	public static int language = 0;
	public static boolean vibrationOn;
	public static boolean soundOn;
	/** Encoded for Application.font. */
	public static String[] languageNames = null;

	public static void setup()
	{
		// Index 4 is Français, the language LocaleTest expects for fr.
		String[] names = { "English", "Deutsch", "Español", "Italiano", "Français", "Português", "Português (BR)" };
		languageNames = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			languageNames[i] = Application.font.encode(names[i]);
		}
	}

	public static void reset()
	{
		vibrationOn = true;
		soundOn = true;
	}

	public static void release()
	{
		// setup must run again before the names are used.
		languageNames = null;
	}

	/** The encoded text of key in the current language. */
	public static String text(String key)
	{
		return Application.texts.get(language, key);
	}
}
