/*
 * Checks the first start with the shipped JAD: language menu, sound question, title screen and
 * main menu, then how the game reacts to a landscape turn. The tests run in name order, and the
 * second one works on the main menu the first one leaves.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dormerix.ui.Screen;

/** A plain start, with the JAD that ships: no Glu-Locale, so the language menu comes first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartupTest extends MidletHarness
{
	@BeforeClass
	public static void startGame()
	{
		start("KartMania.jad");
	}

	@Test
	public void a_languageChoiceLeadsToTheGermanMainMenu()
	{
		waitForScreen(IntroScreen.class);
		// DOWN then FIRE picks the second entry, language 1, whose main menu shows German labels.
		pressAction(Canvas.DOWN);
		pressAction(Canvas.FIRE);
		waitForScreen(SoundSplash.class);
		assertEquals(1, Strings.language);
		press(Application.softButton2Code);
		waitForScreen(TitleScreen.class);
		assertFalse(Strings.soundOn);
		press(Canvas.KEY_NUM0);
		waitForScreen(MainMenuScreen.class);
		MainMenuScreen menu = (MainMenuScreen) Screen.getCurrent();
		assertEquals(encoded("Spielen"), menu.findButton(0).label);
		assertNull("no more-games item without the property", menu.findButton(1));
	}

	@Test
	public void b_landscapeShowsTheNoticeAndStopsTheScreens()
	{
		MenuPanel menu = (MenuPanel) Screen.getCurrent();
		Application.canvas.sizeChanged(640, 360);
		settle();
		// In landscape the canvas must show black near the bottom left and white in the centre
		// before keys are tried.
		waitForPixel(2, 600, 0);
		waitForPixel(180, 320, 0xFFFFFF);
		pressAction(Canvas.DOWN);
		assertEquals("keys are dropped", 0, menu.selectedItem);
		Application.canvas.sizeChanged(360, 640);
		// The portrait menu pixel must be back before a DOWN moves the selection to item 1.
		waitForPixel(2, 600, 0x1C2C4C);
		pressAction(Canvas.DOWN);
		assertEquals(1, menu.selectedItem);
	}
}
