/*
 * Loads the game's 3D models and 2D images into static fields and keeps them there for the rest of
 * the program. loadMenuImages fills the soft-button and menu images. loadGameImages first calls
 * loadCarsAndBands, which reads start-grid slot positions from bands.m3g, runs loadObjects to
 * build one name-keyed table of track pieces, scenery, transparent nodes and the checkpoint, and
 * takes the car and stop-light nodes by M3G user ID; it then loads camera, scene, kart and HUD
 * resources. getObject and getTrackIndex only find entries once loadGameImages has run, and
 * getTrackIndex's result indexes the per-layout lists in leftGridSlots and rightGridSlots.
 */
package dormerix.kartmania;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;
import dormerix.resources.ImageResource;

public final class GameAssets {

	public static World[] worlds = new World[3];
	/**
	 * Name-to-Node table read by getNode.
	 */
	private static Hashtable nodesByName = new Hashtable();
	/**
	 * Shared name-to-Node table for every 3D piece loaded in loadObjects and loadCarsAndBands:
	 * wrapped track and object Groups, transparent nodes stored as they are, and the checkpoint
	 * under "AA_CHECKPOINT".
	 */
	private static Hashtable objectsByName = new Hashtable();
	/**
	 * Maps each track name to an Integer from 0 to 6, its group ID minus 500, which getTrackIndex
	 * returns.
	 */
	private static Hashtable trackGroupByName = new Hashtable();

	public static Node sceneRoot = null;
	/**
	 * Four car sets filled by loadCarsAndBands from cars.m3g; index i of this array and of the
	 * three part arrays below belongs to the same car. An entry stays null if its ID is absent or
	 * the load throws first.
	 */
	public static Node carBodyNodes[] = new Node[4];
	public static Node carPartNodesA[] = new Node[4];
	public static Node carPartNodesB[] = new Node[4];
	public static Node carPartNodesC[] = new Node[4];
	public static Node stopLightNodes[] = new Node[4];
	/**
	 * One Vector of GridSlot per grid layout, in group-ID order 500 to 506, so index 0 to 6
	 * matches getTrackIndex. Each is replaced by a new Vector on every call to loadCarsAndBands.
	 */
	public static Vector leftGridSlots = new Vector();
	public static Vector rightGridSlots = new Vector();

	/**
	 * Parallel to trackNodeIds and trackGroupIds: entry i is stored under this name after the node
	 * with user ID trackNodeIds[i] is taken from tracks.m3g. All three arrays must keep the same
	 * length and order.
	 */
	private static String trackNames[] = {
		"AA_100_0_1_506_COM_BRIDGE",
		"AA_101_0_1_500_COM_LONG_DESERT",
		"AA_102_0_1_501_COM_CU30_DESERT",
		"AA_103_0_1_502_COM_CU60_DESERT",
		"AA_104_0_1_503_COM_CU90_DESERT",
		"AA_105_0_1_504_COM_MEDIUM_DESERT",
		"AA_106_0_1_505_COM_SHORT_DESERT",
		"AA_107_0_1_500_COM_LONG_DESERT",

		"AA_200_0_1_506_COM_BRIDGE_2",
		"AA_201_0_1_500_COM_LONG_DESERT_2",
		"AA_202_0_1_501_COM_CU30_DESERT_2",
		"AA_203_0_1_502_COM_CU60_DESERT_2",
		"AA_204_0_1_503_COM_CU90_DESERT_2",
		"AA_205_0_1_504_COM_MEDIUM_DESERT_2",
		"AA_206_0_1_505_COM_SHORT_DESERT_2",
		"AA_207_0_1_500_COM_LONG_DESERT_2",

		"AA_300_0_1_506_COM_BRIDGE_3",
		"AA_301_0_1_500_COM_LONG_DESERT_3",
		"AA_302_0_1_501_COM_CU30_DESERT_3",
		"AA_303_0_1_502_COM_CU60_DESERT_3",
		"AA_304_0_1_503_COM_CU90_DESERT_3",
		"AA_305_0_1_504_COM_MEDIUM_DESERT_3",
		"AA_306_0_1_505_COM_SHORT_DESERT_3",
		"AA_307_0_1_500_COM_LONG_DESERT_3"
		
	};
	private static int trackNodeIds[] = {
		100,
		101,  102, 103, 104, 105, 106, 107,

		200,
		201,  202, 203, 204, 205, 206, 207,

		300,
		301,  302, 303, 304, 305, 306, 307
	};
	/**
	 * Grid-layout ID per track; subtracting 500 gives the list index. For example, entry 4 is 503,
	 * so that track's slots sit at index 3 of leftGridSlots and rightGridSlots.
	 */
	private static int trackGroupIds[] = {
		506,
		500,  501, 502, 503, 504, 505, 500,

		506,
		500,  501, 502, 503, 504, 505, 500,

		506,
		500,  501, 502, 503, 504, 505, 500
	};

