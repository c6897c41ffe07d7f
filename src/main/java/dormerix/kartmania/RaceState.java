package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.m3g.Node;

import dormerix.core.InputEvent;
import dormerix.core.PointerEvent;
import dormerix.core.TextRenderer;
import dormerix.gfx.Gfx;
import dormerix.gfx.Renderer;
import dormerix.graphics.GameImage;

/**
 * One race: the grid, the countdown, the karts on the track, and the result. Kart 0 is the player.
 * Nothing runs until start.
 */
public final class RaceState
{
	/** The race is a career race. */
	public static boolean flagF = false;
	/** Karts A to D unlocked by career wins: L for A, open from the start, M for B, J for C, K for D. */
	public static boolean flagL = true;
	public static boolean flagM = false;
	public static boolean flagJ = false;
	public static boolean flagK = false;
	/** Career bonus for each finishing position. */
	private static final int[] careerBonus = { 1000, 500, 250, 100 };
	public final RaceConfig config;
	public KartBase[] karts = null;
	private boolean running = false;
	/** Seconds left before the start. */
	public float countdown;
	/** Seconds since the start. */
	public float raceTime;
	public int position;
	public boolean finished;
	/** Seconds the result has been shown. */
	private float resultTime;
	/** Seconds the last-lap flag is still shown. */
	private float flagTime;
	private int steer;
	private boolean brake;

	public RaceState()
	{
		// With no opponents the player races alone.
		this(0);
	}

	public RaceState(int opponents)
	{
		this(new RaceConfig(opponents));
	}

	public RaceState(RaceConfig config)
	{
		this.config = config;
	}

	/** Puts the karts on the grid and starts the countdown; the timed demo starts with the race. */
	public void start()
	{
		// Slot 0 is the player and the opponents follow.
		karts = new KartBase[config.opponents + 1];
		Vector nodes = new Vector();
		// A track or kart model that did not load is left out of the scene, and the race still
		// runs.
		Node track = GameAssets.getObject(config.track);
		if (track != null) {
			nodes.addElement(track);
		}
		for (int i = 0; i < karts.length; i++) {
			karts[i] = new KartBase();
			// Opponent i tops out at 26.5 + i m/s: 27.5, 28.5 and 29.5 with three opponents,
			// against the player's 28 to 32.
			karts[i].topSpeed = i == 0 ? Physics.topSpeed(Physics.profile) : 26.5f + i;
			// Models rotate from the player's kart. The player gets model profile and each
			// opponent the next one round, wrapping after 3.
			karts[i].model = KartBase.models[(Physics.profile + i) % 4];
			if (karts[i].model != null) {
				nodes.addElement(karts[i].model);
			}
		}
		Application.engine.setRaceNodes(nodes);
		Application.audio.play(1, null);
		if (Application.demoEnabled) {
			Application.timedDemoActive = true;
			// Only -1 is replaced, so a later race keeps the demo time left over from an earlier
			// one.
			if (Application.timedDemoRemaining == -1) {
				Application.timedDemoRemaining = 180000;
			}
		}
		placeGrid();
		// Set last. Until then update, input and resetRace do nothing.
		running = true;
	}

