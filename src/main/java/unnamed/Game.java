/*
 * Runs the game's canvas and its single worker loop. On start it registers image, sprite and font
 * descriptors by name into indexed tables, reads application properties, builds a 4 by 9 grid of
 * ZooTile progress entries, then loops at most 20 frames a second. Platform input callbacks either
 * set pending and repeating flags directly or post Event objects to a shared synchronized queue.
 * Each frame the loop sends pending flags to the renderer's target widgets, drains the queue
 * (screen switches, saving, pause, resize), advances key-repeat timers, updates and paints. Assets
 * load lazily on first request and are dropped on every screen switch. Stage, lives and the
 * current column's tile states are saved to and loaded from a single record.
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

/**
 * Most state is static so other classes reach it through Game directly, while the input flags and
 * timers are instance fields written by keyPressed and keyReleased on the platform's callback
 * thread and read by run() on the worker thread.
 */
public final class Game extends GameCanvas implements Runnable {

    /**
     * Persisted as the first byte of the save record; event 21 sets it from a Byte and saves at
     * once.
     */
    public static byte saveSlot = 0;

    /**
     * ID of the first of three consecutive "more games" images; entry i of moreGames stores
     * moreGamesImage + i.
     */
    public static short moreGamesImage;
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
     * ID of ground_0; ground_1 to ground_3 are added right after it and so take the next three
     * image IDs.
     */
    public static short groundImage;
    /**
     * Sprite IDs index spriteTable, a separate sequence from image IDs, so a sprite ID and an
     * image ID with the same number name different entries.
     */
    public static short fontSprite;
    public static short font2Sprite;
    public static short softkeysSprite;
    public static short menuIconsSprite;
    public static short borderSprite;
    public static short scrollButtonsSprite;
    public static short avatarSprite;
    public static short timebarSprite;
    public static short miniorbsSprite;
    public static short miniorbFontSprite;
    public static short cursorArrowsSprite;
    public static short explosionSprite;
    public static short matchEffectSprite;
    public static short orbsSprite;
    public static short rankArrowSprite;
    public static short publisherLogo;
    public static short publisherWebLogo;
    public static short developerLogo;
    public static short splashTitle;
    public static short splashHills;
    public static short splashCity;
    public static short splashClouds;
    public static short menuIconHighlight;
    public static short boardBgTile;
    public static short hudBgTile;
    public static short menuBgCity;
    public static short menuBgCrane;
    public static short city;
    public static short cityGrass;
    public static short cityHills;
    public static short cityHills2;
    public static short rankStar;
    public static short padlock;
    public static short sold;
    public static short hourglass;
    public static short shopHeader;
    /**
     * Start at 0 and 1, the same IDs addFont hands out for the first two fonts, so they already
     * index fontTable correctly before loadResources assigns them.
     */
    public static short font = 0;
    public static short font2 = 1;

    /**
     * Millisecond timestamps taken around each loop iteration; frameTime is the work time used to
     * size the sleep.
     */
    public long frameStart;
    public long frameEnd;
    public long frameTime;

    public static GameMidlet midlet;
    /**
     * Null until the first showNotify; once set, later shows resume instead of starting a second
     * loop.
     */
    public Thread thread;
    /**
     * Checked once per frame by run(); once true the loop ends after its current iteration, music
     * stops and the midlet is destroyed. Set by stop(), event 24, a successful event 31, or the
     * property checks in loadResources.
     */
    public boolean quitRequested;
    /**
     * Shared by the platform callback thread, through postEvent, and the loop; every access is
     * synchronized on the Vector itself.
     */
    public static Vector eventQueue;
    /**
     * True between handling events 47 and 48; while set the loop skips renderer.lateUpdateAll but
     * still paints.
     */
    public boolean paused = false;
    /**
     * 1 when the screen is wider than tall, otherwise 0, so a square screen counts as 0;
     * recomputed on every resize.
     */
    public static byte orientation;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    /**
     * Each pending flag asks the next frame to call the matching handler on the renderer's target
     * widget once, after which it is cleared. They are raised by keyPressed directly, by events 2
     * to 8, or by the repeat timers.
     */
    public boolean activatePending;
    public boolean deactivatePending;
    public boolean keyDownPending;
    public boolean keyUpPending;
    public boolean pointerDownPending;
    public boolean pointerUpPending;
    public boolean pointerDragPending;
    /**
     * While a repeating flag stays true, its timer counts frames and re-raises the pending flag;
     * keyReleased or events 10 to 13 clear it.
     */
    public boolean keyDownRepeating;
    public boolean keyUpRepeating;
    public boolean activateRepeating;
    public boolean deactivateRepeating;
    /**
     * Reset to -5 on each press, so the first repeat comes 8 frames later and each further one
     * after 3 frames: from -5 the counter reaches 3 on the eighth increment, then restarts from 0.
     */
    public int keyDownTimer;
    public int keyUpTimer;
    public int activateTimer;
    public int deactivateTimer;
    public static Random random;
    /**
     * Each element is Object[]{url String, Byte image ID}; it holds only the properties that were
     * present and not "empty", so it can have fewer than three entries.
     */
    public static Vector moreGames;
    /**
     * Index into moreGames of the entry on screen; events 29 and 30 move it with wraparound.
     */
    public static int moreGamesIndex = 0;
    /**
     * True only when the property checked in loadResources is present and equals "true", ignoring
     * case.
     */
    public static boolean propertyFlag = false;
    public Graphics graphics;
    public static Renderer renderer;
    /**
     * Element i is Object[]{file name, cached Image or null}; the ID returned by addImage is this
     * index.
     */
    public static Vector imageTable;
    /**
     * Element i is Object[]{Short image ID, Short frame width, Short frame height, cached Sprite
     * or null}.
     */
    public static Vector spriteTable;
    /**
     * Element i is Object[]{Short sprite ID, cached BitmapFont or null}.
     */
    public static Vector fontTable;
    public static Hashtable settings;
    public static MusicPlayer musicPlayer;
    /**
     * Saved and loaded with the progress record; nothing in this class changes it otherwise.
     */
    public static boolean sfxEnabled;
    public static boolean musicEnabled;
    /**
     * Four rows of nine columns; the column index is the stage, and each tile's state 0, 1 or 2 is
     * set by updateTiles and advanceStage.
     */
    public static ZooTile[][] tiles;
    /**
     * Cleared whenever the main menu is shown and by events 36 and 42.
     */
    public static ZooTile selectedTile;
    /**
     * Current column of tiles, 0 to 8; advanced by advanceStage and saved together with the four
     * states of that column only.
     */
    public static byte stage;
    public static byte selectedCategory;

    /**
     * Starts at 3, reset to 3 by event 36, and stored as the last byte of the save record.
     */
    public static byte lives = 3;
    public static int score;

    /**
     * Set by advanceStage once row 3 of the last column reaches state 2; cleared by event 36.
     */
    public static boolean gameWon;
    /**
     * These hint flags are all switched on together by event 36 and off together by event 42.
     */
    public static boolean showWelcome;
    public static boolean showRankHint;
    public static boolean showFirstSteps;
    public static boolean[] showShopHint = new boolean[4];
    public static boolean showTutorial;

