/*
 * Lets the player browse the four karts, upgrade one with career bonus and race it. The screen
 * starts on the kart saved in Physics.profile, and the arrow buttons and left and right keys cycle
 * the kart index. drawContent reads Physics.levels and Physics.bonus for that kart. Upgrades and
 * confirm write back through Physics, which saves at once. Confirm starts a career race with three
 * opponents; cancel returns to the mode choice.
 */
package dormerix.kartmania;

import dormerix.core.TextRenderer;
import dormerix.ui.ImageButton;
import dormerix.ui.Label;
import dormerix.ui.Screen;

/**
 * The championship's kart choice: a kart can be raced once unlocked, and upgraded with bonus.
 */
public final class PlayerSetupScreen extends MenuPanel
{
	/**
	 * Button ids handled by onButton: UPGRADE is the menu item, and PREVIOUS and NEXT are the
	 * arrow buttons.
	 */
	private static final int UPGRADE = 10;
	private static final int PREVIOUS = 11;
	private static final int NEXT = 12;
	private static final int MAX_LEVEL = 3;
	private int kart;

	public PlayerSetupScreen()
	{
		super(0, 0, Application.screenWidth, Application.screenHeight, true);
		kart = Physics.profile;
		setTitle(new Label(PlayerNameDialog.playerName));
		setMessage(Strings.text("ID_SELECT_KART"));
		addItem(UPGRADE, Strings.text("ID_UPGRADE"));
		int arrowY = height / 2 - GameAssets.scrollLeftImage.getHeight() / 2;
		addButton(new ImageButton(x + 40, arrowY, GameAssets.scrollLeftImage, GameAssets.scrollLeftWImage, GameAssets.scrollLeftWImage, PREVIOUS));
		addButton(new ImageButton(x + width - 40, arrowY, GameAssets.scrollRightImage, GameAssets.scrollRightWImage, GameAssets.scrollRightWImage, NEXT));
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Strings.text("ID_OK"), GameAssets.backImage, GameAssets.backPressedImage, Strings.text("ID_BACK"));
	}

	/**
	 * Karts 0 to 3 map to content A to D; any other value falls through to D.
	 */
	public static boolean isUnlocked(int kart)
	{
		switch (kart) {
			case 0:
				return Application.isUnlockedA();
			case 1:
				return Application.isUnlockedB();
			case 2:
				return Application.isUnlockedC();
			default:
				return Application.isUnlockedD();
		}
	}

	/** Bonus the next level costs: 1000 for level 2, 2000 for level 3. */
	public static int upgradeCost(int level)
	{
		return 1000 * level;
	}

	public final void drawContent()
	{
		int centerX = x + width / 2;
		int top = height / 2 - 40;
		TextRenderer.draw(Strings.text("ID_KART") + Application.font.encode(" " + (kart + 1)), centerX, top, 17, 0);
		if (!isUnlocked(kart)) {
			TextRenderer.draw(Strings.text("ID_LOCKED"), centerX, top + 30, 17, 0);
		}
		int barWidth = GameAssets.statBarImage.getWidth();
		GameAssets.kartStatsIcon.draw(centerX - 2 * barWidth, top + 60, 20);
		// Bars up to the kart's level are lit and the rest are grey. Bar 2 sits at centerX, so
		// bars 1 and 3 are one bar width to either side.
		for (int level = 1; level <= MAX_LEVEL; level++) {
			(level <= Physics.levels[kart] ? GameAssets.statBarImage : GameAssets.statBarGreyImage).draw(centerX + (level - 2) * barWidth, top + 60, 17);
		}
		// The figure in brackets is the cost of the next level, for example 1000 at level 1.
		String bonus = Application.font.encode(": " + Physics.bonus + " (" + upgradeCost(Physics.levels[kart]) + ")");
		TextRenderer.draw(Strings.text("ID_BONUS") + bonus, centerX, top + 100, 17, 0);
	}

	public final boolean onLeft()
	{
		// Adding 3 before the modulo steps back without going negative, so 0 becomes 3.
		kart = (kart + 3) % 4;
		return true;
	}

	public final boolean onRight()
	{
		kart = (kart + 1) % 4;
		return true;
	}

	public final boolean onButton(int buttonId, boolean pressed)
	{
		if (buttonId == PREVIOUS) {
			return onLeft();
		}
		if (buttonId == NEXT) {
			return onRight();
		}
		if (buttonId != UPGRADE) {
			return super.onButton(buttonId, pressed);
		}
		int level = Physics.levels[kart];
		// For example, with 5000 bonus at level 1, the first upgrade pays 1000 and the second pays
		// 2000. That leaves 2000 bonus, and MAX_LEVEL then stops further upgrades. addBonus and
		// setLevel each save.
		if (isUnlocked(kart) && level < MAX_LEVEL && Physics.bonus >= upgradeCost(level)) {
			Physics.addBonus(-upgradeCost(level));
			Physics.setLevel(kart, level + 1);
		}
		return true;
	}

	/** Races the chosen kart in the championship, if it is unlocked. */
	public final boolean onConfirm()
	{
		if (isUnlocked(kart)) {
			// The saved profile is what RaceState.start reads for the player's top speed and
			// model.
			Physics.profile = kart;
			Physics.save();
			// Marks a career race, so RaceState.finish unlocks karts and pays bonus.
			RaceState.flagF = true;
			RaceConfig.defaultConfig = new RaceConfig(3);
			Application.instance.restartGame();
		}
		return true;
	}

	public final boolean onCancel()
	{
		Screen.setCurrent(new GameModeScreen());
		return true;
	}
}