	/**
	 * Parallel to objectNodeIds: entry i names the node with user ID objectNodeIds[i] in
	 * objects.m3g. The user IDs are not contiguous, so both arrays must be edited together.
	 */
	private static String objectNames[] = {
		"AA_100_0_0_0_S1ROCK_1",
		"AA_101_0_0_0_S1ROCK_2",
		"AA_103_0_0_0_S1ROCK_3",
		"AA_104_0_0_0_S1ROCK_4",
		"AA_105_0_0_0_S1ROCK_5",
		"AA_106_0_0_0_S1ROCK_6",

		"AA_113_0_0_0_S1BARN_1",
		"AA_114_0_0_0_S1BARN_2",
		"AA_115_0_0_0_S1BARN_3",

		"AA_116_0_0_0_S1HOUSE_1",
		"AA_117_0_0_0_S1HOUSE_2",
		"AA_118_0_0_0_S1HOUSE_3",
		"AA_119_0_0_0_S1HOUSE_4",
		"AA_120_0_0_0_S1HOUSE_5",
		"AA_121_0_0_0_S1HOUSE_6",

		"AA_123_0_0_0_S1FENCE_1",
		"AA_124_0_0_0_S1FENCE_2",
		"AA_125_0_0_0_S1FENCE_3",

		"AA_126_0_0_0_S1ARROW_1",
		"AA_127_0_0_0_S1ARROW_2",
		"AA_128_0_0_0_S1OBJ",

		"AA_129_0_0_0_S1WOOD_1",
		"AA_130_0_0_0_S1WOOD_2",
		"AA_132_0_0_0_S1WOOD_3",

		"AA_133_0_0_0_S1HAY_1",
		"AA_135_0_0_0_S1HAY_2",

		"AA_136_0_0_0_S1BANNER_1",
		"AA_137_0_0_0_S1BANNER_2",
		"AA_138_0_0_0_S1BANNER_3",

		"AA_139_0_0_0_S1META",
		"AA_140_0_0_0_S1START",
		"AA_141_0_0_0_S1POLE",

		"AA_142_0_0_0_S1ROADSIGN_1",
		"AA_143_0_0_0_S1ROADSIGN_2",
		"AA_144_0_0_0_S1ROADSIGN_3",

		"AA_145_0_0_0_S1STONES",
		"AA_146_0_0_0_S1BARELL_1",
		"AA_147_0_0_0_S1BARELL_2",
		"AA_148_0_0_0_S1BARELL_3",
		"AA_149_0_0_0_S1BARELL_4",
		"AA_150_0_0_0_S1FENCE_4",
		"AA_151_0_0_0_S1HAY_2",

		"AA_170_0_0_0_S1WATER",


		"AA_200_0_0_0_S2ROCK_1",
		"AA_201_0_0_0_S2ROCK_2",
		"AA_203_0_0_0_S2ROCK_3",
		"AA_204_0_0_0_S2ROCK_4",
		"AA_205_0_0_0_S2ROCK_5",
		"AA_206_0_0_0_S2ROCK_6",
		"AA_207_0_0_0_S2ROCK7",
		"AA_208_0_0_0_S2ROCK_8",


		"AA_213_0_0_0_S2BARN_1",
		"AA_214_0_0_0_S2BARN_2",
		"AA_215_0_0_0_S2BARN_3",

		"AA_216_0_0_0_S2HOUSE_1",
		"AA_217_0_0_0_S2HOUSE_2",
		"AA_218_0_0_0_S2HOUSE_3",
		"AA_219_0_0_0_S2HOUSE_4",
		"AA_220_0_0_0_S2HOUSE_5",
		"AA_221_0_0_0_S2HOUSE_6",

		"AA_223_0_0_0_S2FENCE_1",
		"AA_224_0_0_0_S2FENCE_2",
		"AA_225_0_0_0_S2FENCE_3",

		"AA_226_0_0_0_S2ARROW_1",
		"AA_227_0_0_0_S2ARROW_2",
		"AA_228_0_0_0_S2OBJ",

		"AA_229_0_0_0_S2WOOD_1",
		"AA_230_0_0_0_S2WOOD_2",
		"AA_232_0_0_0_S2WOOD_3",

		"AA_233_0_0_0_S2HAY_1",
		"AA_235_0_0_0_S2HAY_2",

		"AA_236_0_0_0_S2BANNER_1",
		"AA_237_0_0_0_S2BANNER_2",
		"AA_238_0_0_0_S2BANNER_3",

		"AA_241_0_0_0_S2POLE",

		"AA_242_0_0_0_S2ROADSIGN_1",
		"AA_243_0_0_0_S2ROADSIGN_2",
		"AA_244_0_0_0_S2ROADSIGN_3",

		"AA_245_0_0_0__S2STONES",
		"AA_246_0_0_0_S2BARELL_1",
		"AA_247_0_0_0_S2BARELL_2",
		"AA_248_0_0_0_S2BARELL_3",
		"AA_249_0_0_0_S2BARELL_4",
		"AA_250_0_0_0_S2FENCE_4",
		"AA_251_0_0_0_S2HAY_2",

		"AA_270_0_0_0_S2WATER",



		"AA_300_0_0_0_S3ROCK_1",
		"AA_301_0_0_0_S3ROCK_2",
		"AA_303_0_0_0_S3ROCK_3",
		"AA_304_0_0_0_S3ROCK_4",
		"AA_305_0_0_0_S3ROCK_5",
		"AA_306_0_0_0_S3ROCK_6",
		"AA_310_0_0_0_S3ROCK_7",

		"AA_313_0_0_0_S3BARN_1",
		"AA_314_0_0_0_S3BARN_2",
		"AA_315_0_0_0_S3BARN_3",

		"AA_316_0_0_0_S3HOUSE_1",
		"AA_317_0_0_0_S3HOUSE_2",
		"AA_318_0_0_0_S3HOUSE_3",
		"AA_319_0_0_0_S3HOUSE_4",
		"AA_320_0_0_0_S3HOUSE_6",
		"AA_321_0_0_0_S3HOUSE_6",

		"AA_323_0_0_0_S3FENCE_1",
		"AA_324_0_0_0_S3FENCE_2",
		"AA_325_0_0_0_S3FENCE_3",

		"AA_326_0_0_0_S3ARROW_1",
		"AA_327_0_0_0_S3ARROW_2",
		"AA_328_0_0_0_S3OBJ",

		"AA_329_0_0_0_S3WOOD_1",
		"AA_330_0_0_0_S3WOOD_2",
		"AA_332_0_0_0_S3WOOD_3",

		"AA_333_0_0_0_S3HAY_1",
		"AA_335_0_0_0_S3HAY_2",

		"AA_336_0_0_0_S3BANNER_1",
		"AA_337_0_0_0_S3BANNER_2",
		"AA_338_0_0_0_S3BANNER_3",

		"AA_341_0_0_0_S3POLE",

		"AA_342_0_0_0_S3ROADSIGN_1",
		"AA_343_0_0_0_S3ROADSIGN_2",
		"AA_344_0_0_0_S3ROADSIGN_3",

		"AA_345_0_0_0__S3STONES",
		"AA_346_0_0_0_S3BARELL_1",
		"AA_347_0_0_0_S3BARELL_2",
		"AA_348_0_0_0_S3BARELL_3",
		"AA_349_0_0_0_S3BARELL_4",
		"AA_350_0_0_0_S3FENCE_4",
		"AA_351_0_0_0_S3HAY_2",

		"AA_370_0_0_0_S3WATER"
	};
	private static int objectNodeIds[] = {
		100,
		101,
		103, 104, 105, 106,

		113, 114, 115,
		116, 117, 118, 119, 120, 121,
		123, 124, 125,
		126, 127, 128,
		129, 130, 132,
		133,
		135,
		136, 137, 138,
		139, 140, 141,
		142, 143, 144,
		145, 146, 147, 148, 149, 150, 151,
		170,

		200,
		201,
		203, 204, 205, 206, 207, 208,

		213, 214, 215,
		216, 217, 218, 219, 220, 221,
		223, 224, 225,
		226, 227, 228,
		229, 230, 232,
		233,
		235,
		236, 237, 238,
		241,
		242, 243, 244,
		245, 246, 247, 248, 249, 250, 251,
		270,


		300,
		301,
		303, 304, 305, 306,
		310,

		313, 314, 315,
		316, 317, 318, 319, 320, 321,
		323, 324, 325,
		326, 327, 328,
		329, 330, 332,
		333,
		335,
		336, 337, 338,
		341,
		342, 343, 344,
		345, 346, 347, 348, 349, 350, 351,
		370
	};



	
	/**
	 * Parallel to transparentNodeIds, 23 entries each, looked up in transparent.m3g. Unlike tracks
	 * and objects, a missing ID here is skipped rather than treated as an error.
	 */
	private static String[] transparentNames = {
		"AA_100_1_0_0_TREE_1",  "AA_101_1_0_0_TREE_2", "AA_103_1_0_0_TREE_3", "AA_104_1_0_0_TREE_4", "AA_105_1_0_0_TREE_5", "AA_106_1_0_0_TREE_6",
		"AA_110_1_0_0_BIRD_1",  "AA_111_1_0_0_GROUND_1",  "AA_112_1_0_0_COW_2", "AA_113_1_0_0_COW_3", "AA_114_1_0_0_COW_1", "AA_115_1_0_0_GROUND_2", "AA_116_1_0_0_WATER_1", "AA_117_1_0_0_WATER_2",
		"AA_129_1_0_0_BIRD_2",  "AA_130_1_0_0_BIRD_3",  "AA_131_1_0_0_HORSE_2", "AA_132_1_0_0_HORSE_1",
		"AA_140_1_0_0_PEOPLE_1", "AA_141_1_0_0_PEOPLE_2", "AA_142_1_0_0_PEOPLE_3", "AA_143_1_0_0_PEOPLE_4", "AA_144_1_0_0_PEOPLE_5"
	};
	private static int[] transparentNodeIds = {
		100, 101, 103, 104, 105, 106,
		110, 111, 112, 113, 114, 115, 116, 117,
		129, 130, 131, 132,
		140, 141, 142, 143, 144
	};