    /**
     * Only prepares the queue, the settings table and full-screen mode; asset loading waits for
     * run() on the thread that showNotify starts. Passing false to the superclass keeps key events
     * flowing to keyPressed and keyReleased.
     */
    public Game(GameMidlet midlet) {
        super(false);
        Game.midlet = midlet;
        eventQueue = new Vector(10, 10);
        settings = new Hashtable(10);
        setFullScreenMode(true);
        quitRequested = false;
    }

    /**
     * Registers every asset by name without decoding any image; the returned IDs are table
     * indices, so call order fixes every ID and must not change for assets reached by offset from
     * a neighbour.
     */
    private void loadResources() {
        imageTable = new Vector(100, 50);
        spriteTable = new Vector(100, 50);
        fontTable = new Vector(2, 1);
        // game2 and game3 must follow game1 directly so that moreGamesImage + 1 and + 2 name them.
        moreGamesImage = addImage("game1.png");
        addImage("game2.png");
        addImage("game3.png");
        item00Image = addImage("item_0_0.png");
        item01Image = addImage("item_0_1.png");
        item02Image = addImage("item_0_2.png");
        item03Image = addImage("item_0_3.png");
        item04Image = addImage("item_0_4.png");
        item05Image = addImage("item_0_5.png");
        item06Image = addImage("item_0_6.png");
        item07Image = addImage("item_0_7.png");
        item08Image = addImage("item_0_8.png");
        item10Image = addImage("item_1_0.png");
        item11Image = addImage("item_1_1.png");
        item12Image = addImage("item_1_2.png");
        item13Image = addImage("item_1_3.png");
        item14Image = addImage("item_1_4.png");
        item15Image = addImage("item_1_5.png");
        item16Image = addImage("item_1_6.png");
        item17Image = addImage("item_1_7.png");
        item18Image = addImage("item_1_8.png");
        item20Image = addImage("item_2_0.png");
        item21Image = addImage("item_2_1.png");
        item22Image = addImage("item_2_2.png");
        item23Image = addImage("item_2_3.png");
        item24Image = addImage("item_2_4.png");
        item25Image = addImage("item_2_5.png");
        item26Image = addImage("item_2_6.png");
        item27Image = addImage("item_2_7.png");
        item28Image = addImage("item_2_8.png");
        item30Image = addImage("item_3_0.png");
        item31Image = addImage("item_3_1.png");
        item32Image = addImage("item_3_2.png");
        item33Image = addImage("item_3_3.png");
        item34Image = addImage("item_3_4.png");
        item35Image = addImage("item_3_5.png");
        item36Image = addImage("item_3_6.png");
        item37Image = addImage("item_3_7.png");
        item38Image = addImage("item_3_8.png");
        groundImage = addImage("ground_0.png");
        addImage("ground_1.png");
        addImage("ground_2.png");
        addImage("ground_3.png");
        // Sheets split into equal frames get their frame size in pixels, for example 9 by 13 for
        // the fonts; passThrough returns its argument unchanged.
        fontSprite = addSprite(addImage("font.png"), passThrough(9), passThrough(13));
        font2Sprite = addSprite(addImage("font2.png"), passThrough(9), passThrough(13));
        softkeysSprite = addSprite(addImage("softkeys.png"), passThrough(32), passThrough(32));
        menuIconsSprite = addSprite(addImage("menu_icons.png"), passThrough(32), passThrough(32));
        borderSprite = addSprite(addImage("border.png"), passThrough(13), passThrough(13));
        scrollButtonsSprite = addSprite(addImage("scroll_buttons.png"), passThrough(32), passThrough(32));
        avatarSprite = addSprite(addImage("avatar.png"), passThrough(34), passThrough(36));
        timebarSprite = addSprite(addImage("timebar.png"), passThrough(13), passThrough(13));
        miniorbsSprite = addSprite(addImage("miniorbs.png"), passThrough(19), passThrough(19));
        miniorbFontSprite = addSprite(addImage("miniorb_font.png"), passThrough(9), passThrough(9));
        cursorArrowsSprite = addSprite(addImage("cursor_arrows.png"), passThrough(6), passThrough(11));
        explosionSprite = addSprite(addImage("explosion.png"), passThrough(35), passThrough(35));
        matchEffectSprite = addSprite(addImage("match_effect.png"), passThrough(25), passThrough(25));
        orbsSprite = addSprite(addImage("orbs.png"), passThrough(25), passThrough(25));
        rankArrowSprite = addSprite(addImage("rank_arrow.png"), passThrough(15), passThrough(14));
        // Static sprites are registered with frame size 0, which getSprite turns into a
        // single-frame Sprite over the whole image.
        publisherLogo = addStaticSprite(addImage("softgameslogo.png"));
        publisherWebLogo = addStaticSprite(addImage("softgamesde.png"));
        developerLogo = addStaticSprite(addImage("mobileforce.png"));
        splashTitle = addStaticSprite(addImage("splash_title.png"));
        splashHills = addStaticSprite(addImage("splash_hills.png"));
        splashCity = addStaticSprite(addImage("splash_city.png"));
        splashClouds = addStaticSprite(addImage("splash_clouds.png"));
        menuIconHighlight = addStaticSprite(addImage("menu_icon_hl.png"));
        boardBgTile = addStaticSprite(addImage("board_bg_tile.png"));
        hudBgTile = addStaticSprite(addImage("hud_bg_tile.png"));
        menuBgCity = addStaticSprite(addImage("menu_bg_city.png"));
        menuBgCrane = addStaticSprite(addImage("menu_bg_crane.png"));
        city = addStaticSprite(addImage("city.png"));
        cityGrass = addStaticSprite(addImage("city_grass.png"));
        cityHills = addStaticSprite(addImage("city_hills.png"));
        cityHills2 = addStaticSprite(addImage("city_hills_2.png"));
        rankStar = addStaticSprite(addImage("rank_star.png"));
        padlock = addStaticSprite(addImage("padlock.png"));
        sold = addStaticSprite(addImage("sold.png"));
        hourglass = addStaticSprite(addImage("hourglass.png"));
        shopHeader = addStaticSprite(addImage("shop_header.png"));
        // Fonts receive IDs 0 and 1 from an empty fontTable, matching the initial values of these
        // fields.
        font = addFont(fontSprite);
        font2 = addFont(font2Sprite);

        // Three music sources; the loop plays source 0 on menu and level screens and checks
        // isPlaying(0) first so a running track is not restarted.
        musicPlayer = new MusicPlayer(3);
        musicPlayer.setSource(0, "/music.mid", -1, -1L);
        musicPlayer.setSource(1, "/match3.mid", 1, -1L);
        musicPlayer.setSource(2, "/match4.mid", 1, -1L);


        // Up to three entries from the properties MoreGamesURL1 to MoreGamesURL3, each name passed
        // through BundleManager first. A missing property or one equal to "empty" in any case is
        // skipped, and an exception drops only that entry.
        moreGames = new Vector(3);
        for (int i = 0; i < 3; i++) {
            try {
                String baseUrl;
                if (((baseUrl = midlet.getAppProperty(BundleManager.rewriteJadParam1(new StringBuffer().append("MoreGamesURL").append(i + 1).toString()))) != null) && !baseUrl.toLowerCase().equals("empty")) {
                    moreGames.addElement(new Object[] {
                        baseUrl, new Byte((byte) (moreGamesImage + i))
                    });
                }
            }
            catch (Exception e) {}
        }


        // Looks up a property whose name is built from bytes. If it is absent, quitRequested is
        // set here, so run() never enters its frame loop and shuts down right after loading. If
        // present, its value sets propertyFlag and scanResource may also request quit.
        try {
            String flagName;
            String propertyValue;
            if ((propertyValue = midlet.getAppProperty(BundleManager.rewriteJadParam1(flagName = new String(new byte[] {
                    103,
                    109,
                    103,
                    45,
                    101,
                    110,
                    97,
                    98,
                    108,
                    101,
                    100
                })))) == null) {
                propertyFlag = false;
                quitRequested = true;
            } else {
                propertyFlag = propertyValue.toLowerCase().equals("true");
                scanResource(flagName);
            }
        }
        catch (Exception e) {}




        // Screen metrics are computed once here and again by event 46 after a resize.
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        orientation = screenHeight < screenWidth ? (byte) 1 : (byte) 0;
        renderer = new Renderer();

        renderer.setBounds(0, 0, screenWidth, screenHeight);
        try {
            String repaintFlag;
            // When property repaintall equals "true" in any case, the renderer is told to redraw
            // fully; a missing property or any exception leaves its default.
            if (((repaintFlag = midlet.getAppProperty(BundleManager.rewriteJadParam1("repaintall"))) != null) && repaintFlag.toLowerCase().equals("true")) {
                renderer.fullRedraw = true;
            }
        }
        catch (Exception e) {}



        random = new Random();
        // Row r, column c uses image item_r_c; the third argument runs from 57 to 92 across all 36
        // tiles, and each row of nine shares the same remaining numbers.
        tiles = new ZooTile[4][9];
        tiles[0][0] = new ZooTile(item00Image, item00Image, (short) 57, 2, 6, 1, 6, 4);
        tiles[0][1] = new ZooTile(item01Image, item01Image, (short) 58, 2, 6, 1, 6, 4);
        tiles[0][2] = new ZooTile(item02Image, item02Image, (short) 59, 2, 6, 1, 6, 4);
        tiles[0][3] = new ZooTile(item03Image, item03Image, (short) 60, 2, 6, 1, 6, 4);
        tiles[0][4] = new ZooTile(item04Image, item04Image, (short) 61, 2, 6, 1, 6, 4);
        tiles[0][5] = new ZooTile(item05Image, item05Image, (short) 62, 2, 6, 1, 6, 4);
        tiles[0][6] = new ZooTile(item06Image, item06Image, (short) 63, 2, 6, 1, 6, 4);
        tiles[0][7] = new ZooTile(item07Image, item07Image, (short) 64, 2, 6, 1, 6, 4);
        tiles[0][8] = new ZooTile(item08Image, item08Image, (short) 65, 2, 6, 1, 6, 4);
        tiles[1][0] = new ZooTile(item10Image, item10Image, (short) 66, 2, 1, 1, 4, 4);
        tiles[1][1] = new ZooTile(item11Image, item11Image, (short) 67, 2, 1, 1, 4, 4);
        tiles[1][2] = new ZooTile(item12Image, item12Image, (short) 68, 2, 1, 1, 4, 4);
        tiles[1][3] = new ZooTile(item13Image, item13Image, (short) 69, 2, 1, 1, 4, 4);
        tiles[1][4] = new ZooTile(item14Image, item14Image, (short) 70, 2, 1, 1, 4, 4);
        tiles[1][5] = new ZooTile(item15Image, item15Image, (short) 71, 2, 1, 1, 4, 4);
        tiles[1][6] = new ZooTile(item16Image, item16Image, (short) 72, 2, 1, 1, 4, 4);
        tiles[1][7] = new ZooTile(item17Image, item17Image, (short) 73, 2, 1, 1, 4, 4);
        tiles[1][8] = new ZooTile(item18Image, item18Image, (short) 74, 2, 1, 1, 4, 4);
        tiles[2][0] = new ZooTile(item20Image, item20Image, (short) 75, 2, 8, 6, 4, 4);
        tiles[2][1] = new ZooTile(item21Image, item21Image, (short) 76, 2, 8, 6, 4, 4);
        tiles[2][2] = new ZooTile(item22Image, item22Image, (short) 77, 2, 8, 6, 4, 4);
        tiles[2][3] = new ZooTile(item23Image, item23Image, (short) 78, 2, 8, 6, 4, 4);
        tiles[2][4] = new ZooTile(item24Image, item24Image, (short) 79, 2, 8, 6, 4, 4);
        tiles[2][5] = new ZooTile(item25Image, item25Image, (short) 80, 2, 8, 6, 4, 4);
        tiles[2][6] = new ZooTile(item26Image, item26Image, (short) 81, 2, 8, 6, 4, 4);
        tiles[2][7] = new ZooTile(item27Image, item27Image, (short) 82, 2, 8, 6, 4, 4);
        tiles[2][8] = new ZooTile(item28Image, item28Image, (short) 83, 2, 8, 6, 4, 4);
        tiles[3][0] = new ZooTile(item30Image, item30Image, (short) 84, 2, 1, 6, 6, 4);
        tiles[3][1] = new ZooTile(item31Image, item31Image, (short) 85, 2, 1, 6, 6, 4);
        tiles[3][2] = new ZooTile(item32Image, item32Image, (short) 86, 2, 1, 6, 6, 4);
        tiles[3][3] = new ZooTile(item33Image, item33Image, (short) 87, 2, 1, 6, 6, 4);
        tiles[3][4] = new ZooTile(item34Image, item34Image, (short) 88, 2, 1, 6, 6, 4);
        tiles[3][5] = new ZooTile(item35Image, item35Image, (short) 89, 2, 1, 6, 6, 4);
        tiles[3][6] = new ZooTile(item36Image, item36Image, (short) 90, 2, 1, 6, 6, 4);
        tiles[3][7] = new ZooTile(item37Image, item37Image, (short) 91, 2, 1, 6, 6, 4);
        tiles[3][8] = new ZooTile(item38Image, item38Image, (short) 92, 2, 1, 6, 6, 4);
        // Sets the starting states for stage 0; loadProgress and event 36 redo this with the real
        // stage.
        updateTiles(0);
    }