	/**
	 * Grid place 0 is pole; the player takes the last place, or pole with spawnMode 1. Places take
	 * the track's slots, left and right in turn, when the track loaded, else 2 m apart.
	 */
	private void placeGrid()
	{
		Node track = GameAssets.getObject(config.track);
		for (int i = 0; i < karts.length; i++) {
			// With spawnMode 0 and three opponents, the player (i 0) takes place 3 and opponents 1
			// to 3 take places 0 to 2.
			int place = RaceConfig.spawnMode == 1 ? i : (i == 0 ? karts.length - 1 : i - 1);
			KartBase kart = karts[i];
			// Fallback spacing: place 2 starts 4 m behind the line. lapOf still counts this
			// negative distance as lap 1.
			kart.distance = -2.0f * place;
			kart.offset = 0;
			kart.speed = 0;
			kart.boostTime = 0;
			kart.kersLap = 0;
			kart.finishOrder = 0;
			if (track != null) {
				// Even places use the left slots and odd places the right. place / 2 is the row,
				// so places 0 and 1 share row 0.
				Vector sides = place % 2 == 0 ? GameAssets.leftGridSlots : GameAssets.rightGridSlots;
				Vector slots = (Vector) sides.elementAt(GameAssets.getTrackIndex(config.track));
				// A place beyond the track's slots keeps the 2 m spacing.
				if (place / 2 < slots.size()) {
					GridSlot slot = (GridSlot) slots.elementAt(place / 2);
					kart.distance = slot.x;
					kart.offset = slot.z;
				}
			}
		}
		countdown = 3.0f;
		raceTime = 0;
		// Matches the grid: last with spawnMode 0, first on pole.
		position = RaceConfig.spawnMode == 1 ? 1 : karts.length;
		finished = false;
		resultTime = 0;
		flagTime = 0;
		steer = 0;
		brake = false;
	}

	/** Restarts the current race from the grid, as when the phone is turned to landscape. */
	public static void resetRace()
	{
		// Before start, or after the race was left, there is no grid to reset.
		if (Application.raceState.running) {
			Application.raceState.placeGrid();
		}
	}

	public boolean isTransitioning()
	{
		return !running;
	}

	/** The bend at a distance: three a lap, left and right, -1 to 1. */
	private float curveAt(float distance)
	{
		// One full period every trackLength / 3, about 133 m on a 400 m lap.
		return (float) Math.sin(distance * 6.0 * Math.PI / config.trackLength);
	}

	public int lapOf(KartBase kart)
	{
		// Laps count from 1 and stay at laps past the line: distance 1300 on 400 m laps gives 4,
		// capped to 3.
		return Math.min(config.laps, (int) (Math.max(0, kart.distance) / config.trackLength) + 1);
	}

	private static float progress(KartBase kart)
	{
		// Finished karts rank above any racing kart, and among themselves by finish order: first
		// 999999, second 999998.
		return kart.finishOrder > 0 ? 1000000.0f - kart.finishOrder : kart.distance;
	}

	public void update(float seconds)
	{
		if (!running) {
			return;
		}
		if (finished) {
			resultTime += seconds;
			// After the finish only the result timer runs, and the race is left after 3 s.
			if (resultTime >= 3.0f) {
				leave();
			}
			return;
		}
		if (countdown > 0) {
			// The seconds the countdown overshoots are not carried into raceTime.
			countdown -= seconds;
			return;
		}
		raceTime += seconds;
		flagTime -= seconds;
		KartBase player = karts[0];
		// Read before driving, so the vibration fires only on the frame the player leaves the
		// road.
		boolean wasOffRoad = player.isOffRoad();
		player.steer = steer;
		player.braking = brake;
		int finishedCount = 0;
		for (int i = 0; i < karts.length; i++) {
			KartBase kart = karts[i];
			float curve = curveAt(kart.distance);
			if (i > 0) {
				// opponents steer back to the middle of the road
				kart.steer = Math.abs(kart.offset) < 0.05f ? 0 : (kart.offset > 0 ? -1 : 1);
			}
			if (kart.finishOrder == 0) {
				// Only the player is passed the bend; opponents get 0.
				kart.drive(seconds, i > 0 ? 0 : curve);
			}
			else {
				// This counts karts that finished on earlier frames, so new finish orders continue
				// after them.
				finishedCount++;
			}
		}
		for (int i = 0; i < karts.length; i++) {
			// Karts crossing on the same frame are ordered by index, so the player wins a tie.
			if (karts[i].finishOrder == 0 && karts[i].distance >= config.laps * config.trackLength) {
				karts[i].finishOrder = ++finishedCount;
			}
		}
		if (player.isOffRoad() && !wasOffRoad) {
			Application.vibrate(50);
		}
		// Position is 1 plus the opponents strictly ahead. Equal progress does not count against
		// the player.
		position = 1;
		for (int i = 1; i < karts.length; i++) {
			if (progress(karts[i]) > progress(player)) {
				position++;
			}
		}
		// Shown once for 2 s while lastLapShown stays set. A one-lap race never shows it.
		if (lapOf(player) == config.laps && config.laps > 1 && !Application.gameFlags.lastLapShown) {
			Application.gameFlags.lastLapShown = true;
			flagTime = 2.0f;
		}
		// Checked after position, so the result uses the standing on the crossing frame.
		if (player.finishOrder > 0) {
			finish();
		}
	}