	/**
	 * Public table of 13 hex colour values: three runs of four equal entries followed by one last
	 * entry.
	 */
	public static int colorPalette[] = {
		0x3B5D2B,
		0x3B5D2B,
		0x3B5D2B,
		0x3B5D2B,

		0xFFFFFF,
		0xFFFFFF,
		0xFFFFFF,
		0xFFFFFF,

		0xAD763E,
		0xAD763E,
		0xAD763E,
		0xAD763E,

		0xBDA65B
	};


	
	/**
	 * Distance moved along z from each marker: left slots go to z minus this, right slots to z
	 * plus this.
	 */
	private static float gridOffset = 0.7f;

	public static GameImage lineImage = null;
	public static GameImage footerImage = null;
	public static GameImage redSquareImage = null;
	public static GameImage whiteSquareImage = null;
	public static GameImage headerImage = null;

	public static GameImage selectImage = null, menuBackgroundImage = null;
	public static GameImage backImage = null, backPressedImage = null, okImage = null, okPressedImage = null, cancelImage = null, cancelPressedImage = null;
	public static GameImage pauseImage = null, pausePressedImage = null;

	public static GameImage []menuSmallImages = new GameImage[3];
	public static GameImage []medalImages = new GameImage[3];

	public static GameImage []menuScrollImages = new GameImage[2];
	private static GameImage []mainMenuImages = new GameImage[2];
	public static GameImage kartStatsIcon = null, statBarGreyImage = null, statBarUpgradeImage = null, statBarImage = null;
	public static GameImage keyboardImage = null, keyboardActiveImage = null;
	public static GameImage scrollLeftImage = null, scrollRightImage = null, scrollLeftWImage = null, scrollRightWImage = null;
	public static GameImage spareImage = null, selectIcon = null;
	public static GameImage scrollUpImage = null, scrollUpWImage = null, scrollDownImage = null, scrollDownWImage = null;

