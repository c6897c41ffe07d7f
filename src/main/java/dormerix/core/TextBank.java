package dormerix.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import dormerix.kartmania.Application;

/**
 * The game's texts in one language, encoded for Application.font. The file is UTF-8 text, one line
 * a key: the key, then the texts in the seven languages, separated by tabs.
 */
public final class TextBank
{
	private final Hashtable texts = new Hashtable();

	public static TextBank load(String path, int language)
	{
		TextBank bank = new TextBank();
		String data;
		try {
			InputStream in = TextBank.class.getResourceAsStream(path);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			// The loop ends when read returns -1 at the end of the stream, and also on 0.
			while ((read = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, read);
			}
			in.close();
			// Decoding waits until all bytes are in, so a multi-byte character split across two
			// buffers stays whole.
			data = new String(bytes.toByteArray(), "UTF-8");
		}
		catch (IOException e) {
			throw new RuntimeException("cannot read " + path);
		}
		int start = 0;
		while (start < data.length()) {
			// Lines end at '\n'. trim in split removes a '\r' before it.
			int end = data.indexOf('\n', start);
			if (end < 0) {
				end = data.length();
			}
			String[] fields = split(data.substring(start, end));
			// Field 0 is the key and language 0 is field 1. A line with too few fields, such as a
			// blank one, is skipped.
			if (fields.length > language + 1) {
				// Texts are stored encoded, so Application.font must be loaded before any bank.
				bank.texts.put(fields[0], Application.font.encode(fields[language + 1]));
			}
			start = end + 1;
		}
		return bank;
	}

	private static String[] split(String line)
	{
		// There is one field more than there are tabs: "A\tB\t" gives three fields, the last one
		// empty.
		int count = 1;
		for (int i = line.indexOf('\t'); i >= 0; i = line.indexOf('\t', i + 1)) {
			count++;
		}
		String[] fields = new String[count];
		int start = 0;
		for (int i = 0; i < count; i++) {
			int end = line.indexOf('\t', start);
			fields[i] = line.substring(start, end < 0 ? line.length() : end).trim();
			start = end + 1;
		}
		return fields;
	}

	/** The text of key, encoded; language must be the one this bank was loaded in. */
	public String get(int language, String key)
	{
		// language is not read because the bank holds one language. A missing key gives null.
		return (String) texts.get(key);
	}
}
