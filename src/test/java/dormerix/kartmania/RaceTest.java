/*
 * Plays whole races in the running MIDlet. Each test enters a mode from the main menu, waits for
 * the race to begin, pauses the MIDlet and then advances the race itself with update(0.15f),
 * handing keys straight to the race state. The tests run in name order on one emulator and one
 * game state, so each one leaves the game on the main menu for the next.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dormerix.ui.Screen;

/**
 * Races started from the mode screen. While a race is stepped here the MIDlet is paused, as a
 * phone pauses it, so the loop only hands on the input; the test runs the loop's 150 ms steps.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RaceTest extends MidletHarness
{
	@BeforeClass
	public static void startGame()
	{
		startToMainMenu("target/test-classes/english.jad");
	}

	static RaceState race()
	{
		return Application.raceState;
	}

	static KartBase player()
	{
		return race().karts[0];
	}

	/** From the main menu: mode 0 is a quick race, 1 a time trial, 2 the championship. */
	static void chooseMode(int mode)
	{
		pressAction(Canvas.FIRE);
		waitForScreen(GameModeScreen.class);
		// Moves the highlight up one item per press until the panel's selected index equals the
		// wanted mode.
		while (((MenuPanel) Screen.getCurrent()).selectedItem != mode) {
			pressAction(Canvas.UP);
		}
		pressAction(Canvas.FIRE);
	}

	static void startMode(int mode)
	{
		chooseMode(mode);
		// The race is ready once no menu screen is current and the race has stopped transitioning.
		waitFor(() -> Screen.getCurrent() == null && !race().isTransitioning());
	}

	static void step(float seconds)
	{
		// The step count is seconds / 0.15 rounded: 3.0 s gives 20 updates, 0.9 s gives 6 and 0.15
		// s gives 1.
		for (int i = 0; i < Math.round(seconds / 0.15f); i++) {
			race().update(0.15f);
		}
	}

	static void finishAndResume()
	{
		step(3.0f);
		waitForScreen(MainMenuScreen.class);
		// After three seconds past the finish the main menu must be showing while the race still
		// reports a transition.
		assertTrue(race().isTransitioning());
		Application.instance.startApp();
		// Counts the JVM threads that have a frame in Application.run, so a second game loop
		// started by startApp would make the count 2.
		long loops = Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(
				frame -> frame.getClassName().equals(Application.class.getName()) && frame.getMethodName().equals("run"))).count();
		assertEquals("resuming keeps the one loop thread", 1, loops);
	}

	@Test
	public void a_quickRaceIsDrivenToTheFinish()
	{
		startMode(0);
		Application.instance.pauseApp();
		settle();
		assertEquals(4, race().karts.length);
		assertEquals("the player starts last", 4, race().position);
		step(3.0f);
		assertEquals("no kart moves in the countdown", 0.0f, player().speed, 0.0f);
		// At most 2000 steps of 0.15 s, that is 300 seconds of race time, before the finish is
		// asserted.
		for (int i = 0; i < 2000 && !race().finished; i++) {
			step(0.15f);
		}
		assertTrue(race().finished);
		assertEquals(3, race().lapOf(player()));
		assertTrue(race().position >= 1 && race().position <= 4);
		assertEquals(2000, SoundFx.fadeMs);
		finishAndResume();
	}

	@Test
	public void b_steeringOffTheRoadSlowsAndKersBoostsOnceALap()
	{
		startMode(1);
		Application.instance.pauseApp();
		settle();
		assertEquals("a time trial is run alone", 1, race().karts.length);
		step(3.0f);
		drive(Canvas.LEFT, true);
		step(8.0f);
		drive(Canvas.LEFT, false);
		assertTrue(player().isOffRoad());
		// On the grass the speed must settle at exactly half the top speed.
		float offRoadLimit = player().topSpeed / 2;
		assertEquals(offRoadLimit, player().speed, 0.01f);
		drive(Canvas.FIRE, true);
		step(0.9f);
		assertTrue("KERS", player().speed > offRoadLimit + 5);
		step(2.0f);
		// About two seconds after the first boost a second FIRE must not boost again in the same
		// lap.
		drive(Canvas.FIRE, true);
		assertTrue("KERS is used once a lap", player().boostTime <= 0);
		cheat("888");
		assertEquals("888 completes the lap", 2, race().lapOf(player()));
		drive(Canvas.FIRE, true);
		// In the new lap FIRE grants the full 2.0 seconds of boost again.
		assertEquals(2.0f, player().boostTime, 0.0f);
		// Resumes the MIDlet so its loop handles the touch near the top right corner that leads
		// back to the main menu.
		Application.instance.startApp();
		touch(Application.screenWidth - 4, 4);
		waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void c_careerWinPaysBonusUnlocksTheNextKartAndIsSaved()
	{
		chooseMode(2);
		waitForScreen(HintDialog.class);
		// The same key code moves on from the hint, the name dialog and the setup screen.
		press(-21);
		waitForScreen(PlayerNameDialog.class);
		press(-21);
		waitForScreen(PlayerSetupScreen.class);
		cheat("123");
		press(-21);
		waitFor(() -> Screen.getCurrent() == null && !race().isTransitioning());
		Application.instance.pauseApp();
		settle();
		assertTrue(RaceState.flagF);
		assertEquals("123 starts on pole", 1, race().position);
		assertFalse(Application.isUnlockedB());
		step(3.0f);
		// Each of the three laps is completed by the 888 code, with one update to let the race
		// take it in.
		for (int lap = 0; lap < 3; lap++) {
			cheat("888");
			step(0.15f);
		}
		assertTrue(race().finished);
		assertEquals(1, race().position);
		assertEquals(1000, Physics.bonus);
		assertTrue(Application.isUnlockedB());
		// Resets the state, clears flagM and loads again, so the bonus and flagM can only come
		// back from the stored profile.
		Physics.init();
		RaceState.flagM = false;
		Physics.load();
		assertEquals("the profile is restored", 1000, Physics.bonus);
		assertTrue(RaceState.flagM);
		finishAndResume();
	}

	@Test
	public void d_landscapeTurnRestartsTheRace()
	{
		startMode(0);
		waitFor(() -> race().raceTime > 0.5f);
		Application.canvas.sizeChanged(640, 360);
		settle();
		assertEquals(3.0f, race().countdown, 0.0f);
		assertEquals("back on pole", 0.0f, player().distance, 0.0f);
		hold(1500);
		Application.canvas.sizeChanged(360, 640);
		settle();
		// After 1.5 s held in landscape the countdown must still be above 2.5 s.
		assertTrue("time held in landscape is not fed to the race", race().countdown > 2.5f);
		press(-22);
		waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void e_cheatCodesSetLevelsAndShowTheMemoryBar()
	{
		// 303 and 301 set the current profile's level to 3 and then 1; 777 is checked by a pixel
		// at the right edge.
		cheat("303");
		assertEquals(3, Physics.levels[Physics.profile]);
		cheat("301");
		assertEquals(1, Physics.levels[Physics.profile]);
		cheat("777");
		waitForPixel(Application.screenWidth - 1, 4, 0x40F040);
	}
}