	public static GameImage[] sceneImages = new GameImage[9];

	public static Image2D smokeParticleImage = null;
	public static GameImage greenLightsImage = null, redLightsImage = null;
	public static GameImage flagDoubleImage = null, flagSingleImage = null;
	public static Image2D trackImage = null;
	
	public static GameImage[] achievementImages = new GameImage[2];
	public static GameImage achievementBgImage = null;
	public static GameImage raceGradientImage = null;
	public static GameImage weatherGradientImage = null;
	private static GameImage[] weatherIcons = new GameImage[4];
	public static GameImage alarmClockImage = null;

	public static GameImage touchLeftImages[] =  new GameImage[2];
	public static GameImage touchRightImages[] =  new GameImage[2];
	public static GameImage touchBrakeImages[] =  new GameImage[2];
	public static GameImage touchKersImages[] =  new GameImage[2];



	/**
	 * For tracks and scenery, each node found by user ID is detached from its loaded world and
	 * wrapped in a fresh Group before storing, since an M3G node may have only one parent. Any
	 * exception ends the whole method with false, leaving the entries already put in
	 * objectsByName; a missing ID reaches addChild with null and ends it the same way. Returns
	 * true only when every track and object ID was found.
	 */
	private static boolean loadObjects() {
		
		try {
			Object3D[] roots = Loader.load("/tracks.m3g");
			World trackWorld = (World) roots[0];

			for (int i=0; i<trackNames.length; i++) {
				Group trackGroup = new Group();
				Node trackNode = (Node) trackWorld.find(trackNodeIds[i]);
				trackWorld.removeChild(trackNode);
				trackGroup.addChild(trackNode);
				objectsByName.put(trackNames[i], trackGroup);
				// Stores the layout index rather than the raw group ID; for example 506 is stored
				// as 6.
				trackGroupByName.put(trackNames[i], new Integer(trackGroupIds[i]-500));
			}

			roots = Loader.load("/objects.m3g");
			World objectsWorld = (World) roots[0];

			for (int i=0; i<objectNames.length; i++) {
				Group objectGroup = new Group();
				Node objectNode = (Node) objectsWorld.find(objectNodeIds[i]);
				objectsWorld.removeChild(objectNode);
				objectGroup.addChild(objectNode);
				objectsByName.put(objectNames[i], objectGroup);
			}

			// if this load fails, roots still holds the objects world
			try {
				// Failing to load this file is logged and the method carries on with the next
				// step; it does not return false.
				roots = Loader.load("/transparent.m3g");
			}catch(Exception e){
				DebugLog.log(16, "Exception " + e.getMessage());
			}
			World transparentWorld = (World) roots[0];
			for (int i=0; i<transparentNames.length; i++) {
				Node transparentNode = (Node) transparentWorld.find(transparentNodeIds[i]);
				// Transparent nodes are neither detached nor wrapped, and those whose ID is absent
				// are left out of the table.
				if(transparentNode != null) {
					objectsByName.put(transparentNames[i], transparentNode);
					// User ID -1 tags transparent nodes; the checkpoint gets -2 in
					// loadCarsAndBands.
					transparentNode.setUserID(-1);
				}
			}
			
		} catch (Exception e) {
			DebugLog.log(4, "Loading objects error");
			return false;
		}
		return true;
	}

