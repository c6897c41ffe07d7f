package dormerix.kartmania;

import dormerix.core.TextBank;
import dormerix.ui.Label;

/**
 * The language choice, shown on a start without a Glu-Locale property.
 */
public final class IntroScreen extends MenuPanel
{
	public IntroScreen()
	{
		// made by startApp, before the game loop has set Application.screenWidth
		super(0, 0, Application.canvas.getWidth(), Application.canvas.getHeight(), true);
		setTitle(new Label(Strings.text("GAME_TITLE")));
		for (int i = 0; i < Strings.languageNames.length; i++) {
			addItem(i, Strings.languageNames[i]);
		}
		// There is no cancel button, so a language must be chosen.
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Strings.text("ID_OK"), null, null, null);
	}

	public final boolean onButton(int buttonId, boolean pressed)
	{
		if (buttonId < 0) {
			return super.onButton(buttonId, pressed);
		}
		// Item ids are language indexes. The bank for that language is loaded before the sound
		// splash shows.
		Strings.language = buttonId;
		Application.texts = TextBank.load("/gameTexts.EEE", buttonId);
		Application.showSoundSplash();
		return true;
	}
}
