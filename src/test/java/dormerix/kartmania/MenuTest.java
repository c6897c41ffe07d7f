/*
 * Drives the menus in one session started once before all tests. The methods run in name order,
 * each beginning on the screen the previous one left, so the letter prefixes set the sequence and
 * renaming one can break the rest. Soft key -21 confirms and -22 goes back or answers no.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dormerix.ui.Screen;

/** The menus and dialogs, with Glu-Locale=en, the upsell properties and soft keys -21 and -22. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends MidletHarness
{
	@BeforeClass
	public static void startGame()
	{
		startToMainMenu("target/test-classes/english.jad");
	}

	/**
	 * Casts the current screen, so it only works while the name dialog is showing.
	 */
	static TextEntryDialog nameDialog()
	{
		return (TextEntryDialog) Screen.getCurrent();
	}

	@Test
	public void a_moreGamesIsShownWithTheProperty()
	{
		assertEquals(-22, Application.softButton2Code);
		assertEquals("http://localhost/more-games", Application.upsellUrl);
		assertEquals(encoded("More games"), ((MenuPanel) Screen.getCurrent()).findButton(1).label);
	}

	@Test
	public void b_quitDialogNoReturnsToTheMenu()
	{
		// On the main menu soft key 2 asks to quit; on the quit dialog it answers no.
		press(-22);
		waitForScreen(QuitDialog.class);
		press(-22);
		waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void c_championshipHintLeadsToTheNameDialog()
	{
		pressAction(Canvas.FIRE);
		waitForScreen(GameModeScreen.class);
		assertEquals("championship is preselected", 2, ((MenuPanel) Screen.getCurrent()).selectedItem);
		pressAction(Canvas.FIRE);
		waitForScreen(HintDialog.class);
		press(-22);
		waitForScreen(GameModeScreen.class);
		pressAction(Canvas.FIRE);
		waitForScreen(HintDialog.class);
		press(-21);
		waitForScreen(PlayerNameDialog.class);
		assertEquals(encoded("PLAYER"), nameDialog().text);
	}

	@Test
	public void d_nameDialogTypesByKeys()
	{
		// Per the assertions, this key path lands on delete, and the next path lands on A after
		// wrapping round the grid.
		pressAction(Canvas.UP);
		pressAction(Canvas.LEFT);
		pressAction(Canvas.FIRE);
		assertEquals("the first delete clears the default name", "", nameDialog().text);
		pressAction(Canvas.RIGHT);
		pressAction(Canvas.DOWN);
		pressAction(Canvas.FIRE);
		assertEquals("the grid wraps round to A", encoded("A"), nameDialog().text);
		pressAction(Canvas.DOWN);
		// Seven presses add only six H's after the A, because the name stops at 7 characters.
		for (int i = 0; i < 7; i++) {
			pressAction(Canvas.FIRE);
		}
		assertEquals("at most 7 characters", encoded("AHHHHHH"), nameDialog().text);
		pressAction(Canvas.UP);
		pressAction(Canvas.UP);
		pressAction(Canvas.LEFT);
		pressAction(Canvas.FIRE);
		assertEquals(encoded("AHHHHH"), nameDialog().text);
	}

	@Test
	public void e_nameDialogTypesByTouchAndNeedsAName() throws Exception
	{
		// Six presses of 1027, each 450 ms apart to clear the 400 ms touch guard, erase the six
		// letters left by the previous test.
		for (int i = 0; i < 6; i++) {
			touchButton(1027);
			Thread.sleep(450);
		}
		assertEquals("", nameDialog().text);
		touchButton(1000 + 7 + 1);
		touchButton(1000 + 7 + 2);
		assertEquals("a touch within 400 ms is ignored", encoded("I"), nameDialog().text);
		Thread.sleep(450);
		touchButton(1027);
		Thread.sleep(450);
		// With an empty name, confirming opens NameEntryScreen instead of accepting, and
		// confirming that returns to the dialog.
		press(-21);
		waitForScreen(NameEntryScreen.class);
		press(-21);
		waitForScreen(PlayerNameDialog.class);
		Thread.sleep(450);
		// The sleep lets this touch pass the guard; the typed C is then accepted with OK.
		touchButton(1000 + 2);
		touchButton(MenuPanel.BUTTON_OK);
		waitForScreen(PlayerSetupScreen.class);
		assertEquals(encoded("C"), PlayerNameDialog.playerName);
	}

	@Test
	public void f_kartSetupLocksAndUpgrades()
	{
		// RIGHT selects kart B; confirming leaves the screen in place because B is locked.
		pressAction(Canvas.RIGHT);
		press(-21);
		assertTrue("kart B is locked", Screen.getCurrent() instanceof PlayerSetupScreen);
		// FIRE on the upgrade item is refused while the bonus is 0.
		pressAction(Canvas.FIRE);
		assertEquals("no upgrade without bonus", 1, Physics.levels[1]);
		// Back on kart A, which the later upgrades show is unlocked; cheat 300 brings the bonus to
		// 5000.
		pressAction(Canvas.LEFT);
		cheat("300");
		assertEquals(5000, Physics.bonus);
		pressAction(Canvas.FIRE);
		pressAction(Canvas.FIRE);
		// The third FIRE is refused at MAX_LEVEL, so 5000 minus 1000 minus 2000 leaves 2000.
		pressAction(Canvas.FIRE);
		assertEquals(3, Physics.levels[0]);
		assertEquals("levels 2 and 3 cost 1000 and 2000", 2000, Physics.bonus);
		press(-22);
		waitForScreen(GameModeScreen.class);
		press(-22);
		waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void z_quitDialogYesEndsTheGame()
	{
		// UP then FIRE reach the quit dialog here, and -21 answers yes.
		pressAction(Canvas.UP);
		pressAction(Canvas.FIRE);
		waitForScreen(QuitDialog.class);
		assertNotNull(Application.instance);
		press(-21);
		// Quitting clears the instance, the 3D world and the language names, as the null checks
		// show.
		waitFor(() -> Application.instance == null);
		assertNull(Application.engine.world);
		assertNull(Strings.languageNames);
	}
}