	/**
	 * Builds seven grid-slot lists, then the object table, checkpoint, cars and stop lights. Each
	 * stage has its own try block, so a failure in one leaves its fields empty or null without
	 * stopping the next stage, and the method always returns true.
	 */
	private static boolean loadCarsAndBands() {
		World bandsWorld = null;

		// If bands.m3g cannot be loaded, bandsWorld stays null. Each loadGridPositions call then
		// throws internally and returns, so all seven list pairs are still added, empty, and
		// indices 0 to 6 always exist.
		try {
			Object3D[] bands = Loader.load("/bands.m3g");
			bandsWorld = (World) bands[0];
		}catch(Exception e){}

		// New Vectors instead of clearing, so a second call does not append a second set of
		// layouts to the first.
		leftGridSlots = new Vector();
		rightGridSlots = new Vector();

		Vector left_0 = new Vector();
		Vector right_0 = new Vector();
		loadGridPositions(bandsWorld, 500, left_0, right_0);
		leftGridSlots.addElement(left_0);
		rightGridSlots.addElement(right_0);

		Vector left_1 = new Vector();
		Vector right_1 = new Vector();
		loadGridPositions(bandsWorld, 501, left_1, right_1);
		leftGridSlots.addElement(left_1);
		rightGridSlots.addElement(right_1);

		Vector left_2 = new Vector();
		Vector right_2 = new Vector();
		loadGridPositions(bandsWorld, 502, left_2, right_2);
		leftGridSlots.addElement(left_2);
		rightGridSlots.addElement(right_2);

		Vector left_3 = new Vector();
		Vector right_3 = new Vector();
		loadGridPositions(bandsWorld, 503, left_3, right_3);
		leftGridSlots.addElement(left_3);
		rightGridSlots.addElement(right_3);

		Vector left_4 = new Vector();
		Vector right_4 = new Vector();
		loadGridPositions(bandsWorld, 504, left_4, right_4);
		leftGridSlots.addElement(left_4);
		rightGridSlots.addElement(right_4);

		Vector left_5 = new Vector();
		Vector right_5 = new Vector();
		loadGridPositions(bandsWorld, 505, left_5, right_5);
		leftGridSlots.addElement(left_5);
		rightGridSlots.addElement(right_5);

		Vector left_6 = new Vector();
		Vector right_6 = new Vector();
		loadGridPositions(bandsWorld, 506, left_6, right_6);
		leftGridSlots.addElement(left_6);
		rightGridSlots.addElement(right_6);

		try {
			// loadObjects catches its own exceptions; its false result is ignored here and the
			// checkpoint load still runs.
			loadObjects();

			Object3D[] roots = Loader.load("/checkpoint.m3g");
			World checkpointWorld = (World) roots[0];
			// The checkpoint node stays attached to its world and is stored directly, like the
			// transparent nodes.
			Node checkpointNode = (Node) checkpointWorld.find(100);
			if(checkpointNode != null) {
				checkpointNode.setUserID(-2);
				objectsByName.put("AA_CHECKPOINT", checkpointNode);
			}
		}catch(Exception e){}

		try {
			Object3D[] roots = Loader.load("/cars.m3g");
			World carsWorld = (World) roots[0];

			// Car index 0 uses IDs 700, 702, 703 and 704; index 1 uses the 400 series, index 2 the
			// 600 series and index 3 the 500 series. The body node is the one ending in 00 and its
			// parts end in 02, 03 and 04.
			GameAssets.carBodyNodes[0] = (Node) carsWorld.find(700);
			GameAssets.carPartNodesA[0] = (Node) carsWorld.find(702);
			GameAssets.carPartNodesB[0] = (Node) carsWorld.find(703);
			GameAssets.carPartNodesC[0] = (Node) carsWorld.find(704);

			GameAssets.carBodyNodes[1] = (Node) carsWorld.find(400);
			GameAssets.carPartNodesA[1] = (Node) carsWorld.find(402);
			GameAssets.carPartNodesB[1] = (Node) carsWorld.find(403);
			GameAssets.carPartNodesC[1] = (Node) carsWorld.find(404);

			GameAssets.carBodyNodes[2] = (Node) carsWorld.find(600);
			GameAssets.carPartNodesA[2] = (Node) carsWorld.find(602);
			GameAssets.carPartNodesB[2] = (Node) carsWorld.find(603);
			GameAssets.carPartNodesC[2] = (Node) carsWorld.find(604);

			GameAssets.carBodyNodes[3] = (Node) carsWorld.find(500);
			GameAssets.carPartNodesA[3] = (Node) carsWorld.find(502);
			GameAssets.carPartNodesB[3] = (Node) carsWorld.find(503);
			GameAssets.carPartNodesC[3] = (Node) carsWorld.find(504);

			// If cars.m3g throws, this line is skipped and every stop-light entry stays null.
			roots = Loader.load("/stop_lights.m3g");
			World stopLightsWorld = (World) roots[0];

			// The user IDs do not map to indices in order: 100 goes to 1, 101 to 3, 102 to 2 and
			// 103 to 0.
			GameAssets.stopLightNodes[1] = (Node) stopLightsWorld.find(100);
			GameAssets.stopLightNodes[3] = (Node) stopLightsWorld.find(101);
			GameAssets.stopLightNodes[2] = (Node) stopLightsWorld.find(102);
			GameAssets.stopLightNodes[0] = (Node) stopLightsWorld.find(103);
		}catch(Exception e){}

		return true;
	}
	