    // Reads a bundled resource and sets quitRequested if it contains the given text.
    private void scanResource(String flagName) {
        // The resource is read one byte at a time into a growable buffer. The loop ends only
        // through an exception: EOFException at end of stream, or a NullPointerException when the
        // resource is absent and input is null, which leaves the buffer empty so it never matches.
        InputStream input = null;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(500);
        try {
            input = ((Object) this).getClass().getResourceAsStream(BundleManager.rewriteResource1(new String(new byte[] {
                47,
                77,
                69,
                84,
                65,
                45,
                73,
                78,
                70,
                47,
                77,
                65,
                78,
                73,
                70,
                69,
                83,
                84,
                46,
                77,
                70
            })));
            DataInputStream dataInput = new DataInputStream(input);
            while (true) {
                buffer.write(dataInput.readByte());
            }
        }
        catch (EOFException e) {}
        catch (Exception e) {}
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (Exception e) {}
            }
        }
        // toString decodes the bytes with the platform's default encoding before the plain
        // substring search.
        if (buffer.toString().indexOf(flagName) >= 0) {
            quitRequested = true;
        }
    }

    /**
     * Returns value unchanged; loadResources uses it for frame sizes.
     */
    public static int passThrough(int value) {
        return value;
    }

    /**
     * Hiding posts a pause event instead of pausing inline, so the change happens on the loop
     * thread during its next queue drain.
     */
    public final void hideNotify() {
        super.hideNotify();
        pause();
    }

    /**
     * The first show starts the worker thread that runs run(); any later show only posts a resume
     * event, and a null thread field is what marks the first show.
     */
    public final void showNotify() {
        super.showNotify();
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
            return;
        }
        resume();
    }

    /**
     * Posts event 47; its handler ignores it when already paused, so repeated posts from
     * hideNotify and the loop's visibility check have no further effect.
     */
    public static void pause() {
        postEvent(new Event((short) 47));
    }

    public static void resume() {
        postEvent(new Event((short) 48));
    }

    /**
     * Passes the new size as int[]{width, height}; event 46 reads it in that order.
     */
    public final void sizeChanged(int width, int height) {
        postEvent(new Event((short) 46, new int[] {
            width, height
        }));
    }

    /**
     * Callable from any thread and from handlers inside the loop: the loop already holds this
     * monitor while draining, and Java monitors are reentrant, so an event posted there is
     * appended and handled in the same drain. A null event is ignored.
     */
    public static void postEvent(Event event) {
        synchronized (eventQueue) {
            if (event != null) {
                eventQueue.addElement(event);
            }
            return;
        }
    }

    private void clearScreen() {
        fillScreen(screenWidth, screenHeight);
    }

    /**
     * -16777216 is 0xFF000000 and setColor uses only the low 24 bits, so the fill is black. The
     * clip is reset first so an earlier clip cannot shrink the fill, and flushGraphics shows the
     * result at once.
     */
    private void fillScreen(int width, int height) {
        graphics.setColor(-16777216);
        graphics.setClip(0, 0, width, height);
        graphics.fillRect(0, 0, width, height);
        flushGraphics();
    }

    /**
     * Loads assets, then posts 0 (clear screen) and 49 (first splash), which starts the chain 49,
     * 50, 51. Each frame dispatches pending input flags, checks visibility, drains the queue,
     * advances repeat timers, updates unless paused, paints, and sleeps so a frame takes at least
     * 50 ms.
     */
    public final void run() {
        loadResources();
        graphics = getGraphics();
        clearScreen();
        postEvent(new Event((short) 0));
        postEvent(new Event((short) 49));
        while (!quitRequested) {
            frameStart = System.currentTimeMillis();
            // Flags set last frame, or by keyPressed on the callback thread, are handled here
            // before the queue, so a flag raised by events 2 to 8 during this frame fires on the
            // next one. A null target drops the input but the flag is still cleared.
            if (pointerDownPending) {
                Widget target;
                if ((target = renderer.pointerDownTarget) != null) {
                    target.onPointerDown();
                }
                pointerDownPending = false;
            }
            if (pointerUpPending) {
                Widget target;
                if ((target = renderer.pointerUpTarget) != null) {
                    target.onPointerUp();
                }
                pointerUpPending = false;
            }
            if (pointerDragPending) {
                Widget target;
                if ((target = renderer.pointerDragTarget) != null) {
                    target.onPointerDrag();
                }
                pointerDragPending = false;
            }
            if (keyDownPending) {
                Widget target;
                if ((target = renderer.keyDownTarget) != null) {
                    target.onKeyDown();
                }
                keyDownPending = false;
            }
            if (keyUpPending) {
                Widget target;
                if ((target = renderer.keyUpTarget) != null) {
                    target.onKeyUp();
                }
                keyUpPending = false;
            }
            if (activatePending) {
                Widget target;
                if ((target = renderer.activateTarget) != null) {
                    target.onActivate();
                }
                activatePending = false;
            }
            if (deactivatePending) {
                Widget target;
                if ((target = renderer.deactivateTarget) != null) {
                    target.onDeactivate();
                }
                deactivatePending = false;
            }
            // Polls visibility in addition to hideNotify and showNotify; the event posted here is
            // handled in the drain just below, within this same frame.
            if (isShown()) {
                if (paused) {
                    resume();
                }
            } else if (!paused) {
                pause();
            }
            // Events are handled in arrival order and each is removed only after its case runs, so
            // an event a handler posts during the drain is still handled before the lock is
            // released.
            synchronized (eventQueue) {
                while (!eventQueue.isEmpty()) {
                    Event event;
                    switch ((event = (Event) eventQueue.elementAt(0)).type) {
                        case 0:
                            clearScreen();
                            break;
                        // These codes and any unknown code are consumed without action.
                        case 1:
                        case 9:
                        case 14:
                        case 15:
                        case 33:
                        case 44:
                        case 52:
                        case 53:
                        case 55:
                        default:
                            break;
                        case 2:
                            pointerDownPending = true;
                            break;
                        // Event forms of the directional presses: same flags and the same -5 timer
                        // reset as keyPressed.
                        case 3:
                            keyDownPending = true;
                            keyDownRepeating = true;
                            keyDownTimer = -5;
                            break;
                        case 4:
                            keyUpPending = true;
                            keyUpRepeating = true;
                            keyUpTimer = -5;
                            break;
                        case 5:
                            activatePending = true;
                            activateRepeating = true;
                            activateTimer = -5;
                            break;
                        case 6:
                            deactivatePending = true;
                            deactivateRepeating = true;
                            deactivateTimer = -5;
                            break;
                        case 7:
                            pointerUpPending = true;
                            break;
                        case 8:
                            pointerDragPending = true;
                            break;
                        // Events 10 to 13 stop the matching repeat, like keyReleased.
                        case 10:
                            keyDownRepeating = false;
                            break;
                        case 11:
                            keyUpRepeating = false;
                            break;
                        case 12:
                            activateRepeating = false;
                            break;
                        case 13:
                            deactivateRepeating = false;
                            break;
                        // Pointer events carry Integer[]{x, y}; press and release go to the
                        // renderer, while drag (17) is ignored here.
                        case 16: {
                            Integer[] args;
                            int x = (args = (Integer[]) event.data)[0].intValue();
                            int y = args[1].intValue();
                            renderer.pickSprite(x, y);
                            break;
                        }
                        case 17:
                            break;
                        case 18: {
                            Integer[] args;
                            int x = (args = (Integer[]) event.data)[0].intValue();
                            int y = args[1].intValue();
                            renderer.releasePointer(x, y);
                            break;
                        }
                        // A batch: each inner event is appended to the queue in order and so runs
                        // after everything already queued, still within this drain.
                        case 19: {
                            Event[] events = (Event[]) event.data;
                            for (int index = 0; index < events.length; index++) {
                                postEvent(events[index]);
                            }
                            break;
                        }
                        // Screen switches share one sequence: drop every widget, release all
                        // cached assets, clear input flags so a key held on the old screen does
                        // not act on the new one, add the new root widget, then update it once.
                        case 20:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new OptionsScreen());
                            renderer.updateAll();
                            break;
                        case 21:
                            saveSlot = ((Byte) event.data).byteValue();
                            saveProgress();
                            break;
                        // Main menu; music restarts only when source 0 is not already playing, so
                        // the track carries on across menu screens, and stopAll first silences any
                        // other source.
                        case 22:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new MainMenu());
                            renderer.updateAll();
                            selectedTile = null;
                            if (!musicPlayer.isPlaying(0)) {
                                musicPlayer.stopAll();
                                musicPlayer.play(0);
                            }
                            break;
                        case 23:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new MainScene());
                            renderer.updateAll();
                            break;
                        case 24:
                            // Music stops here; the loop then exits at its next check and run()
                            // finishes shutdown.
                            musicPlayer.stopAll();
                            quitRequested = true;
                            break;
                        case 25:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new OptionsMenu2());
                            renderer.updateAll();
                            break;
                        // Data is a Boolean. Turning music off closes all players rather than only
                        // pausing them, and the choice is saved immediately.
                        case 26:
                            musicEnabled = ((Boolean) event.data).booleanValue();
                            if (musicEnabled) {
                                musicPlayer.paused = false;
                                musicPlayer.play(0);
                            } else {
                                musicPlayer.paused = true;
                                musicPlayer.closeAll();
                            }
                            saveProgress();
                            break;
                        case 27: {
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            // The splash is handed event 22, the main menu, to use when it
                            // finishes.
                            SplashScreen splashScreen = new SplashScreen(new Event((short) 22));
                            renderer.addSprite(splashScreen);
                            renderer.updateAll();
                            break;
                        }
                        case 28:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new MenuScreen());
                            renderer.updateAll();
                            break;
                        // Moves back one entry with wraparound: with 3 entries, index 0 becomes -1
                        // and then 2. Posting 28 rebuilds the screen for the new entry.
                        case 29:
                            moreGamesIndex--;
                            if (moreGamesIndex < 0) {
                                moreGamesIndex = moreGames.size() - 1;
                            }
                            postEvent(new Event((short) 28));
                            break;
                        // Moves forward with wraparound: with 3 entries, index 2 becomes 3 and
                        // then 0.
                        case 30:
                            moreGamesIndex++;
                            if (moreGamesIndex >= moreGames.size()) {
                                moreGamesIndex = 0;
                            }
                            postEvent(new Event((short) 28));
                            break;
                        // Hands the entry's URL to the platform; only if platformRequest returns
                        // without throwing does the game quit, otherwise it stays on the current
                        // screen.
                        case 31: {
                            Object[] info = (Object[]) moreGames.elementAt(moreGamesIndex);
                            try {
                                midlet.platformRequest((String) info[0]);
                                quitRequested = true;
                            }
                            catch (Exception e) {}
                            break;
                        }
                        case 32:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new OptionsScene());
                            renderer.updateAll();
                            break;
                        case 34:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new OptionsMenu());
                            renderer.updateAll();
                            break;
                        case 35:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new GameHud());
                            renderer.updateAll();
                            break;
                        // New game: re-enables every hint, returns to stage 0 with 3 lives and
                        // zero score, and rebuilds tile states for stage 0. No screen change
                        // happens here.
                        case 36:
                            showWelcome = true;
                            showRankHint = true;
                            showFirstSteps = true;
                            showShopHint[0] = true;
                            showShopHint[1] = true;
                            showShopHint[2] = true;
                            showShopHint[3] = true;
                            showTutorial = true;
                            selectedTile = null;
                            stage = 0;
                            lives = 3;
                            score = 0;
                            gameWon = false;
                            updateTiles(stage);
                            break;
                        case 37:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new HelpScene());
                            renderer.updateAll();
                            break;
                        // Saves progress before building the screen, so the record matches the
                        // state the player enters with.
                        case 38:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            if (!musicPlayer.isPlaying(0)) {
                                musicPlayer.stopAll();
                                musicPlayer.play(0);
                            }
                            saveProgress();
                            renderer.addSprite(new GameScreen());
                            renderer.updateAll();
                            break;
                        case 39:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            if (!musicPlayer.isPlaying(0)) {
                                musicPlayer.stopAll();
                                musicPlayer.play(0);
                            }
                            renderer.addSprite(new LevelSelectScreen());
                            renderer.updateAll();
                            break;
                        case 40:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new ItemSelectScreen());
                            renderer.updateAll();
                            break;
                        case 41:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            // All music is stopped before this screen is built.
                            musicPlayer.stopAll();
                            renderer.addSprite(new GameState());
                            renderer.updateAll();
                            break;
                        // Turns every hint off and clears score and selection, but unlike event 36
                        // leaves stage, lives and tiles as they are.
                        case 42:
                            showWelcome = false;
                            showRankHint = false;
                            showFirstSteps = false;
                            showShopHint[0] = false;
                            showShopHint[1] = false;
                            showShopHint[2] = false;
                            showShopHint[3] = false;
                            showTutorial = false;
                            selectedTile = null;
                            score = 0;
                            break;
                        // Data is Object[]{target Widget, Event}; the event goes to that widget's
                        // onMessage, and a null target drops it.
                        case 43: {
                            Object[] args;
                            Widget target;
                            if ((target = (Widget) (args = (Object[]) event.data)[0]) != null) {
                                target.onMessage((Event) args[1]);
                            }
                            break;
                        }
                        case 45:
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            renderer.addSprite(new MainMenu2());
                            renderer.updateAll();
                            break;
                        // Applies a size from sizeChanged: recompute centre and orientation,
                        // resize the renderer, mark the whole area for repaint, blank the screen,
                        // then update the widgets for the new size.
                        case 46: {
                            int[] size;
                            screenWidth = (size = (int[]) event.data)[0];
                            screenHeight = size[1];
                            centerX = screenWidth / 2;
                            centerY = screenHeight / 2;
                            orientation = screenHeight < screenWidth ? (byte) 1 : (byte) 0;
                            renderer.setBounds(0, 0, screenWidth, screenHeight);
                            renderer.invalidate(0, 0, screenWidth, screenHeight);
                            fillScreen(screenWidth, screenHeight);
                            renderer.updateAll();
                            break;
                        }
                        // Pausing detaches the renderer's widgets, pauses music and clears input
                        // flags; the guard makes a second pause do nothing.
                        case 47:
                            if (!paused) {
                                paused = true;
                                renderer.detachAll();
                                musicPlayer.pauseAll();
                                resetActionFlags();
                            }
                            break;
                        // Resuming reattaches widgets and resumes music; input flags stay cleared
                        // until the next press.
                        case 48:
                            if (paused) {
                                paused = false;
                                renderer.attachAll();
                                musicPlayer.resumeAll();
                            }
                            break;
                        // First splash (variant 0) chained to event 50, which shows variant 1
                        // chained to 51.
                        case 49: {
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            SplashScreen2 splashScreen = new SplashScreen2((byte) 0, new Event((short) 50));

                            renderer.addSprite(splashScreen);
                            renderer.updateAll();
                            break;
                        }
                        case 50: {
                            renderer.clearAll();
                            clearCache();
                            resetActionFlags();
                            SplashScreen2 splashScreen = new SplashScreen2((byte) 1, new Event((short) 51));
                            renderer.addSprite(splashScreen);
                            renderer.updateAll();
                            break;
                        }
                        case 51:
                            // After the splashes, a readable save leads to event 25, while a
                            // missing or unreadable one leads to event 20.
                            if (!loadProgress()) {
                                postEvent(new Event((short) 20));
                            } else {
                                postEvent(new Event((short) 25));
                            }
                            break;
                        case 54:
                            saveProgress();
                    }
                    eventQueue.removeElementAt(0);
                }
            }
            // Held direction keys repeat every third frame after an initial delay.
            if (keyDownRepeating) {
                keyDownTimer++;
                if (keyDownTimer >= 3) {
                    keyDownPending = true;
                    keyDownTimer = 0;
                }
            }
            if (keyUpRepeating) {
                keyUpTimer++;
                if (keyUpTimer >= 3) {
                    keyUpPending = true;
                    keyUpTimer = 0;
                }
            }
            if (activateRepeating) {
                activateTimer++;
                if (activateTimer >= 3) {
                    activatePending = true;
                    activateTimer = 0;
                }
            }
            if (deactivateRepeating) {
                deactivateTimer++;
                if (deactivateTimer >= 3) {
                    deactivatePending = true;
                    deactivateTimer = 0;
                }
            }
            // Painting runs even while paused; only the per-frame update is skipped.
            if (!paused) {
                renderer.lateUpdateAll();
            }
            renderer.paint(graphics);
            // flushGraphics copies the off-screen buffer to the display and is skipped when the
            // renderer reports nothing dirty.
            if (renderer.hasDirty) {
                flushGraphics();
            }
            frameEnd = System.currentTimeMillis();
            frameTime = frameEnd - frameStart;
            // Example: a frame that took 12 ms sleeps 38 ms to make 50; a frame over 50 ms does
            // not sleep at all.
            if (frameTime < 50L) {
                try {
                    Thread.sleep(50L - frameTime);
                }
                catch (Exception e) {}
            }
        }
        // Reached once quitRequested is seen: music stops before destroyApp(false).
        musicPlayer.stopAll();
        midlet.destroyApp(false);
    }

    /**
     * Sets all 36 tile states from the stage: earlier columns get 2, later ones 0, and in its own
     * column rows 0 to 2 get 1 while row 3 gets 0. Example for stage 2: columns 0 and 1 all 2,
     * column 2 is 1, 1, 1, 0, columns 3 to 8 all 0. A stage above 8 makes every column 2.
     */
    private static void updateTiles(int currentStage) {
        for (int i = 0; i < 9; i++) {
            if (i < currentStage) {
                tiles[0][i].state = 2;
                tiles[1][i].state = 2;
                tiles[2][i].state = 2;
                tiles[3][i].state = 2;
                continue;
            }
            if (i == currentStage) {
                tiles[0][i].state = 1;
                tiles[1][i].state = 1;
                tiles[2][i].state = 1;
                tiles[3][i].state = 0;
                continue;
            }
            tiles[0][i].state = 0;
            tiles[1][i].state = 0;
            tiles[2][i].state = 0;
            tiles[3][i].state = 0;
        }
    }

    /**
     * Moves through the current column in two steps. While row 3 is 0 it becomes 1 only once rows
     * 0 to 2 are all 2. When row 3 is 2 the stage moves to the next column with fresh states, or
     * at stage 8 gameWon is set instead. Row 3 at 1 changes nothing.
     */
    public static void advanceStage() {
        if (tiles[3][stage].state == 0) {
            if ((tiles[0][stage].state == 2) && (tiles[1][stage].state == 2) && (tiles[2][stage].state == 2)) {
                tiles[3][stage].state = 1;
            }
        } else if (tiles[3][stage].state == 2) {
            if (stage < 8) {
                stage++;
                updateTiles(stage);
            } else {
                gameWon = true;
            }
        }
    }

    /**
     * Returns the last tile in the row whose state is 2, since later matches overwrite earlier
     * ones, or null when none is. After updateTiles(3) that is column 2; at stage 0 it is null
     * until a column-0 tile reaches 2. A row outside 0 to 3 throws.
     */
    public static ZooTile findActiveTile(int row) {
        ZooTile zooTile = null;
        for (int idx = 0; idx < 9; idx++) {
            if (tiles[row][idx].state == 2) {
                zooTile = tiles[row][idx];
            }
        }
        return zooTile;
    }

    /**
     * Finds the tile by identity and returns its left neighbour in the same row. Column 0 is never
     * matched, so a first-column tile, a tile outside the grid, or null all give null.
     */
    public static ZooTile previousTile(ZooTile tile) {
        for (int row = 0; row < 4; row++) {
            for (int col = 1; col < 9; col++) {
                if (tiles[row][col] == tile) {
                    return tiles[row][col - 1];
                }
            }
        }
        return null;
    }

    /**
     * False in two cases: at stage 0 when no tile of column 0 has reached state 2, and at stage 8
     * when all four tiles of column 8 are 2. Any other stage, or any mix of states in those
     * columns, gives true.
     */
    public static boolean canProceed() {
        if ((stage == 0) && (tiles[0][0].state != 2) && (tiles[1][0].state != 2) && (tiles[2][0].state != 2) && (tiles[3][0].state != 2)) {
            return false;
        }
        return (stage != 8) || (tiles[0][8].state != 2) || (tiles[1][8].state != 2) || (tiles[2][8].state != 2) || (tiles[3][8].state != 2);
    }

    /**
     * Only sets the flag; the loop finishes its current frame before shutting down.
     */
    public final void stop() {
        quitRequested = true;
    }

    /**
     * Timers are left as they are, since every press sets its timer back to -5 before repeating
     * resumes.
     */
    private void resetActionFlags() {
        activatePending = false;
        deactivatePending = false;
        keyDownPending = false;
        keyUpPending = false;
        pointerDownPending = false;
        pointerUpPending = false;
        pointerDragPending = false;
        keyDownRepeating = false;
        keyUpRepeating = false;
        activateRepeating = false;
        deactivateRepeating = false;
    }

    /**
     * Runs on the platform's callback thread and sets flags directly instead of posting events.
     * Game actions map first: UP to keyDown, DOWN to keyUp, LEFT to activate, RIGHT to deactivate,
     * each starting a repeat, and FIRE to pointerDownPending. Keys with no game action, soft keys
     * reported as fire, or codes that make getGameAction throw fall through to the raw code
     * checks.
     */
    public final void keyPressed(int keyCode) {
        try {
            switch (getGameAction(keyCode)) {
                case UP:
                    keyDownPending = true;
                    keyDownRepeating = true;
                    keyDownTimer = -5;
                    return;
                case LEFT:
                    activatePending = true;
                    activateRepeating = true;
                    activateTimer = -5;
                    return;
                case RIGHT:
                    deactivatePending = true;
                    deactivateRepeating = true;
                    deactivateTimer = -5;
                    return;
                case DOWN:
                    keyUpPending = true;
                    keyUpRepeating = true;
                    keyUpTimer = -5;
                    return;
                case FIRE:
                    // The device's own fire code and key 5 count as a press. The listed soft-key
                    // codes leave the switch so the raw checks below can map them; any other code
                    // reported as FIRE is also a press.
                    if ((keyCode == getKeyCode(FIRE)) || (keyCode == KEY_NUM5)) {
                        pointerDownPending = true;
                        return;
                    } else if ((keyCode == -6) || (keyCode == -7) || (keyCode == -20) || (keyCode == -21) || (keyCode == -22) || (keyCode == -19)) {
                        // Soft keys reported as fire are handled below.
                        break;
                    }
                    pointerDownPending = true;
                    return;
            }
        }
        catch (Exception e) {}
        // Number keys 2, 4, 6, 8 and 5 repeat the direction and fire mapping for devices where
        // getGameAction gave no action or threw.
        switch (keyCode) {
            case KEY_NUM2:
                keyDownPending = true;
                keyDownRepeating = true;
                keyDownTimer = -5;
                return;
            case KEY_NUM4:
                activatePending = true;
                activateRepeating = true;
                activateTimer = -5;
                return;
            case KEY_NUM5:
                pointerDownPending = true;
                return;
            case KEY_NUM6:
                deactivatePending = true;
                deactivateRepeating = true;
                deactivateTimer = -5;
                return;
            case KEY_NUM8:
                keyUpPending = true;
                keyUpRepeating = true;
                keyUpTimer = -5;
                return;
            default:
                // Known left soft-key codes raise pointerUpPending and known right soft-key codes
                // raise pointerDragPending.
                if ((keyCode == -6) || (keyCode == -21) || (keyCode == -202) || (keyCode == 57345) || (keyCode == 268566528)) {
                    pointerUpPending = true;
                } else if ((keyCode == -7) || (keyCode == -22) || (keyCode == -19) || (keyCode == -203) || (keyCode == 1769472) || (keyCode == 57346)) {
                    pointerDragPending = true;
                } else {
                    // Last resort by key name, ignoring case: a name with "soft" and "1", or
                    // "soft" and "left", counts as the left soft key; "soft" with "2" or "right"
                    // as the right one. Since && binds tighter than ||, each pair is tested on its
                    // own. getKeyName throws for an invalid code, and that is swallowed.
                    try {
                        String lowerName;
                        if (((lowerName = getKeyName(keyCode).toLowerCase()).indexOf("soft") >= 0) && (lowerName.indexOf("1") >= 0) || (lowerName.indexOf("left") >= 0) && (lowerName.indexOf("soft") >= 0)) {
                            pointerUpPending = true;
                        } else if (((lowerName.indexOf("soft") >= 0) && (lowerName.indexOf("2") >= 0)) || ((lowerName.indexOf("right") >= 0) && (lowerName.indexOf("soft") >= 0))) {
                            pointerDragPending = true;
                        }
                    }
                    catch (Exception e) {}
                }
        }
    }

    /**
     * Only stops repeating; a pending flag already raised still fires once on the next frame. Fire
     * and soft keys start no repeat, so releasing them does nothing, and the raw-code switch
     * covers devices where getGameAction gave no direction or threw.
     */
    public final void keyReleased(int keyCode) {
        try {
            switch (getGameAction(keyCode)) {
                case UP:
                    keyDownRepeating = false;
                    return;
                case LEFT:
                    activateRepeating = false;
                    return;
                case 3:
                case 4:
                default:
                    break;
                case RIGHT:
                    deactivateRepeating = false;
                    return;
                case DOWN:
                    keyUpRepeating = false;
                    return;
            }
        }
        catch (Exception e) {}
        switch (keyCode) {
            case KEY_NUM2:
                keyDownRepeating = false;
                break;
            case KEY_NUM4:
                activateRepeating = false;
                break;
            case KEY_NUM6:
                deactivateRepeating = false;
                break;
            case KEY_NUM8:
                keyUpRepeating = false;
        }
    }

    /**
     * Reads the 9-byte record saveProgress writes: save slot, music and sound flags, stage, the
     * four tile states of that column, then lives. updateTiles runs before the four states so
     * earlier columns become 2 and later 0, then the saved column overrides. Returns false when
     * there is no record or any read fails, including a stage outside 0 to 8, whose array index
     * throws; fields assigned before the failing read keep their new values.
     */
    private boolean loadProgress() {
        DataInputStream input = openRecord("MyZoo");
        try {
            saveSlot = input.readByte();
            musicEnabled = input.readBoolean();
            sfxEnabled = input.readBoolean();
            stage = input.readByte();
            updateTiles(stage);
            tiles[0][stage].state = input.readByte();
            tiles[1][stage].state = input.readByte();
            tiles[2][stage].state = input.readByte();
            tiles[3][stage].state = input.readByte();
            lives = input.readByte();
        }
        catch (Exception e) {
            // When openRecord returned null, close throws as well; both branches return false.
            try {
                input.close();
                return false;
            }
            catch (Exception closeError) {
                return false;
            }
        }
        finally {
            try {
                input.close();
            }
            catch (Exception e) {}
        }
        try {
            input.close();
        }
        catch (Exception e) {}
        return true;
    }

    /**
     * Writes fields in the exact order loadProgress reads them, so any change must be made in
     * both. Only the current column's states are stored, because the others follow from stage
     * through updateTiles. If writing to the byte buffer fails, the method returns before the
     * record store is touched.
     */
    private void saveProgress() {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try {
            dataOut.writeByte(saveSlot);
            dataOut.writeBoolean(musicEnabled);
            dataOut.writeBoolean(sfxEnabled);
            dataOut.writeByte(stage);
            dataOut.writeByte(tiles[0][stage].state);
            dataOut.writeByte(tiles[1][stage].state);
            dataOut.writeByte(tiles[2][stage].state);
            dataOut.writeByte(tiles[3][stage].state);
            dataOut.writeByte(lives);
            dataOut.close();
        }
        catch (Exception e) {
            try {
                dataOut.close();
                return;
            }
            catch (Exception closeError) {
                return;
            }
        }
        finally {
            try {
                dataOut.close();
            }
            catch (Exception e) {}
        }
        try {
            dataOut.close();
        }
        catch (Exception e) {}
        // Reached only when every write succeeded.
        writeRecord("MyZoo", byteOut.toByteArray());
    }

    /**
     * Deletes the store and recreates it holding one record, so the data lands at record ID 1, the
     * first ID a new store assigns and the one openRecord reads. Failures are swallowed.
     */
    private void writeRecord(String name, byte[] data) {
        deleteRecord(name);
        try {
            RecordStore recordStore;
            (recordStore = BundleManager.rewriteOpenRecordStore1(name, true)).addRecord(data, 0, data.length);
            recordStore.closeRecordStore();
        }
        catch (Exception e) {}
    }

    /**
     * A missing store throws RecordStoreNotFoundException, which is ignored, so the first save
     * works without an existing store.
     */
    private static void deleteRecord(String name) {
        try {
            RecordStore.deleteRecordStore(BundleManager.rewriteDeleteRecordStore1(name));
        }
        catch (Exception e) {}
    }

    /**
     * Opens without creating, so a missing store throws and yields null, which callers must
     * handle. The record's bytes are wrapped in a memory stream, letting the store close before
     * returning.
     */
    private static DataInputStream openRecord(String name) {
        RecordStore recordStore = null;
        try {
            recordStore = BundleManager.rewriteOpenRecordStore1(name, false);
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(1)));
            recordStore.closeRecordStore();
            return input;
        }
        catch (Exception e) {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            }
            catch (Exception closeError) {}
            return null;
        }
    }

    /**
     * Returns a value from 0 to bound - 1 from the shared Random; a bound of 0 or less throws
     * IllegalArgumentException.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Any int value, negatives included.
     */
    public static int nextRandom() {
        return random.nextInt();
    }

    // 16.16 fixed-point division.
    public static final int fixedDiv(int dividend, int divisor) {
        // The dividend is widened to long and shifted by 32 so it cannot overflow; the quotient
        // then has 32 fraction bits and >>16 brings it back to 16. Example: 3.0 (196608) divided
        // by 2.0 (131072) gives 98304, which is 1.5. A divisor of 0 throws ArithmeticException,
        // and results outside the int range are cut by the cast.
        long val = dividend;
        return (int) ((val << 32) / divisor >> 16);
    }

    // 16.16 fixed-point multiplication.
    public static final int fixedMul(int left, int right) {
        // The product of two 16.16 values has 32 fraction bits and is computed in long to avoid
        // overflow, then >>16 restores 16. Example: 1.5 (98304) times 2.0 (131072) gives 196608,
        // which is 3.0. The shift is arithmetic, so negative results round toward negative
        // infinity.
        long val = left;
        return (int) ((val * right) >> 16);
    }

    /**
     * Pointer callbacks post Integer[]{x, y} events handled on the loop thread: 16 for press, 18
     * for release, 17 for drag.
     */
    public final void pointerPressed(int x, int y) {
        postEvent(new Event((short) 16, new Integer[] {
            new Integer(x), new Integer(y)
        }));
    }

    public final void pointerReleased(int x, int y) {
        postEvent(new Event((short) 18, new Integer[] {
            new Integer(x), new Integer(y)
        }));
    }

    public final void pointerDragged(int x, int y) {
        postEvent(new Event((short) 17, new Integer[] {
            new Integer(x), new Integer(y)
        }));
    }

    /**
     * Registers a file name without loading it; the returned ID is the index it was appended at,
     * so IDs run 0, 1, 2 in call order, and the cache slot starts null.
     */
    private static short addImage(String fileName) {
        short id = (short) imageTable.size();
        Object[] obj;
        (obj = new Object[2])[0] = fileName;
        obj[1] = null;
        imageTable.addElement(obj);
        return id;
    }

    /**
     * Loads the image on first request from "/" plus the stored file name and caches it; later
     * calls return the cached object until clearCache or clearImage empties the slot. Any failure,
     * including a bad index or missing file, returns null and leaves the slot empty so the next
     * call retries.
     */
    public static Image getImage(int index) {
        try {
            Object[] obj;
            if ((obj = (Object[]) imageTable.elementAt(index))[1] == null) {
                obj[1] = Image.createImage(BundleManager.rewriteResource1(new StringBuffer().append("/").append((String) obj[0]).toString()));
            }
            return (Image) obj[1];
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Registers the image as a single-frame sprite by giving frame size 0.
     */
    private static short addStaticSprite(int imageId) {
        return addSprite(imageId, 0, 0);
    }

    /**
     * Stores the image ID and frame size, cast to short, without building the Sprite, and returns
     * the new spriteTable index.
     */
    private static short addSprite(int imageId, int frameWidth, int frameHeight) {
        short id = (short) spriteTable.size();
        Object[] obj;
        (obj = new Object[4])[0] = new Short((short) imageId);
        obj[1] = new Short((short) frameWidth);
        obj[2] = new Short((short) frameHeight);
        obj[3] = null;
        spriteTable.addElement(obj);
        return id;
    }

    /**
     * Builds and caches the Sprite on first use: with a positive frame width and height the image
     * is split into frames of that size, otherwise one frame covers the whole image. If the image
     * cannot be loaded the slot stays null and null is returned, so a later call tries again; a
     * Sprite constructor exception also yields null.
     */
    public static Sprite getSprite(int index) {
        try {
            Object[] obj;
            if ((obj = (Object[]) spriteTable.elementAt(index))[3] == null) {
                short imgIdx = ((Short) obj[0]).shortValue();
                short frameW = ((Short) obj[1]).shortValue();
                short frameH = ((Short) obj[2]).shortValue();
                Image img;
                if ((img = getImage(imgIdx)) != null) {
                    obj[3] = (frameW > 0) && (frameH > 0) ? new Sprite(img, frameW, frameH) : new Sprite(img);
                }
            }
            return (Sprite) obj[3];
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the sprite ID with an empty cache slot and returns the new fontTable index.
     */
    private static short addFont(int spriteId) {
        short id = (short) fontTable.size();
        Object[] obj;
        (obj = new Object[2])[0] = new Short((short) spriteId);
        obj[1] = null;
        fontTable.addElement(obj);
        return id;
    }

    /**
     * Wraps the font's sprite in a BitmapFont on first use and caches it; any exception returns
     * null.
     */
    public static BitmapFont getFont(int index) {
        try {
            Object[] obj;
            if ((obj = (Object[]) fontTable.elementAt(index))[1] == null) {
                obj[1] = new BitmapFont(getSprite(((Short) obj[0]).shortValue()));
            }
            return (BitmapFont) obj[1];
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops one cached image so the next getImage reloads it; a cached Sprite built from it is not
     * cleared.
     */
    public static void clearImage(int index) {
        try {
            ((Object[]) imageTable.elementAt(index))[1] = null;
        }
        catch (Exception e) {}
    }

    /**
     * Empties every cached image, sprite and font slot while keeping the registrations, so IDs
     * stay valid and assets reload on demand. Fonts get releaseSprite before their slot is
     * cleared, and System.gc then asks the VM to reclaim what was dropped. Called at each screen
     * switch, so a new screen holds only what it loads.
     */
    private static void clearCache() {
        for (int idx = 0; idx < imageTable.size(); idx++) {
            ((Object[]) imageTable.elementAt(idx))[1] = null;
        }
        for (int idx = 0; idx < spriteTable.size(); idx++) {
            ((Object[]) spriteTable.elementAt(idx))[3] = null;
        }
        for (int idx = 0; idx < fontTable.size(); idx++) {
            Object[] obj;
            if ((obj = (Object[]) fontTable.elementAt(idx))[1] != null) {
                ((BitmapFont) obj[1]).releaseSprite();
                obj[1] = null;
            }
        }
        System.gc();
    }
}
