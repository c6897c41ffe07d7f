/*
 * Keeps all cheat state in static fields shared across calls. handleKey builds a code from keypad
 * digits and applies it on '#', which toggles one of the flags, changes RaceConfig or Physics, or
 * calls GameEngine. drawDebug reads two of the flags each frame to draw debug output, and other
 * classes read the public flags directly.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Canvas;

import dormerix.gfx.Gfx;

/**
 * Collects codes typed with the keypad: '*' resets the entry, digits '0' to '9' build a
 * three-digit number, and '#' applies it.
 */
public final class CheatCodes
{
	/**
	 * Value built from up to three digits, hundreds first.
	 */
	private static int cheatCode = 0;
	private static int digitCount = 0;
	private static boolean flag999 = false;
	private static boolean flag777 = false;
	public static boolean flag100 = true;
	public static boolean flag101 = true;
	public static boolean flag102 = true;
	public static boolean flag103 = false;
	private static boolean flag104 = true;
	private static boolean flag666 = false;
	private static boolean flag555 = false;
	public static boolean flag222 = false;
	public static boolean flag111 = true;
	public static boolean flag765 = true;
	
	public static void handleKey(int keyCode)
	{
		switch (keyCode) {
			case Canvas.KEY_STAR:
				cheatCode = 0;
				digitCount = 0;
				break;
				
			case Canvas.KEY_POUND:
				// The code is not cleared after it is applied, so pressing '#' again applies it
				// again and a toggle flips back.
				switch (cheatCode) {
					case 123:
						RaceConfig.spawnMode = 1;
						break;
						
					case 666:
						flag666 = !flag666;
						break;
						
					case 555:
						flag555 = !flag555;
						break;
						
					case 100:
						flag100 = !flag100;
						break;
						
					case 101:
						flag101 = !flag101;
						break;
						
					case 102:
						flag102 = !flag102;
						break;
						
					case 103:
						flag103 = !flag103;
						break;
						
					case 104:
						flag104 = !flag104;
						break;
						
					case 999:
						flag999 = !flag999;
						break;
						
					case 777:
						flag777 = !flag777;
						break;
						
					case 300:
						Physics.addBonus(5000);
						break;
						
					case 302:
						Physics.setLevel(Physics.profile, 2);
						break;
						
					case 303:
						Physics.setLevel(Physics.profile, 3);
						break;
						
					case 301:
						Physics.setLevel(Physics.profile, 1);
						break;
						
					case 222:
						flag222 = !flag222;
						break;
						
					case 765:
						flag765 = !flag765;
						break;
						
					case 111:
						flag111 = !flag111;
						break;
						
					case 888:
						GameEngine.runCheat();
						break;
						
					default:
						break;
				}
				break;
				
			case Canvas.KEY_NUM0:
			case Canvas.KEY_NUM1:
			case Canvas.KEY_NUM2:
			case Canvas.KEY_NUM3:
			case Canvas.KEY_NUM4:
			case Canvas.KEY_NUM5:
			case Canvas.KEY_NUM6:
			case Canvas.KEY_NUM7:
			case Canvas.KEY_NUM8:
			case Canvas.KEY_NUM9:
			{
				// This works because KEY_NUM0 to KEY_NUM9 are consecutive key codes.
				int digit = keyCode - Canvas.KEY_NUM0;
				
				// A fourth digit starts a new code. Example: 1, 2, 3 gives 100 + 20 + 3 = 123,
				// while typing only 7 and then '#' applies 700.
				if (digitCount == 3) {
					cheatCode = 0;
					digitCount = 0;
				}
				if (digitCount == 0) {
					cheatCode += 100 * digit;
				}
				if (digitCount == 1) {
					cheatCode += 10 * digit;
				}
				if (digitCount == 2) {
					cheatCode += digit;
				}
				digitCount++;
			}
			break;
			
			default:
				break;
		}
	}
	
	/**
	 * flag999 only sets a colour; only the memory bar in flag777 mode produces output.
	 */
	public static void drawDebug()
	{
		if (flag999) {
			Gfx.setColor(16740464);
		}
		
		if (flag777) {
			// Used share of the heap, in KB. Example: 256 free of 1024 total gives 0.75, so on a
			// 240 px screen the second bar is 180 px wide, drawn over the first, full-width one.
			long freeMem = Runtime.getRuntime().freeMemory() / 1024L;
			long totalMem = Runtime.getRuntime().totalMemory() / 1024L;
			float usedRatio = 1.0F - (float) freeMem / (float) totalMem;
			int usedWidth = (int)(usedRatio * Application.screenWidth);
			Gfx.setColor(4255808);
			Gfx.fillRect(0, 0, Application.screenWidth, 8);
			Gfx.setColor(16728128);
			Gfx.fillRect(0, 0, usedWidth, 8);
		}
	}
}