	/**
	 * Returns null when the name has no entry.
	 */
	public static Node getNode(String name) {
		return (Node) nodesByName.get(name);
	}



	/**
	 * Returns the stored instance itself, so every call with the same name gets the same Node or
	 * Group; null when the name is unknown.
	 */
	public static Node getObject(String name) {
		return (Node) objectsByName.get(name);
	}

	/**
	 * The name must be one of trackNames and loadObjects must have stored it; otherwise get
	 * returns null and the unboxing throws NullPointerException.
	 */
	public static int getTrackIndex(String name) {
		return ((Integer) trackGroupByName.get(name)).intValue();
	}

	// Reads left (300 + n) and right (400 + n) slot markers until one of a pair is missing.
	private static void loadGridPositions(World world, int gridNodeId, Vector leftSlots, Vector rightSlots) {
		try {
			Group gridNode = (Group) world.find(gridNodeId);

			int gridSlot = 0;
			Node leftNode;
			Node rightNode;
			// Reused for every marker; GridSlot receives the coordinates as floats, so the next
			// getTranslation call does not change slots already added.
			float []gridPosition = new float[3];
			
			while (true) {
				leftNode = (Node) gridNode.find(300 + gridSlot);
				if (leftNode != null) {
					leftNode.getTranslation(gridPosition);
					// The y coordinate is forced to 0 whatever the marker's height; only x and the
					// offset z are kept.
					GridSlot slot = new GridSlot(gridPosition[0], 0, gridPosition[2]-gridOffset);
					leftSlots.addElement(slot);
				}
				
				rightNode = (Node) gridNode.find(400 + gridSlot);
				if (rightNode != null) {
					rightNode.getTranslation(gridPosition);
					GridSlot slot = new GridSlot(gridPosition[0], 0, gridPosition[2]+gridOffset);
					rightSlots.addElement(slot);
				}
				
				if ((leftNode == null) || (rightNode == null)) {
					return;
				}
				
				gridSlot++;
			}
		} catch (Exception e) {
			return;
		}
	}




