/*
 * A text entry dialog whose 28 on-screen keys build the string in text, up to 7 characters. Keys
 * can be tapped through onButton, or picked with the arrow handlers and fired with onFire. Both
 * paths share the same selection fields and append or delete the same way. The bottom-right key
 * deletes, and the first key used clears the whole starting text if that key is delete.
 */
package dormerix.kartmania;

import dormerix.core.TextRenderer;
import dormerix.ui.Button;
import dormerix.ui.ImageButton;

public class TextEntryDialog extends BaseHintDialog
{
	protected String text;
	private int maxLength = 7;
	private int selectedCol = 0;
	private int selectedRow = 0;
	/**
	 * True until the first key is used, so a delete as the first key wipes the whole starting text
	 * rather than one character.
	 */
	private boolean clearOnNextKey = true;
	private long lastKeyTime = 0L;
	
	/**
	 * Encoded in place into the font's encoding the first time any dialog is built, so the shared
	 * array holds font-encoded strings afterwards.
	 */
	private static String[][] keyboardChars = {
		{ "A", "B", "C", "D", "E", "F", "G" },
		{ "H", "I", "J", "K", "L", "M", "N" },
		{ "O", "P", "Q", "R", "S", "T", "U" },
		{ "V", "W", "X", "Y", "Z", " ", "#" }
	};
	private static boolean charsEncoded = false;
	
	public TextEntryDialog(String initialText)
	{
		text = initialText;
		int i;
		int j;
		
		if (!charsEncoded) {
			charsEncoded = true;
			
			for (i = 0; i < 4; i++) {
				for (j = 0; j < 7; j++) {
					keyboardChars[i][j] = Application.font.encode(keyboardChars[i][j]);
				}
			}
		}
		
		// on-screen keyboard: 4 rows of 7 keys, 42 px apart
		final int colCount = 7;
		// Keys start 150 px left of centre. Rows are 1.5 key heights apart, and the five-row block
		// ends 45 px above the bottom; for example, a 30 px key gives 45 px rows starting at
		// height minus 270.
		final int startX = Application.screenWidth / 2 - 150;
		final int rowHeight = 3 * GameAssets.keyboardImage.getHeight() / 2;
		final int startY = Application.screenHeight - 45 - 5 * rowHeight;
		// Button ids run 1000 + row * 7 + col, e.g. row 2, col 3 is 1017, the R key. Every handler
		// relies on this mapping.
		int buttonIdx = 1000;
		
		for (j = 0; j < 4; j++) {
			for (int k = 0; k < colCount; k++) {
				int btnX = startX + k * 42 + GameAssets.keyboardImage.getWidth() / 2;
				
				ImageButton btn = new ImageButton(btnX, startY + j * rowHeight, GameAssets.keyboardImage, GameAssets.keyboardActiveImage, GameAssets.keyboardImage, buttonIdx);
				btn.setLabel(keyboardChars[j][k]);
				addButton(btn);
				buttonIdx++;
			}
		}
		
		selectedCol = 0;
		selectedRow = 0;
		clearSelection();
		
		Button btn = findButton(1000 + selectedRow * 7 + selectedCol);
		if (btn != null) {
			btn.setSelected(true);
		}
	}

	public final void updateLayout()
	{
		layoutOffset = 0;
		layoutTop = panelTop;
	}
	
	public final void drawContent()
	{
		// The cursor alternates between a space and an underscore with the parity of elapsedTime.
		int blink = (int) elapsedTime % 2;
		String displayText = new StringBuffer().append(text).append(Application.font.encode(blink == 0 ? " " : "_")).toString();
		
		final int keyHeight = GameAssets.keyboardImage.getHeight();
		int textY = Application.screenHeight - 45 - keyHeight;
		TextRenderer.draw(displayText, Application.screenWidth >> 1, textY, 33, 0);
	}
	
	private void appendChar(String ch)
	{
		// Characters beyond maxLength are silently dropped.
		if (text.length() < maxLength) {
			text = new StringBuffer().append(text).append(ch).toString();
		}
	}
	
	public final boolean onButton(int buttonId, boolean pressed)
	{
		if (super.onButton(buttonId, pressed))
		{
			if (buttonId >= 1000)
			{
				// Taps within 400 ms of the previous tapped key are ignored and reported as not
				// handled; the arrow-and-fire path has no such delay.
				if (Application.now() - lastKeyTime < 400L) {
					return false;
				}
				
				int pos = buttonId - 1000;
				selectedCol = pos % 7;
				selectedRow = pos / 7;
				
				// Id 1027, the last key, deletes instead of typing.
				if (selectedCol == 6 && selectedRow == 3)
				{
					if (clearOnNextKey) {
						text = "";
					}
					else if (text.length() > 0) {
						text = text.substring(0, text.length() - 1);
					}
					
					lastKeyTime = Application.now();
				}
				else
				{
					appendChar(keyboardChars[selectedRow][selectedCol]);
					lastKeyTime = Application.now();
				}
				
				clearSelection();
				
				Button btn = findButton(buttonId);
				if (btn != null) {
					btn.setSelected(true);
				}
				
				clearOnNextKey = false;
			}
			
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public final boolean onLeft()
	{
		selectedCol--;
		if (selectedCol < 0) {
			selectedCol = 6;
		}
		
		clearSelection();
		Button btn = findButton(1000 + selectedRow * 7 + selectedCol);
		if (btn != null) {
			btn.setSelected(true);
		}
		return true;
	}
	
	public final boolean onRight()
	{
		selectedCol++;
		if (selectedCol > 6) {
			selectedCol = 0;
		}
		
		clearSelection();
		Button btn = findButton(1000 + selectedRow * 7 + selectedCol);
		if (btn != null) {
			btn.setSelected(true);
		}
		return true;
	}
	
	public final boolean onUp()
	{
		selectedRow--;
		if (selectedRow < 0) {
			selectedRow = 3;
		}
		
		clearSelection();
		Button btn = findButton(1000 + selectedRow * 7 + selectedCol);
		if (btn != null) {
			btn.setSelected(true);
		}
		return true;
	}
	
	public final boolean onDown()
	{
		selectedRow++;
		if (selectedRow > 3) {
			selectedRow = 0;
		}
		
		clearSelection();
		Button btn = findButton(1000 + selectedRow * 7 + selectedCol);
		if (btn != null) {
			btn.setSelected(true);
		}
		return true;
	}
	
	/**
	 * Returns false, leaving the back key unhandled by this dialog.
	 */
	public final boolean onBack()
	{
		return false;
	}
	
	public final boolean onFire()
	{
		if (selectedCol == 6 && selectedRow == 3)
		{
			if (clearOnNextKey) {
				text = "";
			}
			else if (text.length() > 0) {
				text = text.substring(0, text.length() - 1);
			}
		}
		else
		{
			appendChar(keyboardChars[selectedRow][selectedCol]);
		}
		
		clearOnNextKey = false;
		return true;
	}
}
