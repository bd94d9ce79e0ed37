package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.GameRunner.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.AfterClass;
import org.junit.Test;

/** The start, the first run and the menus, driven by keys in the running game. */
public class MenusTest {
	@AfterClass
	public static void end() throws Exception {
		stop();
	}

	/** Starts the game and passes both publisher splashes. */
	static void passSplashes(boolean moreGames, boolean freshPhone) throws Exception {
		start(moreGames, freshPhone);
		final SplashScreen2 first = (SplashScreen2) waitFor(SplashScreen2.class);
		key(FIRE);
		waitUntil("the second splash", () -> shown(SplashScreen2.class) != first && shown(SplashScreen2.class) != null);
		key(FIRE);
	}

	/** From a fresh phone to the main menu: English, no sound, the title screen. */
	static MainMenu toMainMenu(boolean moreGames) throws Exception {
		passSplashes(moreGames, true);
		waitFor(OptionsScreen.class);
		key(FIRE);
		waitFor(OptionsMenu2.class);
		key(SOFT_RIGHT);
		waitFor(SplashScreen.class);
		key(FIRE);
		return (MainMenu) waitFor(MainMenu.class);
	}

	static String label(ScrollMenu menu, int item) {
		return ((WrappedText) ((Object[]) menu.items.elementAt(item))[1]).text;
	}

	/** Moves the menu's cursor to the item and chooses it. */
	static void choose(ScrollMenu menu, int item) throws Exception {
		while (menu.selected > item) {
			key(UP);
		}
		while (menu.selected < item) {
			key(DOWN);
		}
		key(FIRE);
	}

	@Test
	public void startShowsBothSplashesThenAsksForTheLanguage() throws Exception {
		start(false, true);
		SplashScreen2 first = (SplashScreen2) waitFor(SplashScreen2.class);
		assertNotNull(first.caption);
		key(FIRE);
		waitUntil("the second splash", () -> shown(SplashScreen2.class) != first && shown(SplashScreen2.class) != null);
		assertNull(((SplashScreen2) shown(SplashScreen2.class)).caption);
		key(FIRE);
		waitFor(OptionsScreen.class);
	}

	@Test
	public void firstRunStoresTheLanguageAndTextsFollowIt() throws Exception {
		passSplashes(false, true);
		OptionsScreen languages = (OptionsScreen) waitFor(OptionsScreen.class);
		assertEquals("Deutsch", label(languages.menu, 1));
		choose(languages.menu, 1);
		OptionsMenu2 prompt = (OptionsMenu2) waitFor(OptionsMenu2.class);
		assertEquals(2, Game.saveSlot);
		assertEquals("Ton einschalten?", prompt.titleLabel.text);
		// The choice was saved: the next start reads it and skips the language list.
		passSplashes(false, false);
		prompt = (OptionsMenu2) waitFor(OptionsMenu2.class);
		assertEquals(2, Game.saveSlot);
		assertEquals("Ton einschalten?", prompt.titleLabel.text);
	}

	@Test
	public void soundPromptSetsTheMusicAndTheTitleLeadsToTheMenu() throws Exception {
		passSplashes(false, true);
		waitFor(OptionsScreen.class);
		key(FIRE);
		waitFor(OptionsMenu2.class);
		key(FIRE);
		waitFor(SplashScreen.class);
		assertTrue(Game.musicEnabled);
		assertFalse(Game.musicPlayer.paused);
		key(SOFT_LEFT);
		waitFor(MainMenu.class);

		passSplashes(false, false);
		waitFor(OptionsMenu2.class);
		key(SOFT_RIGHT);
		waitFor(SplashScreen.class);
		assertFalse(Game.musicEnabled);
		assertTrue(Game.musicPlayer.paused);
		long shownAt = System.currentTimeMillis();
		waitFor(MainMenu.class);
		assertTrue(System.currentTimeMillis() - shownAt >= 4000L);
	}

	@Test
	public void aSecondMidiWaitsForTheFirstFromItsFirstPlay() throws Exception {
		// The game's own slots, on a device that plays MIDI and mixes sounds.
		MusicPlayer music = new MusicPlayer(3);
		music.midiSupported = true;
		music.mixingSupported = true;
		music.setSource(0, "/music.mid", -1, -1L);
		music.setSource(1, "/match3.mid", 1, -1L);
		music.play(0);
		music.play(1);
		assertTrue(music.isPlaying(0));
		assertFalse(music.isPlaying(1));
		music.closeAll();
	}

	/** Marks the first building built, as a won mini game does, and shows the menu again. */
	static MainMenu withProgress(MainMenu menu) throws Exception {
		Game.tiles[0][0].state = 2;
		choose(menu.menu, 1);
		waitFor(OptionsScene.class);
		key(SOFT_RIGHT);
		return (MainMenu) waitFor(MainMenu.class);
	}

	@Test
	public void mainMenuMovesAndOffersContinueOnlyWithProgress() throws Exception {
		MainMenu menu = toMainMenu(false);
		assertEquals(5, menu.menu.items.size());
		assertEquals(StringTable.getString(5), label(menu.menu, 0));
		key(DOWN);
		assertEquals(1, menu.menu.selected);
		key(DOWN);
		assertEquals(2, menu.menu.selected);
		key(UP);
		assertEquals(1, menu.menu.selected);
		menu = withProgress(menu);
		assertEquals(6, menu.menu.items.size());
		assertEquals(StringTable.getString(4), label(menu.menu, 0));
		choose(menu.menu, 0);
		assertEquals(0, ((GameScreen) waitFor(GameScreen.class)).mode);
		assertEquals(2, Game.tiles[0][0].state);
	}