	private void finish()
	{
		finished = true;
		// Starts a 2 s fade-out of the music, which SoundFx.update runs down.
		SoundFx.fadeMs = 2000;
		if (flagF) {
			// Only a win unlocks, and only the kart after the one raced. A win with kart 3 unlocks
			// nothing.
			if (position == 1) {
				if (Physics.profile == 0) {
					flagM = true;
				}
				else if (Physics.profile == 1) {
					flagJ = true;
				}
				else if (Physics.profile == 2) {
					flagK = true;
				}
			}
			// adding the bonus saves the unlock flags too
			Physics.addBonus(careerBonus[position - 1]);
		}
	}

	/** Back to the menu, or to the demo screen once the demo has run out. */
	private void leave()
	{
		// Stops update and input before the next screen takes over.
		running = false;
		Application.timedDemoActive = false;
		if (Application.demoExpired) {
			Application.instance.beginGame();
		}
		else {
			Application.instance.returnToMenu();
		}
	}

	/** Cheat 888: the player's current lap is completed at once. */
	public void completeLap()
	{
		if (running && countdown <= 0 && !finished) {
			// Moves the player to the end of the current lap. On lap 2 of 400 m this is 800 m, the
			// start of lap 3; on the last lap it finishes the race on the next update.
			karts[0].distance = lapOf(karts[0]) * config.trackLength;
		}
	}

	/** KERS: a boost of 2 s, once a lap. */
	private void useKers()
	{
		KartBase player = karts[0];
		// lapOf is never 0 and kersLap starts at 0, so the first press after the countdown always
		// boosts.
		if (countdown <= 0 && player.kersLap != lapOf(player)) {
			player.kersLap = lapOf(player);
			player.boostTime = 2.0f;
		}
	}

	public void onKeyEvent(InputEvent event)
	{
		if (!running) {
			return;
		}
		// The second soft key leaves the race at once.
		if (event.pressed && event.keyCode == Application.softButton2Code) {
			leave();
			return;
		}
		switch (event.gameAction) {
			case Canvas.LEFT:
				// Releasing either direction stops steering, even while the other is still held.
				steer = event.pressed ? -1 : 0;
				break;
			case Canvas.RIGHT:
				steer = event.pressed ? 1 : 0;
				break;
			case Canvas.DOWN:
				brake = event.pressed;
				break;
			case Canvas.FIRE:
				if (event.pressed) {
					useKers();
				}
				break;
			default:
				break;
		}
	}

	/** The touch buttons along the bottom, 0 to 3: left, right, brake and KERS; -1 for none. */
	private int touchButtonAt(int x, int y)
	{
		int size = GameAssets.touchLeftImages[0].getWidth();
		// Buttons lie only in the bottom strip, one button high. A touch above it finds none.
		for (int i = 0; y >= Application.screenHeight - size && i < 4; i++) {
			if (x >= touchButtonX(i) && x < touchButtonX(i) + size) {
				return i;
			}
		}
		return -1;
	}

	private int touchButtonX(int i)
	{
		int size = GameAssets.touchLeftImages[0].getWidth();
		// Left and right sit at the left edge, brake and KERS at the right. For a size of 48 on a
		// 360 px screen, x is 0, 48, 264 and 312.
		return i < 2 ? i * size : Application.screenWidth - (4 - i) * size;
	}

