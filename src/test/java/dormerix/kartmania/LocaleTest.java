/*
 * Starts from a French descriptor and checks the language index and the translated yes label. It
 * then answers the sound question and reaches the main menu by touch alone.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.ui.Screen;

/** A start with Glu-Locale=fr goes straight to the sound question in French, played by touch. */
public class LocaleTest extends MidletHarness
{
	@Test
	public void localeSkipsTheLanguageMenu()
	{
		start("target/test-classes/french.jad");
		assertTrue(Screen.getCurrent() instanceof SoundSplash);
		// 4 is the position of Français in the language names of Strings.
		assertEquals(4, Strings.language);
		assertEquals(encoded("Oui"), ((MenuPanel) Screen.getCurrent()).findButton(MenuPanel.BUTTON_OK).label);
		touchButton(MenuPanel.BUTTON_OK);
		waitForScreen(TitleScreen.class);
		assertTrue(Strings.soundOn);
		// Any released touch on the title begins the game, so the point is arbitrary.
		touch(180, 320);
		waitForScreen(MainMenuScreen.class);
		assertEquals(encoded("Jouer"), ((MenuPanel) Screen.getCurrent()).findButton(0).label);
	}
}