	@Test
	public void newGameWithProgressWarnsThenResets() throws Exception {
		MainMenu menu = withProgress(toMainMenu(false));
		Game.lives = 1;
		choose(menu.menu, 1);
		waitFor(MainMenu2.class);
		key(SOFT_RIGHT);
		menu = (MainMenu) waitFor(MainMenu.class);
		assertEquals(2, Game.tiles[0][0].state);
		choose(menu.menu, 1);
		waitFor(MainMenu2.class);
		key(FIRE);
		assertEquals(1, ((GameScreen) waitFor(GameScreen.class)).mode);
		assertEquals(1, Game.tiles[0][0].state);
		assertEquals(3, Game.lives);
		assertEquals(0, Game.stage);
	}

	@Test
	public void optionsToggleTheSoundAndChangeTheLanguage() throws Exception {
		MainMenu menu = toMainMenu(false);
		choose(menu.menu, 1);
		OptionsScene options = (OptionsScene) waitFor(OptionsScene.class);
		assertFalse(Game.musicEnabled);
		choose(options.menu, 0);
		waitUntil("music on", () -> Game.musicEnabled);
		assertTrue(((ToggleSprite) ((Object[]) options.menu.items.elementAt(0))[0]).isOn);
		choose(options.menu, 1);
		OptionsMenu languages = (OptionsMenu) waitFor(OptionsMenu.class);
		choose(languages.menu, 3);
		options = (OptionsScene) waitFor(OptionsScene.class);
		assertEquals(6, Game.saveSlot);
		assertEquals(StringTable.getString(10), label(options.menu, 0));
		assertEquals("Sonido", StringTable.getString(10));
		key(SOFT_RIGHT);
		waitFor(MainMenu.class);
	}

	@Test
	public void helpAndAboutTurnPagesAndGoBack() throws Exception {
		MainMenu menu = toMainMenu(false);
		choose(menu.menu, 2);
		PagedTextBox text = ((HelpScene) waitFor(HelpScene.class)).helpText;
		turnPages(text);
		key(SOFT_RIGHT);
		menu = (MainMenu) waitFor(MainMenu.class);
		choose(menu.menu, 3);
		text = ((GameHud) waitFor(GameHud.class)).aboutText;
		assertEquals(StringTable.getString(20), text.text);
		turnPages(text);
		key(SOFT_RIGHT);
		waitFor(MainMenu.class);
	}

	@Test(timeout = 60000L)
	public void textNarrowerThanOneLetterStillWraps() throws Exception {
		start(false, false);
		waitFor(SplashScreen2.class);
		assertEquals(3, Game.getFont(Game.font).wrapText("Zoo", 0).size());
	}

	static void turnPages(PagedTextBox text) throws Exception {
		assertTrue(text.pageCount > 1);
		assertEquals(0, text.pageIndex);
		key(RIGHT);
		assertEquals(1, text.pageIndex);
		key(LEFT);
		key(LEFT);
		assertEquals(0, text.pageIndex);
	}

	@Test
	public void quitAsksThenEndsTheGame() throws Exception {
		MainMenu menu = toMainMenu(false);
		choose(menu.menu, 4);
		waitFor(MainScene.class);
		key(SOFT_RIGHT);
		menu = (MainMenu) waitFor(MainMenu.class);
		key(SOFT_RIGHT);
		waitFor(MainScene.class);
		key(FIRE);
		assertTrue(waitForEnd());
	}

	@Test
	public void moreGamesBrowsesAndOpensTheLink() throws Exception {
		MainMenu menu = toMainMenu(true);
		assertEquals(StringTable.getString(3), label(menu.menu, 0));
		choose(menu.menu, 0);
		waitFor(MenuScreen.class);
		key(RIGHT);
		waitUntil("the next game", () -> Game.moreGamesIndex == 1);
		key(LEFT);
		key(LEFT);
		waitUntil("the last game", () -> Game.moreGamesIndex == 2);
		waitFor(MenuScreen.class);
		key(FIRE);
		assertTrue(waitForEnd());
	}

	@Test
	public void hidingPausesAndShowingResumes() throws Exception {
		toMainMenu(false);
		Display display = Display.getDisplay(Game.midlet);
		display.setCurrent(new Form("away"));
		waitUntil("the pause", () -> game.paused);
		Thread.sleep(300);
		assertTrue(game.paused);
		display.setCurrent(game);
		waitUntil("the resume", () -> !game.paused);
	}

	@Test
	public void sizeChangeLaysTheScreenOutAgain() throws Exception {
		MainMenu menu = toMainMenu(false);
		game.sizeChanged(240, 320);
		waitUntil("the new size", () -> Game.screenWidth == 240 && Game.screenHeight == 320);
		assertSame(menu, waitFor(MainMenu.class));
		waitUntil("the banner centred", () -> menu.banner.x == 120 - menu.banner.width / 2);
		assertEquals(240, Game.renderer.viewWidth);
	}
}