	/** A touch holds the button under it until released; the pause button leaves the race. */
	public void onTouchEvent(PointerEvent event)
	{
		if (!running) {
			return;
		}
		// The pause image sits in the top right corner, and a press there is handled before any
		// button.
		if (event.type == PointerEvent.PRESSED && event.x >= Application.screenWidth - GameAssets.pauseImage.getWidth() && event.y < GameAssets.pauseImage.getHeight()) {
			leave();
			return;
		}
		// Each touch replaces the whole input state. A release, or a touch off the buttons, stops
		// both steering and braking.
		int button = event.type == PointerEvent.RELEASED ? -1 : touchButtonAt(event.x, event.y);
		steer = button == 0 ? -1 : (button == 1 ? 1 : 0);
		brake = button == 2;
		// KERS fires only on a press, not as a held button.
		if (event.type == PointerEvent.PRESSED && button == 3) {
			useKers();
		}
	}

	/**
	 * Draws the race: the road from above, as the scenes are missing, the M3G world, then lap,
	 * time, position, lights, flags, the touch buttons and the pause button.
	 */
	public void updateIdle()
	{
		int width = Application.screenWidth;
		int height = Application.screenHeight;
		KartBase player = karts[0];
		Gfx.setColor(GameAssets.colorPalette[0]);
		Gfx.fillRect(0, 0, width, height);
		Gfx.setColor(GameAssets.colorPalette[12]);
		// The road is the middle half of the screen.
		Gfx.fillRect(width / 4, 0, width / 2, height);
		// Drawn from last to first, so the player's kart, index 0, ends on top.
		for (int i = karts.length - 1; i >= 0; i--) {
			Gfx.setColor(GameAssets.colorPalette[i == 0 ? 4 : 8]);
			// Each metre of distance is 8 px from the player, who sits at two thirds of the
			// height. An offset of ±1 reaches the road's edges.
			Gfx.fillRect(width / 2 + (int) (karts[i].offset * width / 4) - 8, height * 2 / 3 - (int) ((karts[i].distance - player.distance) * 8) - 12, 16, 24);
		}
		Renderer.render(Application.engine.world);
		String lap = Application.font.encode(" " + lapOf(player) + "/" + config.laps);
		TextRenderer.draw(Strings.text("ID_LAP") + lap, 8, 8, 20, 0);
		String place = Application.font.encode(" " + position + "/" + karts.length);
		TextRenderer.draw(Strings.text("ID_POSITION") + place, 8, 8 + Application.font.getHeight(), 20, 0);
		// Seconds with one decimal, truncated: 12.37 s shows 12.3.
		String time = Application.font.encode((int) raceTime + "." + (int) (raceTime * 10) % 10);
		TextRenderer.draw(time, width / 2, 8, 17, 0);
		if (countdown > 0) {
			GameAssets.redLightsImage.draw(width / 2, height / 3, 17);
		}
		else if (raceTime < 1.0f) {
			GameAssets.greenLightsImage.draw(width / 2, height / 3, 17);
		}
		if (flagTime > 0) {
			GameAssets.flagSingleImage.draw(width / 2, height / 3, 17);
		}
		// The KERS image is 1 while the boost is still unused this lap, and 0 once used.
		GameImage[] touch = { GameAssets.touchLeftImages[0], GameAssets.touchRightImages[0], GameAssets.touchBrakeImages[0], GameAssets.touchKersImages[player.kersLap == lapOf(player) ? 0 : 1] };
		for (int i = 0; i < touch.length; i++) {
			touch[i].draw(touchButtonX(i), height, 36);
		}
		GameAssets.pauseImage.draw(width, 0, 24);
		if (finished) {
			GameAssets.flagDoubleImage.draw(width / 2, height / 3, 17);
			// Positions beyond the medal images show no medal.
			if (position <= GameAssets.medalImages.length) {
				GameAssets.medalImages[position - 1].draw(width / 2, height / 2, 17);
			}
			TextRenderer.draw(Strings.text("ID_POSITION") + place, width / 2, height / 2 - 8, 33, 0);
		}
	}
}
