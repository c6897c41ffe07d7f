/*
 * Runs a race under the demo descriptor and checks the timed demo. The clock starts near 180000
 * ms. Once it runs out, leaving the race shows the demo screen, whose first soft key closes the
 * application.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import dormerix.ui.Screen;

/** With Glu-Demo-Enabled and a Glu-Demo-URL, races run the timed demo. */
public class DemoTest extends MidletHarness
{
	@Test
	public void expiredDemoShowsTheDemoScreenWhichQuits()
	{
		startToMainMenu("target/test-classes/demo.jad");
		assertEquals("http://localhost/buy", Application.demoUrl);
		pressAction(Canvas.FIRE);
		waitForScreen(GameModeScreen.class);
		// Two UPs move the selection off the preselected championship item before confirming.
		pressAction(Canvas.UP);
		pressAction(Canvas.UP);
		pressAction(Canvas.FIRE);
		// No current screen and a running race mean the race has started.
		waitFor(() -> Screen.getCurrent() == null && !Application.raceState.isTransitioning());
		assertTrue(Application.timedDemoActive);
		assertTrue(Application.timedDemoRemaining > 170000 && Application.timedDemoRemaining <= 180000);
		// as if the 180 s of play had passed
		Application.timedDemoRemaining = 10;
		// Waits for the game loop to count the last few ms down and mark the demo expired.
		waitFor(() -> Application.demoExpired);
		// Soft key 2 leaves the race; with the demo expired, leave calls beginGame instead of
		// returning to the menu.
		press(Application.softButton2Code);
		waitForScreen(DemoScreen.class);
		press(Application.softButton1Code);
		waitFor(() -> Application.instance == null);
	}
}