	/**
	 * Loads the soft-button, scroll and frame images shown in menus; always returns true.
	 */
	public static boolean loadMenuImages() {

		backImage = ImageLoader.load("/sb_back.png");
		backPressedImage = ImageLoader.load("/sb_back_s.png");
		okImage = ImageLoader.load("/sb_ok.png");
		okPressedImage = ImageLoader.load("/sb_ok_s.png");
		cancelImage = ImageLoader.load("/sb_cancel.png");
		cancelPressedImage = ImageLoader.load("/sb_cancel_s.png");

		pauseImage = ImageLoader.load("/sb_pause.png");
		pausePressedImage = ImageLoader.load("/sb_pause_s.png");

		selectIcon = ImageLoader.load("/select.png");
		scrollUpImage = ImageLoader.load("/scrollUp.png");
		scrollUpWImage = ImageLoader.load("/scrollUpW.png");
		scrollDownImage = ImageLoader.load("/scrollDown.png");
		scrollDownWImage = ImageLoader.load("/scrollDownW.png");

		menuBackgroundImage = ImageLoader.load("/menu_background.png");

		footerImage = ImageLoader.load("/footerImage.png");
		headerImage = ImageLoader.load("/header.png");

		return true;
	}


	
	/**
	 * Loads the 3D scene through loadCarsAndBands first, then the camera, scene and kart resources
	 * and the HUD images. Always returns true.
	 */
	public static boolean loadGameImages() {
		loadCarsAndBands();

		Camera.load();
		SceneResources.load();
		keyboardImage = ImageLoader.load("/keyboard.png");
		keyboardActiveImage = ImageLoader.load("/keyboard_a.png");

		selectImage = ImageLoader.load("/select.png");

		// These four results are discarded; the scroll fields themselves are assigned in
		// loadMenuImages.
		ImageLoader.load("/scrollUp.png");
		ImageLoader.load("/scrollDown.png");
		ImageLoader.load("/scrollDownW.png");
		ImageLoader.load("/scrollUpW.png");

		scrollLeftImage = ImageLoader.load("/scroll_left.png");
		scrollRightImage = ImageLoader.load("/scroll_right.png");
		scrollLeftWImage = ImageLoader.load("/scroll_leftW.png");
		scrollRightWImage = ImageLoader.load("/scroll_rightW.png");

		flagDoubleImage = ImageLoader.load("/flag_double.png");
		flagSingleImage = ImageLoader.load("/flag_single.png");
		greenLightsImage = ImageLoader.load("/green_lights.png");
		redLightsImage = ImageLoader.load("/red_lights.png");
		ImageLoader.load("/lock.png");

		// M3G uses an Image2D rather than the decoded MIDP image, so the smoke sprite is converted
		// here in RGBA format.
		smokeParticleImage = new Image2D(Image2D.RGBA, ImageResource.load("/smoke_particle.png").image);

		KartBase.loadResources();

		Camera.init();

		lineImage = ImageLoader.load("/line.png");


		// Index i loads file number i + 1: menuSmall_1.png to menuSmall_3.png.
		for (int i=0; i<3; i++) {
			menuSmallImages[i] = ImageLoader.load("/menuSmall_" + (i+1) + ".png");
		}

		// Medal order is fixed by index: 0 gold, 1 silver, 2 bronze.
		medalImages[0] = ImageLoader.load("/gold_medal.png");
		medalImages[1] = ImageLoader.load("/silver_medal.png");
		medalImages[2] = ImageLoader.load("/bronze_medal.png");

		menuScrollImages[0] = ImageLoader.load("/menu_scroll_left.png");
		menuScrollImages[1] = ImageLoader.load("/menu_scroll_right.png");

		mainMenuImages[0] = ImageLoader.load("/main_menu_left.png");
		mainMenuImages[1] = ImageLoader.load("/main_menu_right.png");

		kartStatsIcon = ImageLoader.load("/kart_stats_ico.png");
		statBarGreyImage = ImageLoader.load("/selKart_statBarGrey.png");
		statBarUpgradeImage = ImageLoader.load("/selKart_statBar_upgrade.png");
		statBarImage = ImageLoader.load("/selKart_statBar.png");

		redSquareImage = ImageLoader.load("/menu_redSquare.png");
		whiteSquareImage = ImageLoader.load("/menu_whiteSquare.png");
		
		achievementImages[0] = ImageLoader.load("/achievement_gold.png");
		achievementImages[1] = ImageLoader.load("/achievement_grey.png");
		achievementBgImage = ImageLoader.load("/achievement_bg.png");

		raceGradientImage = ImageLoader.load("/race_gradient.png");
		weatherGradientImage = ImageLoader.load("/weather_gradient.png");
		// Weather icon order by index: 0 sunny, 1 cloudy, 2 night, 3 rainy.
		weatherIcons[0] = ImageLoader.load("/ico_sunny.png");
		weatherIcons[1] = ImageLoader.load("/ico_cloudy.png");
		weatherIcons[2] = ImageLoader.load("/ico_night.png");
		weatherIcons[3] = ImageLoader.load("/ico_rainy.png");
		
		alarmClockImage = ImageLoader.load("/alarmClock.png");




		DebugLog.log(16, "Loading button image for touch devices");
		// Both slots of the left, right and brake arrays load the same file; only the KERS array
		// uses two different files for its two slots.
		touchLeftImages[0] = ImageLoader.load("/Touch_left.png");
		touchLeftImages[1] = ImageLoader.load("/Touch_left.png");
		
		touchRightImages[0] = ImageLoader.load("/Touch_right.png");
		touchRightImages[1] = ImageLoader.load("/Touch_right.png");
		
		touchBrakeImages[0] = ImageLoader.load("/Touch_Brake.png");
		touchBrakeImages[1] = ImageLoader.load("/Touch_Brake.png");
		
		touchKersImages[0] = ImageLoader.load("/Touch_KERS_G.png");
		touchKersImages[1] = ImageLoader.load("/Touch_KERS.png");

		return true;
	}
}
