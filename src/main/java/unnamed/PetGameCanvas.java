/*
 * Runs the whole game on one canvas. A worker thread, started from showNotify, registers every
 * image, sprite, font and music track in lazy ID tables, then loops at no more than about 20
 * frames per second. Platform key and pointer callbacks either set pending input flags or append
 * Command objects to the shared eventQueue. Each frame the loop hands pending flags to the
 * UiManager's widget slots, drains the queue under its lock, then ticks and paints. Most commands
 * replace the current screen widget and drop every cached image. Progress lives in a static 4x9
 * PetCell grid, and its current column is saved to and restored from a record store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import app.GameMidlet;

public final class PetGameCanvas extends GameCanvas implements Runnable {
	/**
	 * The loop sets these on every pass, and frameDuration decides how long the thread sleeps to
	 * stretch the frame to 50 ms.
	 */
	public long frameStartTime, frameEndTime, frameDuration;

	public static GameMidlet midlet;
	public Thread gameThread;
	public boolean exitRequested;
	/**
	 * Holds Command objects appended by postEvent from any thread; run() handles them oldest
	 * first, and every access locks the vector itself.
	 */
	public static Vector eventQueue;
	/**
	 * Only commands 47 and 48 change this, and each checks it first, so repeated pause or resume
	 * requests do nothing.
	 */
	public boolean paused = false;
	/**
	 * 0 when the screen height is at least its width, otherwise 1; it is recomputed on command 46.
	 */
	public static byte orientation;
	public static int screenWidth, screenHeight, centerX, centerY;
	/**
	 * One-shot input flags, set by the key handlers and by queued commands, then handed to a
	 * widget and cleared at the start of the next frame.
	 */
	public boolean pendingLeft, pendingRight, pendingUp, pendingDown, pendingFire, pendingSoftLeft, pendingSoftRight;
	/**
	 * While a direction is held, its counter starts at -5 and goes up once per frame; at 3 the
	 * pending flag is set again and the counter drops to 0, so the first repeat comes 8 frames
	 * after the press and later ones every 3 frames.
	 */
	public boolean repeatUp, repeatDown, repeatLeft, repeatRight;
	public int repeatUpCount, repeatDownCount, repeatLeftCount, repeatRightCount;
	public static Random random;
	/**
	 * Each element is an Object[] of {url String, Byte image ID}; moreGamesIndex wraps within its
	 * size on commands 29 and 30.
	 */
	public static Vector moreGamesLinks;
	public static int moreGamesIndex = 0;
	/**
	 * True only when the app property reads "true" in any letter case.
	 */
	public static boolean gmgEnabled = false;
	public Graphics graphics;
	public static UiManager screenManager;
	/**
	 * Lazy tables indexed by the short IDs handed out at registration; each entry keeps its load
	 * parameters plus a cache slot that stays null until the object is first requested.
	 */
	public static Vector imageList, spriteList, bitmapList;
	public static Hashtable cache;
	public static MusicPlayer musicPlayer;

	/**
	 * Both are stored in the save record by saveGame and read back by loadGame; command 26 sets
	 * musicEnabled.
	 */
	public static boolean musicEnabled, savedFlag;
	/**
	 * Set by command 21 and stored as the first byte of the save record.
	 */
	public static byte petKind = (byte) 0;

	// Game stuff
	public static PetCell[][] m;
	public static PetCell lastMove;
	/**
	 * currentStage indexes a grid column in the range 0 to 8; attempts starts at 3 and command 36
	 * sets it back to 3. currentStage and attempts are both saved.
	 */
	public static byte currentStage, attempts = 3, difficulty;
	public static int turns;
	public static boolean finished;
	public static boolean srb_A, srb_B, srb_C;
	public static boolean[] srb_stage = new boolean[4];
	public static boolean srb_extra;

	/**
	 * ID of the first of three image registrations made back to back; a more-games entry uses
	 * gameSheetImage + i, which depends on those three calls staying consecutive.
	 */
	public static short gameSheetImage;

	/**
	 * Creates the queue before any callback can post to it; the resources and the game thread wait
	 * until showNotify. Passing false to GameCanvas keeps key events flowing to keyPressed and
	 * keyReleased.
	 */
	public PetGameCanvas(GameMidlet MIDlet) {
		super(false);

		midlet = MIDlet;
		eventQueue = new Vector(10, 10);
		cache = new Hashtable(10);

		setFullScreenMode(true);
		exitRequested = false;
	}

	/**
	 * These imageList IDs are filled in loadResources; the image named item_r_c becomes the
	 * picture of grid cell [r][c].
	 */
	public static short item00Image;
	public static short item01Image;
	public static short item02Image;
	public static short item03Image;
	public static short item04Image;
	public static short item05Image;
	public static short item06Image;
	public static short item07Image;
	public static short item08Image;
	public static short item10Image;
	public static short item11Image;
	public static short item12Image;
	public static short item13Image;
	public static short item14Image;
	public static short item15Image;
	public static short item16Image;
	public static short item17Image;
	public static short item18Image;
	public static short item20Image;
	public static short item21Image;
	public static short item22Image;
	public static short item23Image;
	public static short item24Image;
	public static short item25Image;
	public static short item26Image;
	public static short item27Image;
	public static short item28Image;
	public static short item30Image;
	public static short item31Image;
	public static short item32Image;
	public static short item33Image;
	public static short item34Image;
	public static short item35Image;
	public static short item36Image;
	public static short item37Image;
	public static short item38Image;
	/**
	 * Only ground_0's ID is kept; ground_1 to ground_3 still take imageList slots, so every later
	 * image ID depends on them staying registered.
	 */
	public static short ground0Image;
	public static short fontSprite;
	/**
	 * The defaults 0 and 1 equal the positions addBitmap assigns to the two font bitmaps in
	 * loadResources.
	 */
	public static short fontBitmap = 0;
	public static short font2Sprite;
	public static short font2Bitmap = 1;
	public static short menuIconHlImage;
	public static short menuIconsSprite;
	public static short menuBgCityImage;
	public static short softkeysSprite;
	public static short publisherLogoImage;
	public static short publisherSiteImage;
	public static short partnerLogoImage;
	public static short splashTitleImage;
	public static short splashHillsImage;
	public static short splashCityImage;
	public static short splashCloudsImage;
	public static short borderSprite;
	public static short scrollButtonsSprite;
	public static short cityImage;
	public static short cityGrassImage;
	public static short cityHillsImage;
	public static short cityHills2Image;
	public static short rankStarImage;
	public static short rankArrowSprite;
	public static short padlockImage;
	public static short soldImage;
	public static short avatarSprite;
	public static short timebarSprite;
	public static short miniorbsSprite;
	public static short miniorbFontSprite;
	public static short cursorArrowsSprite;
	public static short explosionSprite;
	public static short hourglassImage;
	public static short shopHeaderImage;
	public static short matchEffectSprite;
	public static short orbsSprite;
	public static short boardBgTileImage;
	public static short hudBgTileImage;

	/**
	 * IDs are vector positions, so the order of the registration calls fixes every ID, and adding
	 * or removing one call shifts all later IDs. No pixel data loads here; getImage, getSprite and
	 * getBitmap do that on demand. The method then reads app properties, measures the screen and
	 * builds the UiManager and the pet grid. All of this must happen before any of those statics
	 * is used, so run() calls it first.
	 */
	private void loadResources() {
		short image_tmp;

		imageList = new Vector(100, 50);
		spriteList = new Vector(100, 50);
		bitmapList = new Vector(2, 1);

		// image_tmp keeps only game1's ID; game2 and game3 take the next two IDs, and the
		// more-games loop reaches them as gameSheetImage + 1 and + 2.
		image_tmp =
		registerImagePath("game1.png");
		registerImagePath("game2.png");
		registerImagePath("game3.png");
		gameSheetImage = image_tmp;

		image_tmp = registerImagePath("item_0_0.png");
		PetGameCanvas.item00Image = image_tmp;
		image_tmp = registerImagePath("item_0_1.png");
		PetGameCanvas.item01Image = image_tmp;
		image_tmp = registerImagePath("item_0_2.png");
		PetGameCanvas.item02Image = image_tmp;
		image_tmp = registerImagePath("item_0_3.png");
		PetGameCanvas.item03Image = image_tmp;
		image_tmp =
		registerImagePath("item_0_4.png");
		PetGameCanvas.item04Image = image_tmp;
		image_tmp =
		registerImagePath("item_0_5.png");
		PetGameCanvas.item05Image = image_tmp;
		image_tmp =
		registerImagePath("item_0_6.png");
		PetGameCanvas.item06Image = image_tmp;
		image_tmp =
		registerImagePath("item_0_7.png");
		PetGameCanvas.item07Image = image_tmp;
		image_tmp =
		registerImagePath("item_0_8.png");
		PetGameCanvas.item08Image = image_tmp;

		image_tmp =
		registerImagePath("item_1_0.png");
		PetGameCanvas.item10Image = image_tmp;
		image_tmp =
		registerImagePath("item_1_1.png");
		PetGameCanvas.item11Image = image_tmp;
		image_tmp =
		registerImagePath("item_1_2.png");
		PetGameCanvas.item12Image = image_tmp;
		image_tmp =
		registerImagePath("item_1_3.png");
		PetGameCanvas.item13Image = image_tmp;
		image_tmp =
		registerImagePath("item_1_4.png");
		PetGameCanvas.item14Image = image_tmp;
		image_tmp =
		registerImagePath("item_1_5.png");
		PetGameCanvas.item15Image = image_tmp;
		image_tmp =
		registerImagePath("item_1_6.png");
		PetGameCanvas.item16Image = image_tmp;
		image_tmp =
		registerImagePath("item_1_7.png");
		PetGameCanvas.item17Image = image_tmp;
		image_tmp =
		registerImagePath("item_1_8.png");
		PetGameCanvas.item18Image = image_tmp;

		image_tmp =
		registerImagePath("item_2_0.png");
		PetGameCanvas.item20Image = image_tmp;
		image_tmp =
		registerImagePath("item_2_1.png");
		PetGameCanvas.item21Image = image_tmp;
		image_tmp =
		registerImagePath("item_2_2.png");
		PetGameCanvas.item22Image = image_tmp;
		image_tmp =
		registerImagePath("item_2_3.png");
		PetGameCanvas.item23Image = image_tmp;
		image_tmp =
		registerImagePath("item_2_4.png");
		PetGameCanvas.item24Image = image_tmp;
		image_tmp =
		registerImagePath("item_2_5.png");
		PetGameCanvas.item25Image = image_tmp;
		image_tmp =
		registerImagePath("item_2_6.png");
		PetGameCanvas.item26Image = image_tmp;
		image_tmp =
		registerImagePath("item_2_7.png");
		PetGameCanvas.item27Image = image_tmp;
		image_tmp =
		registerImagePath("item_2_8.png");
		PetGameCanvas.item28Image = image_tmp;

		image_tmp =
		registerImagePath("item_3_0.png");
		PetGameCanvas.item30Image = image_tmp;
		image_tmp =
		registerImagePath("item_3_1.png");
		PetGameCanvas.item31Image = image_tmp;
		image_tmp =
		registerImagePath("item_3_2.png");
		PetGameCanvas.item32Image = image_tmp;
		image_tmp =
		registerImagePath("item_3_3.png");
		PetGameCanvas.item33Image = image_tmp;
		image_tmp =
		registerImagePath("item_3_4.png");
		PetGameCanvas.item34Image = image_tmp;
		image_tmp =
		registerImagePath("item_3_5.png");
		PetGameCanvas.item35Image = image_tmp;
		image_tmp =
		registerImagePath("item_3_6.png");
		PetGameCanvas.item36Image = image_tmp;
		image_tmp =
		registerImagePath("item_3_7.png");
		PetGameCanvas.item37Image = image_tmp;
		image_tmp =
		registerImagePath("item_3_8.png");
		PetGameCanvas.item38Image = image_tmp;

		image_tmp =
		registerImagePath("ground_0.png");
		PetGameCanvas.ground0Image = image_tmp;
		// These IDs are thrown away, but the entries still occupy slots in imageList.
		image_tmp =
		registerImagePath("ground_1.png");
		image_tmp =
		registerImagePath("ground_2.png");
		image_tmp =
		registerImagePath("ground_3.png");

		// addSprite stores the image ID with a frame size, and identity passes each number through
		// unchanged. For the font, frames are 9 wide and 13 high.
		image_tmp = registerImagePath("font.png");
		fontSprite = addSprite(image_tmp, identity(9), identity(13));

		image_tmp = registerImagePath("font2.png");
		font2Sprite = addSprite(image_tmp, identity(9), identity(13));

		image_tmp = registerImagePath("softkeys.png");
		softkeysSprite = addSprite(image_tmp, identity(32), identity(32));

		image_tmp = registerImagePath("menu_icons.png");
		menuIconsSprite = addSprite(image_tmp, identity(32), identity(32));

		image_tmp = registerImagePath("border.png");
		borderSprite = addSprite(image_tmp, identity(13), identity(13));

		image_tmp = registerImagePath("scroll_buttons.png");
		scrollButtonsSprite = addSprite(image_tmp, identity(32), identity(32));

		image_tmp = registerImagePath("avatar.png");
		avatarSprite = addSprite(image_tmp, identity(34), identity(36));

		image_tmp = registerImagePath("timebar.png");
		timebarSprite = addSprite(image_tmp, identity(13), identity(13));

		image_tmp = registerImagePath("miniorbs.png");
		miniorbsSprite = addSprite(image_tmp, identity(19), identity(19));

		image_tmp = registerImagePath("miniorb_font.png");
		miniorbFontSprite = addSprite(image_tmp, identity(9), identity(9));

		image_tmp = registerImagePath("cursor_arrows.png");
		cursorArrowsSprite = addSprite(image_tmp, identity(6), identity(11));

		image_tmp = registerImagePath("explosion.png");
		explosionSprite = addSprite(image_tmp, identity(35), identity(35));

		image_tmp = registerImagePath("match_effect.png");
		matchEffectSprite = addSprite(image_tmp, identity(25), identity(25));

		image_tmp = registerImagePath("orbs.png");
		orbsSprite = addSprite(image_tmp, identity(25), identity(25));

		image_tmp = registerImagePath("rank_arrow.png");
		rankArrowSprite = addSprite(image_tmp, identity(15), identity(14));

		// addImage returns a spriteList ID for the whole image. The fields named *Image from here
		// on therefore hold sprite IDs for getSprite, unlike the item and ground fields, which
		// hold imageList IDs.
		image_tmp = registerImagePath("softgameslogo.png");
		publisherLogoImage = addImage(image_tmp);

		image_tmp = registerImagePath("softgamesde.png");
		publisherSiteImage = addImage(image_tmp);

		image_tmp = registerImagePath("mobileforce.png");
		partnerLogoImage = addImage(image_tmp);

		image_tmp = registerImagePath("splash_title.png");
		splashTitleImage = addImage(image_tmp);

		image_tmp = registerImagePath("splash_hills.png");
		splashHillsImage = addImage(image_tmp);

		image_tmp = registerImagePath("splash_city.png");
		splashCityImage = addImage(image_tmp);

		image_tmp = registerImagePath("splash_clouds.png");
		splashCloudsImage = addImage(image_tmp);

		image_tmp = registerImagePath("menu_icon_hl.png");
		menuIconHlImage = addImage(image_tmp);

		image_tmp = registerImagePath("board_bg_tile.png");
		boardBgTileImage = addImage(image_tmp);

		image_tmp = registerImagePath("hud_bg_tile.png");
		hudBgTileImage = addImage(image_tmp);

		image_tmp = registerImagePath("menu_bg_city.png");
		menuBgCityImage = addImage(image_tmp);

		// The returned sprite ID is discarded, but the entry still takes a spriteList slot.
		image_tmp = registerImagePath("menu_bg_crane.png");
		addImage(image_tmp);

		image_tmp = registerImagePath("city.png");
		cityImage = addImage(image_tmp);

		image_tmp = registerImagePath("city_grass.png");
		cityGrassImage = addImage(image_tmp);

		image_tmp = registerImagePath("city_hills.png");
		cityHillsImage = addImage(image_tmp);

		image_tmp = registerImagePath("city_hills_2.png");
		cityHills2Image = addImage(image_tmp);

		image_tmp = registerImagePath("rank_star.png");
		rankStarImage = addImage(image_tmp);

		image_tmp = registerImagePath("padlock.png");
		padlockImage = addImage(image_tmp);

		image_tmp = registerImagePath("sold.png");
		soldImage = addImage(image_tmp);

		image_tmp = registerImagePath("hourglass.png");
		hourglassImage = addImage(image_tmp);

		image_tmp = registerImagePath("shop_header.png");
		shopHeaderImage = addImage(image_tmp);

		// add bitmaps
		fontBitmap = addBitmap(fontSprite);
		// addBitmap only records the sprite ID; getBitmap builds the Font2 on first use.
		font2Bitmap = addBitmap(font2Sprite);

		// Three track slots. Track 0 is the one that the menu, gameplay and music-enable commands
		// restart or play.
		musicPlayer = new MusicPlayer(3);
		musicPlayer.addTrack(0, "/music.mid", -1, -1L);
		musicPlayer.addTrack(1, "/match3.mid", 1, -1L);
		musicPlayer.addTrack(2, "/match4.mid", 1, -1L);

		// Get MoreGames properties
		moreGamesLinks = new Vector(3);
		// Checks up to three properties with suffixes 1 to 3 and skips any that are missing or
		// equal "empty" in any case, so the list holds 0 to 3 entries. A link's image follows its
		// property number, not its list position: if only the second property is set, the single
		// entry gets gameSheetImage + 1. An exception on one property is swallowed and the loop
		// moves on.
		for (int i = 0; i < 3; i++) {
			try {
				String url;
				if((url = midlet.getAppProperty(BundleManager.rewriteJadParam2("MoreGamesURL" + (i + 1)))) != null && !url.toLowerCase().equals("empty")) {
					moreGamesLinks.addElement(new Object[]{url, new Byte((byte) (gameSheetImage + i))});
				}
			} catch (Exception e) { }
		}

		// The property name comes from a byte array. If the property is absent, exitRequested is
		// set here, and run()'s main loop is skipped straight to destroyApp. Otherwise its value
		// sets gmgEnabled, and checkManifest may still request exit.
		try {
			String key = new String(new byte[]{103, 109, 103, 45, 101, 110, 97, 98, 108, 101, 100});
			String prop;
			if ((prop = midlet.getAppProperty(BundleManager.rewriteJadParam2(key))) == null) { gmgEnabled = false; exitRequested = true; }
			else { gmgEnabled = prop.toLowerCase().equals("true"); checkManifest(key); }
		} catch (Exception e) { }

		// Same derivation as command 46: a 240x320 screen gives centre 120,160 and orientation 0.
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		orientation = (screenHeight >= screenWidth) ? (byte) 0 : (byte) 1;
		screenManager = new UiManager();
		screenManager.setBounds(0, 0, screenWidth, screenHeight);
		// Only the value "true" in any case turns on useFixedBounds; a missing property leaves the
		// UiManager default.
		try {
			String repaintAll;
			if((repaintAll = midlet.getAppProperty(BundleManager.rewriteJadParam2("repaintall"))) != null && repaintAll.toLowerCase().equals("true")) {
				screenManager.useFixedBounds = true;
			}
		} catch (Exception e) { }
		// randomInt and randomNext depend on this object, so they must not be called before
		// loadResources.
		random = new Random();

		// one pet cell per kind (row) and stage (column)
		m = new PetCell[4][9];

		// Each cell gets its image ID twice, then a short that is 56 + 9 * row + column (row 2,
		// column 3 gives 77), then constants shared by the whole row.
		m[0][0] = new PetCell(item00Image, item00Image, (short) 56, 2, 6, 1, 6, 4);
		m[0][1] = new PetCell(item01Image, item01Image, (short) 57, 2, 6, 1, 6, 4);
		m[0][2] = new PetCell(item02Image, item02Image, (short) 58, 2, 6, 1, 6, 4);
		m[0][3] = new PetCell(item03Image, item03Image, (short) 59, 2, 6, 1, 6, 4);
		m[0][4] = new PetCell(item04Image, item04Image, (short) 60, 2, 6, 1, 6, 4);
		m[0][5] = new PetCell(item05Image, item05Image, (short) 61, 2, 6, 1, 6, 4);
		m[0][6] = new PetCell(item06Image, item06Image, (short) 62, 2, 6, 1, 6, 4);
		m[0][7] = new PetCell(item07Image, item07Image, (short) 63, 2, 6, 1, 6, 4);
		m[0][8] = new PetCell(item08Image, item08Image, (short) 64, 2, 6, 1, 6, 4);

		m[1][0] = new PetCell(item10Image, item10Image, (short) 65, 2, 1, 1, 4, 4);
		m[1][1] = new PetCell(item11Image, item11Image, (short) 66, 2, 1, 1, 4, 4);
		m[1][2] = new PetCell(item12Image, item12Image, (short) 67, 2, 1, 1, 4, 4);
		m[1][3] = new PetCell(item13Image, item13Image, (short) 68, 2, 1, 1, 4, 4);
		m[1][4] = new PetCell(item14Image, item14Image, (short) 69, 2, 1, 1, 4, 4);
		m[1][5] = new PetCell(item15Image, item15Image, (short) 70, 2, 1, 1, 4, 4);
		m[1][6] = new PetCell(item16Image, item16Image, (short) 71, 2, 1, 1, 4, 4);
		m[1][7] = new PetCell(item17Image, item17Image, (short) 72, 2, 1, 1, 4, 4);
		m[1][8] = new PetCell(item18Image, item18Image, (short) 73, 2, 1, 1, 4, 4);

		m[2][0] = new PetCell(item20Image, item20Image, (short) 74, 2, 8, 6, 4, 4);
		m[2][1] = new PetCell(item21Image, item21Image, (short) 75, 2, 8, 6, 4, 4);
		m[2][2] = new PetCell(item22Image, item22Image, (short) 76, 2, 8, 6, 4, 4);
		m[2][3] = new PetCell(item23Image, item23Image, (short) 77, 2, 8, 6, 4, 4);
		m[2][4] = new PetCell(item24Image, item24Image, (short) 78, 2, 8, 6, 4, 4);
		m[2][5] = new PetCell(item25Image, item25Image, (short) 79, 2, 8, 6, 4, 4);
		m[2][6] = new PetCell(item26Image, item26Image, (short) 80, 2, 8, 6, 4, 4);
		m[2][7] = new PetCell(item27Image, item27Image, (short) 81, 2, 8, 6, 4, 4);
		m[2][8] = new PetCell(item28Image, item28Image, (short) 82, 2, 8, 6, 4, 4);

		m[3][0] = new PetCell(item30Image, item30Image, (short) 83, 2, 1, 6, 6, 4);
		m[3][1] = new PetCell(item31Image, item31Image, (short) 84, 2, 1, 6, 6, 4);
		m[3][2] = new PetCell(item32Image, item32Image, (short) 85, 2, 1, 6, 6, 4);
		m[3][3] = new PetCell(item33Image, item33Image, (short) 86, 2, 1, 6, 6, 4);
		m[3][4] = new PetCell(item34Image, item34Image, (short) 87, 2, 1, 6, 6, 4);
		m[3][5] = new PetCell(item35Image, item35Image, (short) 88, 2, 1, 6, 6, 4);
		m[3][6] = new PetCell(item36Image, item36Image, (short) 89, 2, 1, 6, 6, 4);
		m[3][7] = new PetCell(item37Image, item37Image, (short) 90, 2, 1, 6, 6, 4);
		m[3][8] = new PetCell(item38Image, item38Image, (short) 91, 2, 1, 6, 6, 4);

		// Gives the grid its stage-0 states before any save is loaded; loadGame and command 36
		// later reapply them.
		setStageStates(0);
	}

	/** Requests exit if the given key also appears in the bundled manifest. */
	private void checkManifest(String key) {
		// Reads the resource one byte at a time until EOFException. Any other failure, including a
		// missing resource, ends the read quietly and leaves bos with whatever was read, possibly
		// nothing.
		InputStream is = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(500);
		try {
			is = this.getClass().getResourceAsStream(BundleManager.rewriteResource2(new String(new byte[]{
				47, 77, 69, 84, 65, 45, 73, 78, 70, 47, 77, 65, 78, 73, 70, 69, 83, 84, 46, 77, 70
			})));
			DataInputStream dis = new DataInputStream(is);
			while (true) { bos.write(dis.readByte()); }
		} catch (EOFException e) { // end of file
		} catch (Exception e) { } finally { if (is != null) { try { is.close(); } catch (Exception e1) { } } }
		// The bytes are decoded with the platform default encoding; when nothing was read, the
		// search finds nothing and exitRequested keeps its value.
		if (bos.toString().indexOf(key) >= 0) {
			exitRequested = true;
		}
	}

	/**
	 * Returns its argument unchanged; loadResources passes every frame size through it.
	 */
	public static int identity(int value) { return value; }

	/**
	 * Only queues a pause command; the pause itself happens on the game thread in the next drain.
	 */
	public final void hideNotify() {
		super.hideNotify();
		pauseGame();
	}

	/**
	 * The first call starts the game thread, which loads resources and posts the opening commands.
	 * gameThread then stays non-null, so every later call only queues a resume.
	 */
	public final void showNotify() {
		super.showNotify();
		if(gameThread == null) { gameThread = new Thread(this); gameThread.start(); return; }
		resumeGame();
	}

	/**
	 * The loop handles command 47, which does nothing if the game is already paused.
	 */
	public static void pauseGame() {
		postEvent(new Command((short) 47));
	}

	/**
	 * The loop handles command 48, which does nothing unless the game is paused.
	 */
	public static void resumeGame() {
		postEvent(new Command((short) 48));
	}

	/**
	 * Only the new size is queued; command 46 updates the metrics and repaints on the game thread.
	 */
	public final void sizeChanged(int width, int height) {
		postEvent(new Command((short) 46, new int[]{width, height}));
	}

  /**
   * The lock orders appends with run()'s draining. A command posted while run() is dispatching is
   * on the same thread, takes the same monitor again and lands at the tail, so it is handled in
   * that same drain pass.
   */
  public static void postEvent(Command event) {
    synchronized(eventQueue) {
      if(event != null)
        eventQueue.addElement(event);
    }
  }

  private void clearScreen() { clearArea(screenWidth, screenHeight); }

  /**
   * Fills the top-left width by height area with black and flushes it at once, without going
   * through the UiManager.
   */
  private void clearArea(int width, int height) {
    final Graphics g;
    (g = graphics).setColor(0xFF000000);
    g.setClip(0, 0, width, height); g.fillRect(0, 0, width, height);
    flushGraphics();
  }

  /**
   * graphics must be fetched before clearScreen, which draws through it. Command 0 clears again
   * from the queue, and command 49 starts the splash chain that ends in loading the save.
   */
  public final void run() {
    loadResources();
    graphics = getGraphics();

    do {
      clearScreen();
    } while(false);
    postEvent(new Command((short) 0));
    postEvent(new Command((short) 49));

    while(!this.exitRequested) {
      frameStartTime = System.currentTimeMillis();

      // Each flag goes to a fixed UiManager slot: fire to primaryWidget, soft left to
      // secondaryWidget, soft right to actionWidget, up to softKeyLeft, down to softKeyRight, left
      // to upTarget and right to downTarget. Each flag is cleared even when its slot is null, so
      // that input is dropped.
      if(this.pendingFire) { Widget2 widget = screenManager.primaryWidget; if(widget != null) { widget.onFire(); } this.pendingFire = false; }
      if(this.pendingSoftLeft) { Widget2 widget = screenManager.secondaryWidget; if(widget != null) { widget.onSoftLeft(); } this.pendingSoftLeft = false; }
      if(this.pendingSoftRight) { Widget2 widget = screenManager.actionWidget; if(widget != null) { widget.onSoftRight(); } this.pendingSoftRight = false; }
      if(this.pendingUp) { Widget2 widget = screenManager.softKeyLeft; if(widget != null) { widget.onUp(); } this.pendingUp = false; }
      if(this.pendingDown) { Widget2 widget = screenManager.softKeyRight; if(widget != null) { widget.onDown(); } this.pendingDown = false; }
      if(this.pendingLeft) { Widget2 widget = screenManager.upTarget; if(widget != null) { widget.onLeft(); } this.pendingLeft = false; }
      if(this.pendingRight) { Widget2 widget = screenManager.downTarget; if(widget != null) { widget.onRight(); } this.pendingRight = false; }

      // pause or resume when the canvas visibility changes
      if(isShown()) { if(paused == true) { resumeGame(); } }
      else { if(paused == false) { pauseGame(); } }

      int j;
      // The whole queue is drained under one lock, so callbacks posting meanwhile wait. A pause or
      // resume posted by the visibility check just above is handled in this same pass.
      synchronized(eventQueue) {
        while (!eventQueue.isEmpty()) {
          final Command event = (Command) eventQueue.elementAt(0);
          switch (event.type) {
            case 0: // clear screen
              clearScreen();
            break;

            case 2: // fire
              this.pendingFire = true;
            break;
            case 3: // up pressed, key repeat starts after a delay
              this.pendingUp = true;
              this.repeatUp = true; this.repeatUpCount = -5;
            break;
            case 4: // down pressed
              this.pendingDown = true;
              this.repeatDown = true; this.repeatDownCount = -5;
            break;
            case 5: // left pressed
              this.pendingLeft = true;
              this.repeatLeft = true; this.repeatLeftCount = -5;
            break;
            case 6: // right pressed
              this.pendingRight = true;
              this.repeatRight = true; this.repeatRightCount = -5;
            break;
            case 7: // left soft key
              this.pendingSoftLeft = true;
            break;
            case 8: // right soft key
              this.pendingSoftRight = true;
            break;

            case 10: // up released
              this.repeatUp = false;
            break;
            case 11: // down released
              this.repeatDown = false;
            break;
            case 12: // left released
              this.repeatLeft = false;
            break;
            case 13: // right released
              this.repeatRight = false;
            break;

            case 16: { // pointer pressed
              final Integer[] point = (Integer[]) event.data;
              int x = point[0].intValue();
              int y = point[1].intValue();
              screenManager.pointerPress(x, y);
            }
            break;
            case 17: { // pointer dragged
              final Integer[] point = (Integer[]) event.data;
              point[0].intValue();
              point[1].intValue();
            }
            break;
            case 18: { // pointer released
              final Integer[] point = (Integer[]) event.data;
              int x = point[0].intValue();
              int y = point[1].intValue();
              screenManager.pointerRelease(x, y);
            }
            break;
            // The inner commands are appended to the tail and run later in this same drain, after
            // anything already queued.
            case 19: { // several commands at once
              final Command[] multiples = (Command[]) event.data;
              for(j = 0; j < multiples.length; j++) {
                postEvent(multiples[j]);
              }
            }
            break;

            // Screen switch: drop the old widgets, empty every image, sprite and font cache so the
            // new screen reloads only what it draws, and reset input so a held key does not carry
            // over, then install and lay out the new widget. The other screen commands follow the
            // same steps.
            case 20:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new HelpScreen());
              screenManager.update();
            break;
            case 21: // select pet
              petKind = ((Byte) event.data).byteValue();
              // The choice is written to the record store at once.
              saveGame();
            break;
            case 22:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new MainMenuScreen2());
              screenManager.update();
              lastMove = null;
              // Track 0 restarts only if it is not already playing, so going back to the menu does
              // not restart the tune.
              if (!musicPlayer.isPlaying(0)) { musicPlayer.stop(); musicPlayer.play(0); }
            break;
            case 23:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new MenuScreen3());
              screenManager.update();
            break;
            case 24: // quit
              // The loop ends after this frame, then stops music again and destroys the MIDlet.
              musicPlayer.stop();
              exitRequested = true;
            break;
            case 25:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new CreditsScreen());
              screenManager.update();
            break;
            case 26: // toggle music
              // The muted flag is set both ways, so a later play call while music is off stays
              // silent, as far as this file shows.
              musicEnabled = ((Boolean) event.data).booleanValue();
              if (musicEnabled) { musicPlayer.muted = false; musicPlayer.play(0); }
              else { musicPlayer.muted = true; musicPlayer.mute(); }
              saveGame();
            break;
            case 27:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new PromptScreen(new Command((short) 22)));
              screenManager.update();
            break;
            case 28:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new MoreGamesScreen());
              screenManager.update();
            break;
            case 29: // previous more-games link
              moreGamesIndex--;
              // With three links, stepping back from index 0 gives index 2. The queued command 28
              // then rebuilds the more-games screen in this same drain.
              if (moreGamesIndex < 0) moreGamesIndex = moreGamesLinks.size() - 1;
              postEvent(new Command((short) 28));
            break;
            case 30: // next more-games link
              moreGamesIndex++;
              if (moreGamesIndex >= moreGamesLinks.size()) moreGamesIndex = 0;
              postEvent(new Command((short) 28));
            break;
            case 31: { // open the selected more-games link
              // If platformRequest returns normally the game exits; if it throws, the game keeps
              // running on the same screen.
              final Object[] link = (Object[]) moreGamesLinks.elementAt(moreGamesIndex);
              try {
                midlet.platformRequest((String) link[0]);
                exitRequested = true;
              } catch (Exception e) { }
            }
            break;
            case 32:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new MainMenuScreen());
              screenManager.update();
            break;
            case 34:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new HelpScreen2());
              screenManager.update();
            break;
            case 35:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new PauseScreen());
              screenManager.update();
            break;
            case 36: // reset game state
              srb_A = true;
              srb_B = true;
              srb_C = true;
              srb_stage[0] = true;
              srb_stage[1] = true;
              srb_stage[2] = true;
              srb_stage[3] = true;
              srb_extra = true;
              lastMove = null;
              currentStage = 0;
              attempts = 3;
              turns = 0;
              finished = false;
              // Rebuilds the whole grid for stage 0, discarding any cell states loaded from the
              // save.
              setStageStates(currentStage);
            break;
            case 37:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new ScoreScreen());
              screenManager.update();
            break;
            case 38:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              if (!musicPlayer.isPlaying(0)) { musicPlayer.stop(); musicPlayer.play(0); }
              saveGame();
              // The state is saved before the gameplay screen appears.
              screenManager.addWidget(new GameplayScreen());
              screenManager.update();
            break;
            case 39:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              if (!musicPlayer.isPlaying(0)) { musicPlayer.stop(); musicPlayer.play(0); }
              screenManager.addWidget(new PlayScreen());
              screenManager.update();
            break;
            case 40:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new CharacterSelectScreen());
              screenManager.update();
            break;
            case 41:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              // Music stops for this screen only; the menu and play commands restart track 0 if it
              // is not playing.
              musicPlayer.stop();
              screenManager.addWidget(new InfoScreen());
              screenManager.update();
            break;
            case 42: // clear flags
              srb_A = false;
              srb_B = false;
              srb_C = false;
              srb_stage[0] = false;
              srb_stage[1] = false;
              srb_stage[2] = false;
              srb_stage[3] = false;
              srb_extra = false;
              lastMove = null;
              turns = 0;
            break;
            case 43: { // forward a command to a widget
              // data[0] is the target widget and data[1] the command for it; a null target drops
              // the command.
              final Object[] data = (Object[]) event.data;
              final Widget2 widget;
              if ((widget = (Widget2) data[0]) != null) {
                widget.handleCommand((Command) data[1]);
              }
            }
            break;
            case 45:
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new OptionsScreen());
              screenManager.update();
            break;
            case 46: { // size changed
              // Recomputes the same metrics as loadResources, then invalidates, blanks and updates
              // the whole screen so nothing from the old size remains.
              final int[] size = (int[]) event.data;
              screenWidth = size[0]; screenHeight = size[1];
              centerX = screenWidth / 2; centerY = screenHeight / 2;
              orientation = (screenHeight >= screenWidth) ? (byte) 0 : (byte) 1;
              screenManager.setBounds(0, 0, screenWidth, screenHeight);
              do {
                screenManager.invalidate(0, 0, screenWidth, screenHeight);
                clearArea(screenWidth, screenHeight);
                screenManager.update();
              } while(false);
            }
            break;
            case 47: // pause
              // Pausing also clears input, so a key held when the canvas was hidden does not keep
              // repeating after resume.
              if (this.paused == false) { this.paused = true; screenManager.onHide(); musicPlayer.pause(); clearPendingFlags(); }
            break;
            case 48: // resume
              if (this.paused == true) { this.paused = false; screenManager.onShow(); musicPlayer.resume(); }
            break;
            case 49: // first splash
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              // Each splash is given the command to post next: 49 leads to 50, and 50 leads to 51.
              screenManager.addWidget(new SplashScreen3((byte) 0, new Command((short) 50)));
              screenManager.update();
            break;
            case 50: // second splash
              screenManager.clear();
              clearCaches();
              clearPendingFlags();
              screenManager.addWidget(new SplashScreen3((byte) 1, new Command((short) 51)));
              screenManager.update();
            break;
            case 51: // load saved game
              // A missing or unreadable save leads to command 20 (HelpScreen); a good one leads to
              // 25 (CreditsScreen).
              if(!loadGame()) postEvent(new Command((short) 20));
              else postEvent(new Command((short) 25));
            break;
            case 54: // save game
              saveGame();
            break;
            default:
            break;
          }
          // The head is removed only after it is handled; new commands go to the tail, so index 0
          // stays the one just handled.
          eventQueue.removeElementAt(0);
        }
      }
      // Repeats are counted once per frame, after the queue is drained, so a press and its release
      // in the same drain never repeat.
      if(this.repeatUp) { repeatUpCount++; if(repeatUpCount >= 3) { pendingUp = true; repeatUpCount = 0; } }
      if(this.repeatDown) { repeatDownCount++; if(repeatDownCount >= 3) { pendingDown = true; repeatDownCount = 0; } }
      if(this.repeatLeft) { repeatLeftCount++; if(repeatLeftCount >= 3) { pendingLeft = true; repeatLeftCount = 0; } }
      if(this.repeatRight) { repeatRightCount++; if(repeatRightCount >= 3) { pendingRight = true; repeatRightCount = 0; } }
      // Widgets stop ticking while paused, but painting goes on each frame, and the screen is
      // flushed only when the UiManager reports dirty areas.
      if(paused == false) screenManager.tickWidgets();
      screenManager.paint(graphics);
      if(screenManager.hasDirty) { flushGraphics(); }

      frameEndTime = System.currentTimeMillis();
      frameDuration = frameEndTime - frameStartTime;

      try {
        // Pads each frame to 50 ms: a 30 ms frame sleeps 20 ms, and a frame of 50 ms or more does
        // not sleep at all.
        if(frameDuration < 50L) Thread.sleep(50L - frameDuration);
      } catch (Exception e) { }
    }

    // Reached after quit, after a successful link request, or at once when loadResources set
    // exitRequested.
    musicPlayer.stop();
    midlet.destroyApp(false);
  }

	/**
	 * For stage s, columns before s get state 2 in all four rows, column s gets 1 in rows 0 to 2
	 * and 0 in row 3, and later columns get 0. For s = 2, columns 0 and 1 are 2, column 2 is
	 * 1,1,1,0, and columns 3 to 8 are 0.
	 */
	private static void setStageStates(int stage) {
		for (int i = 0; i < 9; i++) {
			if (i < stage) {
				m[0][i].state = 2;
				m[1][i].state = 2;
				m[2][i].state = 2;
				m[3][i].state = 2;
			} else if (i == stage) {
				m[0][i].state = 1;
				m[1][i].state = 1;
				m[2][i].state = 1;
				m[3][i].state = 0;
			} else {
				m[0][i].state = 0;
				m[1][i].state = 0;
				m[2][i].state = 0;
				m[3][i].state = 0;
			}
		}
	}

	/**
	 * Works in two calls. First, row 3 of the current column moves from 0 to 1 once rows 0 to 2
	 * there are all 2. Later, after row 3 has reached 2, the stage advances and the grid is
	 * rebuilt, or at stage 8 finished is set. With row 3 at 1, nothing changes.
	 */
	public static void advanceStage() {
		if (m[3][currentStage].state == 0) {
			// check if all components were found
			if (m[0][currentStage].state == 2 && m[1][currentStage].state == 2 && m[2][currentStage].state == 2) {
				m[3][currentStage].state = 1;
			}
		} else if (m[3][currentStage].state == 2) {
			if (currentStage < 8) {
				currentStage++;
				setStageStates(currentStage);
			} else {
				finished = true;
			}
		}
	}

	/**
	 * Scans all nine columns of the given first index and keeps the last match, so it returns the
	 * rightmost cell with state 2, or null if there is none.
	 */
	public static PetCell lastUnlockedIn(int stage) {
		PetCell result = null;
		for (int i = 0; i < 9; i++) {
			if (m[stage][i].state == 2) {
				result = m[stage][i];
			}
		}
		return result;
	}

	/**
	 * Matches by reference. Starting j at 1 means a column-0 cell, or a cell not in the grid,
	 * yields null.
	 */
	public static PetCell previousCell(PetCell cell) {
		for (int i = 0; i < 4; i++) {
			for (int j = 1; j < 9; j++) {
				if (m[i][j] == cell) {
					return m[i][j - 1];
				}
			}
		}
		return null;
	}

	/**
	 * Returns false only at stage 0 when no row of column 0 has state 2, or at stage 8 when all
	 * four rows of column 8 do; every other stage returns true.
	 */
	public static boolean hasMoves() {
		if (currentStage == 0) {
			if (m[0][0].state != 2 && m[1][0].state != 2 && m[2][0].state != 2 && m[3][0].state != 2) {
				return false;
			}
		} else if (currentStage == 8) {
			if (m[0][8].state == 2 && m[1][8].state == 2 && m[2][8].state == 2 && m[3][8].state == 2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The loop sees the flag after its current frame, then stops music and destroys the MIDlet.
	 */
	public final void requestExit() {
		this.exitRequested = true;
	}

  /**
   * Clears the repeat flags too, so a held direction stops repeating; the counters are left alone
   * because every new press sets them to -5.
   */
  private void clearPendingFlags() {
    this.repeatUp = this.repeatLeft = this.repeatDown = this.repeatRight =
    this.pendingLeft = this.pendingRight = this.pendingFire =
    this.pendingUp = this.pendingDown = this.pendingSoftLeft =
      this.pendingSoftRight = false;
  }

  /**
   * Runs on the platform event thread and writes the flags directly instead of queuing commands.
   * Game actions are tried first; getGameAction can throw for some codes, which is caught so the
   * raw-code switch below still runs.
   */
  public final void keyPressed(int key) {
		try {
			switch (getGameAction(key)) {
				case UP:
					this.pendingUp = true; this.repeatUp = true; this.repeatUpCount = -5; return;
				case LEFT:
					this.pendingLeft = true; this.repeatLeft = true; this.repeatLeftCount = -5; return;
				case RIGHT:
					this.pendingRight = true; this.repeatRight = true; this.repeatRightCount = -5; return;
				case DOWN:
					this.pendingDown = true; this.repeatDown = true; this.repeatDownCount = -5; return;
				case FIRE:
					if(key == getKeyCode(FIRE) || key == KEY_NUM5) { // select key OR '5'
						this.pendingFire = true; return;
					}
					// other keys mapped to FIRE count too, unless they are soft key codes
					if(key != -6 && key != -7 && key != -20 && key != -21 && key != -22 && key != -19) {
						this.pendingFire = true; return;
					}
					// A FIRE mapping on an excluded code falls through to the raw-code switch,
					// where those codes set a soft-key flag.
					break;
				default:
					break;
			}
		} catch (Exception e) { }

    // Digit keys are handled here only when getGameAction did not already return a direction or
    // fire for them.
    switch(key) {
			case KEY_NUM2:
				this.pendingUp = true; this.repeatUp = true; this.repeatUpCount = -5; return;
			case KEY_NUM4:
				this.pendingLeft = true; this.repeatLeft = true; this.repeatLeftCount = -5; return;
			case KEY_NUM5:
				this.pendingFire = true; return;
			case KEY_NUM6:
				this.pendingRight = true; this.repeatRight = true; this.repeatRightCount = -5; return;
			case KEY_NUM8:
				this.pendingDown = true; this.repeatDown = true; this.repeatDownCount = -5; return;
			default:
				// Fixed codes that different devices report for the left and right soft keys.
				if(key == -6 || key == -21 || key == -202 || key == 57345 || key == 268566528) { pendingSoftLeft = true; return; }
				if(key == -7 || key == -22 || key == -19 || key == -203 || key == 1769472 || key == 57346) { pendingSoftRight = true; return; }
				// fall back to the key name for unknown soft key codes
				try {
					// The last resort for unknown codes. A name such as "Soft1" or "Left Soft"
					// sets soft left, and "Soft2" or "Right Soft" sets soft right; the left test
					// runs first, so a name that matches both counts as left.
					String name = getKeyName(key).toLowerCase();
					if(name.indexOf("soft") >= 0 && name.indexOf("1") >= 0 || name.indexOf("left") >= 0 && name.indexOf("soft") >= 0) {
						pendingSoftLeft = true; return;
					}
					if(name.indexOf("soft") >= 0 && name.indexOf("2") >= 0 || name.indexOf("right") >= 0 && name.indexOf("soft") >= 0) {
						pendingSoftRight = true;
					}
				} catch (Exception e) { }
		}
  }

  /**
   * A release only stops repeating; a pending one-shot flag from the press is still handled in the
   * next frame.
   */
  public final void keyReleased(int key) {
		try {
			switch (getGameAction(key)) {
				case UP: this.repeatUp = false; return;
				case LEFT: this.repeatLeft = false; return;
				case RIGHT: this.repeatRight = false; return;
				case DOWN: this.repeatDown = false; return;
				default:
					break;
			}
		} catch (Exception e) { }

    switch(key) {
			case KEY_NUM2: this.repeatUp = false; break;
			case KEY_NUM4: this.repeatLeft = false; break;
			case KEY_NUM6: this.repeatRight = false; break;
			case KEY_NUM8: this.repeatDown = false; break;
		}
  }

	/**
	 * Reads the 9-byte layout written by saveGame: pet kind, music flag, saved flag, stage, the
	 * four states of that stage's column, and attempts. If the record is missing, openRecord
	 * returns null and the first read throws, so the result is false. A short record also returns
	 * false but keeps any fields read before the failure.
	 */
	private boolean loadGame() {
		DataInputStream fp = openRecord("petshop");
		try {
			petKind = fp.readByte();
			musicEnabled = fp.readBoolean();
			savedFlag = fp.readBoolean();
			currentStage = fp.readByte();
			// Rebuilds the columns before and after the saved stage; the next four reads then
			// overwrite the saved column's states.
			setStageStates(currentStage);
			m[0][currentStage].state = fp.readByte();
			m[1][currentStage].state = fp.readByte();
			m[2][currentStage].state = fp.readByte();
			m[3][currentStage].state = fp.readByte();
			attempts = fp.readByte();
		} catch (final Exception e) {
			return false;
		} finally {
			try {
				fp.close();
			} catch (final Exception e) { }
		}

		return true;
	}

	/**
	 * Writes the same field order loadGame reads. If a write fails it returns before touching the
	 * record store, so the previous save stays.
	 */
	private void saveGame() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);

		try {
			dos.writeByte(petKind);
			dos.writeBoolean(musicEnabled);
			dos.writeBoolean(savedFlag);

			dos.writeByte(currentStage);
			dos.writeByte(m[0][currentStage].state);
			dos.writeByte(m[1][currentStage].state);
			dos.writeByte(m[2][currentStage].state);
			dos.writeByte(m[3][currentStage].state);

			dos.writeByte(attempts);

			dos.close();
		} catch(final Exception e) {
			try { dos.close(); } catch (Exception e1) { }
			return;
		}
		try { dos.close(); } catch (Exception e) { }

		saveRecord("petshop", bos.toByteArray());
	}

	private void saveRecord(String recordName, byte[] data) {
		// The store is deleted first, so the new data becomes record ID 1 in a fresh store, which
		// is the ID openRecord reads.
		deleteRecord(recordName);

    RecordStore fp;
    try { (fp = BundleManager.rewriteOpenRecordStore2(recordName, true)).addRecord(data, 0, data.length); fp.closeRecordStore(); }
    catch(final Exception e) { }
	}

	/**
	 * A missing store, or any other failure to delete it, is ignored.
	 */
	private static void deleteRecord(String recordName) {
		try {
			RecordStore.deleteRecordStore(BundleManager.rewriteDeleteRecordStore2(recordName));
		} catch (final Exception e) { } // RecordStoreNotFoundException
	}

	/**
	 * Copies record 1 into memory and closes the store before returning, so the stream does not
	 * depend on the store staying open; any failure returns null.
	 */
	private static DataInputStream openRecord(String recordName) {
		RecordStore fp = null;
		try {
			fp = BundleManager.rewriteOpenRecordStore2(recordName, false);
			DataInputStream result = new DataInputStream(new ByteArrayInputStream(fp.getRecord(1)));
			fp.closeRecordStore();
			return result;
		} catch (final Exception e) {
			try { if (fp != null) fp.closeRecordStore(); } catch (Exception e1) { }
			return null;
		} // RecordStoreNotFoundException
	}

	/**
	 * max must be positive, as Random.nextInt(int) requires.
	 */
	public static int randomInt(int max) {
		return random.nextInt(max);
	}

	public static int randomNext() {
		return random.nextInt();
	}

	public static final int fixedDivide(final int n1, final int n2) {
		// 16.16 fixed-point division
		final long x;
		// Shifting 32 left and 16 right amounts to (n1 << 16) / n2 in 64 bits. For 3.0 (196608)
		// divided by 2.0 (131072), the long is 6442450944, and shifting it gives 98304, which is
		// 1.5. A zero n2 throws ArithmeticException.
		return (int)((x = (long) n1 << 32) / n2 >> 16);
	}

	public static final int fixedMultiply(final int n1, final int n2) {
		// 16.16 fixed-point multiplication
		final long x = (long) n1 * (long) n2;
		// For 1.5 (98304) times 2.0 (131072), the product is 12884901888, and shifting 16 gives
		// 196608, which is 3.0. Results beyond the int range are cut off by the cast.
		return (int) (x >> 16);
	}

  /**
   * Coordinates are queued as an Integer pair and reach UiManager on the game thread.
   */
  public final void pointerPressed(int x, int y) {
    postEvent(new Command((short) 16, new Integer[]{ new Integer(x), new Integer(y) }));
  }

  public final void pointerReleased(int x, int y) {
    postEvent(new Command((short) 18, new Integer[]{ new Integer(x), new Integer(y) }));
  }

  public final void pointerDragged(int x, int y) {
    postEvent(new Command((short) 17, new Integer[]{ new Integer(x), new Integer(y) }));
  }

	/**
	 * Registers a new image path, so the image is loaded if in use.
	 * @param imagePath
	 * @return The image ID to be used with getImage().
	 */
	private static short registerImagePath(String imagePath) {
		// The ID is the list size before adding, so IDs run 0, 1, 2 in call order and never change
		// while the list lives.
		final short image = (short) imageList.size();
		final Object[] data;
		(data = new Object[2])[0] = imagePath; data[1] = null;
		imageList.addElement(data); return image;
	}

	/**
	 * Returns the given image, or loads the image if it wasn't loaded yet.
	 * @param image
	 */
	public static Image getImage(int image) {
		// An out-of-range ID or a failed load returns null and leaves the slot empty, so the next
		// call tries again. The path gets a leading slash and goes through rewriteResource2.
		try {
			final Object[] data;
			if ((data = (Object[]) imageList.elementAt(image))[1] == null) {
				data[1] = Image.createImage(BundleManager.rewriteResource2("/" + (String) data[0]));
			}
			return (Image) data[1];
		} catch (Exception e) { return null; }
	}

	/**
	 * Registers a whole image as a sprite.
	 * @param image The image ID already registered with registerImagePath().
	 * @return The sprite ID to be used with getSprite().
	 */
	private static short addImage(int image) {
		// A 0 by 0 frame size tells getSprite to wrap the whole image as one frame.
		return addSprite(image, 0, 0);
	}

	/**
	 * Registers a new sprite and returns the sprite ID to be used with getSprite().
	 * @param image The image ID already registered with registerImagePath().
	 * @param width of a frame (0 = whole image)
	 * @param height of a frame (0 = whole image)
	 * @return The sprite ID to be used with getSprite().
	 */
	private static short addSprite(int image, int width, int height) {
		// IDs follow spriteList's size the same way image IDs do; the image is not checked until
		// getSprite.
		final short sprite = (short) spriteList.size();
		final Object[] data;
		(data = new Object[4])[0] = new Short((short) image); data[1] = new Short((short) width); data[2] = new Short((short) height); data[3] = null;
		spriteList.addElement(data); return sprite;
	}

	/**
	 * Returns the given sprite, or loads the sprite if it wasn't loaded yet.
	 * @param sprite
	 */
	public static Sprite getSprite(int sprite) {
		try {
			final Object[] data;
			// A framed Sprite needs both sizes above zero; anything else uses the whole image. If
			// the image cannot be loaded, the slot stays null and null is returned.
			if ((data = (Object[]) spriteList.elementAt(sprite))[3] == null) {
				short image = ((Short) data[0]).shortValue();
				short width = ((Short) data[1]).shortValue();
				short height = ((Short) data[2]).shortValue();
				final Image pImage;
				if((pImage = getImage(image)) != null) data[3] = (width > 0 && height > 0) ? new Sprite(pImage, width, height) : new Sprite(pImage);
			}
			return (Sprite) data[3];
		} catch (Exception e) { return null; }
	}

	/**
	 * Records only the sprite ID; the returned ID counts from 0 in call order.
	 */
	private static short addBitmap(int sprite) {
		final short bitmap = (short) bitmapList.size();
		final Object[] data;
		(data = new Object[2])[0] = new Short((short) sprite); data[1] = null;
		bitmapList.addElement(data); return bitmap;
	}

	public static Font2 getBitmap(int bitmap) {
		try {
			final Object[] data;
			if ((data = (Object[]) bitmapList.elementAt(bitmap))[1] == null) {
				// The Font2 is built from the sprite fetched through the lazy sprite table, so a
				// cleared sprite or image is reloaded here first.
				data[1] = new Font2(getSprite(((Short) data[0]).shortValue()));
			}
			return (Font2) data[1];
		} catch (Exception e) { return null; }
	}

	/**
	 * Clears the memory of a certain image (won't affect sprites already created from the same image).
	 * @param image The image ID which should be cleared.
	 */
	public static void clearImage(int image) {
		// The next getImage call reloads the image; an out-of-range ID is ignored.
		try {
			final Object[] data;
			(data = (Object[]) imageList.elementAt(image))[1] = null;
		} catch (Exception e) { }
	}

	/**
	 * Clears the cache of all sprites, images and bitmaps.
	 */
	private static void clearCaches() {
		// Runs on every screen switch. Images and sprites are only dereferenced, while each built
		// Font2 is released before its slot is emptied; the registrations stay, so every ID
		// remains valid and reloads on demand.
		int i;
		Object[] data = null;
		for (i = 0; i < imageList.size(); i++) {
			data = (Object[]) imageList.elementAt(i);
			data[1] = null;
		}
		for (i = 0; i < spriteList.size(); i++) {
			data = (Object[]) spriteList.elementAt(i);
			data[3] = null;
		}
		for (i = 0; i < bitmapList.size(); i++) {
			data = (Object[]) bitmapList.elementAt(i);
			if(data[1] != null) {
				Font2 bm = (Font2) data[1]; bm.release(); data[1] = null;
			}
		}

		// Asks the VM to collect right after the caches are dropped, before the next screen starts
		// loading its images.
		System.gc();
	}
}
