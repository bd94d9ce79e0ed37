/*
 * Drives the running game with key presses, taps and Game's shared static fields to check the zoo
 * view, the category and shop screens, the rank counter, saved progress and the stage rules. Most
 * tests reach a screen through MenusTest and the helpers here, mark tiles as built, wait for a
 * screen class with waitFor and then read that screen's widgets. A widget counts as drawn only
 * while it sits in the renderer's sprite list. Because tests write Game's static fields directly,
 * resetStage clears the stage and the won flag after each test, and stop ends the game once the
 * class is done. The stage-rule tests call table first, which stops the game before replacing
 * Game.tiles with a fresh four-by-nine grid, and then call Game's rule methods directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.GameRunner.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;

/** The zoo behind the main menu: map view, categories, shop, world rank, saved progress, stage rules. */
public class ZooTest {
	/**
	 * Runs once, after every test in the class has finished.
	 */
	@AfterClass
	public static void end() throws Exception {
		stop();
	}

	@After
	public void resetStage() {
		// Several tests set the stage or the won flag, so without this reset a later test could
		// begin at stage 8 or with the game already won.
		Game.stage = 0;
		Game.gameWon = false;
	}

	/** Waits for the screen and a few frames, so that it has shown and laid out its widgets. */
	static <T extends Widget> T screen(Class<T> type) throws Exception {
		// type.cast throws if waitFor hands back a widget of another class, so callers get a typed
		// screen without their own cast.
		T w = type.cast(waitFor(type));
		Thread.sleep(200);
		return w;
	}

	static boolean on(Widget w) {
		// Only membership in the sprite list is checked, not the widget's visible flag.
		return Game.renderer.sprites.contains(w);
	}

	/** Taps a widget at its centre, as a touch screen does. */
	static void tap(Widget w) throws Exception {
		// The press and the release go to the same point, and the pause lets the game act on the
		// tap before the next assertion.
		int x = w.centerX(), y = w.centerY();
		game.pointerPressed(x, y);
		game.pointerReleased(x, y);
		Thread.sleep(150);
	}

	/** Where the isometric map puts a building's picture: its bottom edge on the cell. */
	static void assertPlaced(ZooTile t, Widget w, int originX, int originY, int stepX, int stepY, int half) {
		// Each step in column or layer moves right by stepX: with col 1, layer 0, stepX 20 and
		// originX 10, x is 30.
		assertEquals(originX + (t.col + t.layer) * stepX, w.x);
		// The y count is col + row - 1 - layer cell steps down, plus half a cell, minus the
		// picture height: with row 0, col 1 and layer 0 the count is 0, so y = originY + half -
		// height.
		assertEquals(originY + (t.col + t.row - 1 - t.layer) * stepY + half - w.height, w.y);
	}

	/** Marks buildings built, given as pairs of row and column. */
	static void build(int... at) {
		// Arguments come as row, column pairs, so i steps by two and the count must be even.
		for (int i = 0; i < at.length; i += 2) {
			// State 2 means built; assertItem reads 0 as locked and 1 as available.
			Game.tiles[at[i]][at[i + 1]].state = 2;
		}
	}

	/** A player with the first building: Continue shows the zoo view. */
	static GameScreen zoo(int... built) throws Exception {
		MainMenu menu = MenusTest.withProgress(MenusTest.toMainMenu(false));
		// build runs after withProgress, so its marks add to that progress before Continue (item
		// 0) is chosen.
		build(built);
		MenusTest.choose(menu.menu, 0);
		return screen(GameScreen.class);
	}

	static LevelSelectScreen categories() throws Exception {
		zoo();
		// FIRE on the zoo view opens the categories.
		key(FIRE);
		return screen(LevelSelectScreen.class);
	}

	/** The zoo view as the won mini game shows it: the selected building has just been built. */
	static GameScreen afterWin(ZooTile won) throws Exception {
		// The tile is built and selected before event 38 is posted, so the zoo view that handles
		// the event finds the new building in place.
		won.state = 2;
		Game.selectedTile = won;
		Game.postEvent(new Event((short) 38));
		GameScreen zoo = (GameScreen) waitFor(GameScreen.class);
		// waitFor can return before the view has made its cells and new-building sprite, so the
		// test waits for both.
		waitUntil("the zoo view shown", () -> zoo.cells != null && zoo.newBuilding != null);
		return zoo;
	}

	@Test
	public void zooViewShowsTheNewestBuildingOfEachRowAndTheRank() throws Exception {
		// Rows 0 and 2 then hold built tiles, so two cells are shown; each row's newest is its
		// highest built column, here (0,1) and (2,0).
		GameScreen zoo = zoo(0, 1, 2, 0);
		assertEquals(0, zoo.mode);
		assertEquals(2, zoo.cellCount);
		ZooTile[] newest = {Game.tiles[0][1], Game.tiles[2][0]};
		for (int i = 0; i < 2; i++) {
			assertSame(newest[i], zoo.cells[i][0]);
			// Each cell pairs its tile in slot 0 with its picture in slot 1.
			SpriteView view = (SpriteView) zoo.cells[i][1];
			assertTrue(on(view));
			assertSame(Game.getImage(newest[i].imageIndex), view.image);
			assertPlaced(newest[i], view, zoo.gridX, zoo.gridY, zoo.cellStepX, zoo.cellStepY, zoo.halfCell);
		}
		assertSame(zoo.rankPanel, shown(CountdownHud.class));
		// FIRE goes to the categories (every test that calls categories() passes there).
		key(SOFT_RIGHT);
		// SOFT_RIGHT leaves the zoo view for the main menu.
		waitFor(MainMenu.class);
	}

	@Test
	public void newGameShowsTheWelcomeDialogsThenTheCategoriesWithTheirHint() throws Exception {
		MainMenu menu = MenusTest.toMainMenu(false);
		MenusTest.choose(menu.menu, 0);
		GameScreen zoo = screen(GameScreen.class);
		assertEquals(1, zoo.mode);
		// The welcome dialog joins two strings with a blank line between them.
		assertEquals(StringTable.getString(39) + "\n\n" + StringTable.getString(53), zoo.dialog.text);
		key(FIRE);
		assertEquals(2, zoo.mode);
		assertFalse(Game.showWelcome);
		assertEquals(StringTable.getString(41), zoo.dialog.text);
		// Taken as the second dialog closes, so the check below proves that the move to the
		// categories waited at least two seconds.
		long closed = System.currentTimeMillis();
		key(FIRE);
		assertEquals(0, zoo.mode);
		assertFalse(Game.showRankHint);
		// Two seconds later the zoo view goes by itself to the categories, which show their hint.
		LevelSelectScreen categories = screen(LevelSelectScreen.class);
		assertTrue(System.currentTimeMillis() - closed >= 2000L);
		assertEquals(StringTable.getString(26), categories.firstStepsBox.text);
		// While the first-steps box is open, the next arrow is hidden and RIGHT leaves the row
		// unchanged.
		assertFalse(categories.nextButton.visible);
		int row = categories.selected;
		key(RIGHT);
		assertEquals(row, categories.selected);
		key(FIRE);
		assertFalse(Game.showFirstSteps);
		assertNull(categories.firstStepsBox);
		assertTrue(categories.nextButton.visible);
		key(RIGHT);
		// Once the box is closed, RIGHT moves through the four rows and wraps from 3 to 0.
		assertEquals((row + 1) % 4, categories.selected);
	}

	@Test
	public void wonBuildingFadesInOverTheOneItReplacesWithSparks() throws Exception {
		MenusTest.toMainMenu(false);
		// Only (0,0) is built beforehand, so the won (0,1) replaces it; here cells[0] holds the
		// replaced tile and cells[1] the won one.
		build(0, 0);
		GameScreen zoo = afterWin(Game.tiles[0][1]);
		SpriteView old = zoo.oldBuilding, built = zoo.newBuilding;
		SpriteView[] sparks = zoo.sparks;
		assertSame(Game.tiles[0][0], zoo.cells[0][0]);
		assertSame(Game.tiles[0][1], zoo.cells[1][0]);
		assertSame(Game.getImage(Game.tiles[0][0].imageIndex), old.image);
		assertSame(Game.getImage(Game.tiles[0][1].imageIndex), built.image);
		assertPlaced(Game.tiles[0][0], old, zoo.gridX, zoo.gridY, zoo.cellStepX, zoo.cellStepY, zoo.halfCell);
		assertPlaced(Game.tiles[0][1], built, zoo.gridX, zoo.gridY, zoo.cellStepX, zoo.cellStepY, zoo.halfCell);
		assertTrue(sparks.length == 5 && on(sparks[0]));
		// Full opacity is alpha 100; after it, the old picture leaves the sprite list and the five
		// sparks are dropped.
		waitUntil("the new building in full", () -> built.alpha == 100);
		waitUntil("the old building gone", () -> zoo.oldBuilding == null && !on(old));
		waitUntil("the sparks gone", () -> zoo.sparks == null);
		assertFalse(on(sparks[0]) || on(sparks[4]));
		assertTrue(on(built));
	}

	@Test
	public void lastStageWonShowsTheCongratulationsWithFireworks() throws Exception {
		MenusTest.toMainMenu(false);
		for (int i = 0; i < 36; i++) {
			// i / 9 and i % 9 walk all 36 tiles row by row: i = 10 is row 1, column 1.
			build(i / 9, i % 9);
		}
		// The last stage and the won flag are set before the win, so the zoo view enters mode 3.
		Game.stage = 8;
		Game.gameWon = true;
		GameScreen zoo = afterWin(Game.tiles[3][8]);
		assertEquals(3, zoo.mode);
		// The congratulations are not drawn at once; they appear only after a delay.
		assertFalse(on(zoo.dialog));
		waitUntil("the congratulations", () -> on(zoo.dialog));
		assertEquals(StringTable.getString(54), zoo.dialog.text);
		assertTrue(zoo.flyers[0].visible);
		// The first flyer's x is kept so that the wait below can see it move.
		final int x = zoo.flyers[0].x;
		waitUntil("the fireworks flying", () -> zoo.flyers[0].x != x);
		waitUntil("a burst", () -> zoo.sparkles[0].visible);
		key(FIRE);
		// FIRE removes the dialog and the left button and keeps the right one.
		assertFalse(on(zoo.dialog) || on(zoo.leftButton));
		assertTrue(on(zoo.rightButton));
	}

	@Test
	public void categoriesBrowseByKeysAndArrowsAndOfferAMenu() throws Exception {
		LevelSelectScreen categories = categories();
		for (int i = 0; i < 4; i++) {
			SpriteView preview = categories.categoryPreviews[i];
			assertTrue(on(preview));
			// Row 0 previews the first building; the other rows use groundImage offset by the row,
			// so row 2 shows image groundImage + 2.
			assertSame(Game.getImage(i == 0 ? Game.tiles[0][0].imageIndex : Game.groundImage + i), preview.image);
			assertPlaced(Game.tiles[i][0], preview, categories.originX, categories.originY, categories.tileStepX,
					categories.tileStepY, categories.tileHalf);
			// The domestic enclosures' big slot lies at the top, as the help says.
			assertTrue(i == 0 || preview.y + preview.height > categories.categoryPreviews[0].y + categories.categoryPreviews[0].height);
		}
		assertSame(categories.rankPanel, shown(CountdownHud.class));
		int row = categories.selected;
		assertChosen(categories, row);
		key(RIGHT);
		assertChosen(categories, (row + 1) % 4);
		key(LEFT);
		key(LEFT);
		// Two LEFTs from row + 1 reach row - 1, written (row + 3) % 4 to stay non-negative: from
		// row 0 this is 3.
		assertChosen(categories, (row + 3) % 4);
		// The next arrow wraps from (row + 3) % 4 back to row.
		tap(categories.nextButton);
		assertChosen(categories, row);
		tap(categories.prevButton);
		assertChosen(categories, (row + 3) % 4);
		key(SOFT_RIGHT);
		assertTrue(categories.menu.visible);
		// While the menu is open, the name and the arrows are hidden.
		assertFalse(categories.nameLabel.visible || categories.prevButton.visible);
		assertEquals(2, categories.menu.items.size());
		assertEquals(StringTable.getString(4), MenusTest.label(categories.menu, 0));
		assertEquals(StringTable.getString(43), MenusTest.label(categories.menu, 1));
		MenusTest.choose(categories.menu, 0);
		assertFalse(categories.menu.visible);
		assertTrue(categories.nameLabel.visible && categories.prevButton.visible);
		key(RIGHT);
		// Item 0 closes the menu, and RIGHT from (row + 3) % 4 gives back row, so browsing works
		// again.
		assertEquals(row, categories.selected);
		key(SOFT_RIGHT);
		// Item 1 leaves for the main menu.
		MenusTest.choose(categories.menu, 1);
		waitFor(MainMenu.class);
	}

	/** The chosen row glows (blinking) over its place and is named; the others do not glow. */
	static void assertChosen(LevelSelectScreen categories, int row) throws Exception {
		assertEquals(row, categories.selected);
		// Row names are strings 32 to 35, one per row.
		assertEquals(StringTable.getString(32 + row), categories.nameLabel.text);
		GlowSprite glow = categories.categoryGlows[row];
		assertEquals(categories.categoryPreviews[row].centerX(), glow.centerX());
		assertEquals(categories.categoryPreviews[row].centerY(), glow.centerY());
		// Seeing the glow shown and then hidden proves that it blinks rather than staying on.
		waitUntil("the glow on", () -> glow.visible);
		waitUntil("the glow blinking", () -> !glow.visible);
		for (int i = 0; i < 4; i++) {
			assertTrue(i == row || !categories.categoryGlows[i].visible);
		}
	}

	@Test
	public void shopShowsTheRowTextOnceBrowsesItsNineItemsAndSellsTheAvailableOne() throws Exception {
		LevelSelectScreen categories = categories();
		// Row 2 is chosen because the shop checks below read row 2's tiles.
		while (categories.selected != 2) {
			key(RIGHT);
		}
		// Column 0 built, column 1 available and the hint flag set make the shop open on item 1
		// with its first-visit text.
		build(2, 0);
		Game.tiles[2][1].state = 1;
		Game.showShopHint[2] = true;
		// FIRE opens the chosen row's shop, with its first-visit text.
		key(FIRE);
		ItemSelectScreen shop = screen(ItemSelectScreen.class);
		assertEquals(2, Game.selectedCategory);
		assertEquals(StringTable.getString(30), shop.hintBox.text);
		// The name label stays off while the hint box covers the screen.
		assertFalse(on(shop.nameLabel));
		key(FIRE);
		assertFalse(Game.showShopHint[2]);
		assertFalse(on(shop.hintBox));
		// It opens on the available item; RIGHT goes through all nine and back round.
		for (int k = 0; k <= 9; k++) {
			// Ten presses starting at item 1 show items 1 to 8, then 0, then 1; the last RIGHT
			// leaves item 2 selected, so the two LEFTs below reach item 0.
			int item = (1 + k) % 9;
			assertItem(shop, item);
			key(RIGHT);
		}
		key(LEFT);
		key(LEFT);
		assertItem(shop, 0);
		// The previous arrow wraps from item 0 to item 8.
		tap(shop.prevButton);
		assertItem(shop, 8);
		tap(shop.nextButton);
		assertItem(shop, 0);
		key(SOFT_RIGHT);
		screen(LevelSelectScreen.class);
		key(FIRE);
		shop = screen(ItemSelectScreen.class);
		// The hint flag is now false, so a reopened shop has no hint box and opens again on
		// available item 1.
		assertNull(shop.hintBox);
		assertItem(shop, 1);
		key(LEFT);
		// On built item 0, FIRE selects no tile and the shop stays.
		key(FIRE);
		Thread.sleep(200);
		assertNull(Game.selectedTile);
		assertSame(shop, shown(ItemSelectScreen.class));
		key(RIGHT);
		// On available item 1, FIRE starts a game for that tile.
		key(FIRE);
		waitFor(GameState.class);
		assertSame(Game.tiles[2][1], Game.selectedTile);
	}

	/** The item's picture and name; a padlock when locked, the buy key when available, 'sold' when built. */
	static void assertItem(ItemSelectScreen shop, int item) {
		ZooTile tile = Game.tiles[2][item];
		assertEquals(item, shop.selected);
		assertTrue(on(shop.itemSprite));
		assertSame(Game.getImage(tile.itemId), shop.itemSprite.image);
		// Item names are strings 75 to 83.
		assertEquals(StringTable.getString(75 + item), shop.nameLabel.text);
		// Each of the three icons is drawn exactly when the tile has its matching state.
		assertEquals(tile.state == 0, on(shop.padlockIcon));
		assertEquals(tile.state == 1, on(shop.leftButton));
		assertEquals(tile.state == 2, on(shop.soldIcon));
	}

	@Test
	public void rankDrainsTowardsTheBuiltValueThenGainsSmallAmounts() throws Exception {
		MenusTest.toMainMenu(false);
		build(0, 0);
		// A rank one digit longer than the one to come, so that the number and arrow must move; no
		// drain left from an earlier game, as in a new process.
		Game.score = 2000000;
		CountdownHud.drainStep = 0;
		CountdownHud rank = afterWin(Game.tiles[0][1]).rankPanel;
		// Two buildings of 36: 34 * 20000 and a random part below 10000.
		assertTrue(rank.threshold >= 680000 && rank.threshold < 690000);
		// The win started a drain, shown by arrow frame 0.
		assertTrue(CountdownHud.drainStep > 0);
		assertEquals(0, rank.rankArrow.frame);
		final int start = Game.score;
		waitUntil("a drain step", () -> Game.score < start);
		// The drain stops exactly at the threshold and sets the step back to 0.
		waitUntil("the drain at its end", () -> Game.score == rank.threshold && CountdownHud.drainStep == 0);
		Thread.sleep(100);
		assertLaidOut(rank);
		rank.bonusTimer = 1;
		// The wait lasts until the timer counts from 1 to 150; by then the score has grown by less
		// than 100 and the arrow shows frame 1.
		waitUntil("a random gain", () -> rank.bonusTimer >= 150);
		Thread.sleep(100);
		assertTrue(Game.score - rank.threshold < 100);
		assertEquals(1, rank.rankArrow.frame);
		assertLaidOut(rank);
	}

	/** The dotted number centred under the title, the arrow right of it. */
	static void assertLaidOut(CountdownHud rank) {
		String digits = String.valueOf(Game.score);
		// A dot goes before the last three digits, so 680123 reads 680.123; the score here always
		// has at least six digits.
		assertEquals(digits.substring(0, digits.length() - 3) + "." + digits.substring(digits.length() - 3), rank.valueLabel.text);
		// The value is centred under the title: title x 10, width 100 and value width 40 give 10 +
		// 50 - 20 = 40.
		assertEquals(rank.titleLabel.x + rank.titleLabel.width / 2 - rank.valueLabel.width / 2, rank.valueLabel.x);
		assertEquals(rank.titleLabel.y + rank.titleLabel.height, rank.valueLabel.y);
		// The arrow starts half its own width to the right of the number's right edge.
		assertEquals(rank.valueLabel.x + rank.valueLabel.width + rank.rankArrow.width / 2, rank.rankArrow.x);
	}

	@Test
	public void progressSurvivesARestartAndTheMenuOffersContinue() throws Exception {
		MainMenu menu = MenusTest.withProgress(MenusTest.toMainMenu(false));
		Game.stage = 1;
		// Column 1's states by row: built, available, built, locked.
		byte[] states = {2, 1, 2, 0};
		build(0, 0, 1, 0, 2, 0, 3, 0);
		for (int r = 0; r < 4; r++) {
			Game.tiles[r][1].state = states[r];
		}
		Game.lives = 2;
		Game.saveSlot = 2;
		Game.musicEnabled = true;
		MenusTest.choose(menu.menu, 0);
		waitFor(GameScreen.class);
		// A restart with the record store kept: the saved language skips the language list.
		MenusTest.passSplashes(false, false);
		OptionsMenu2 prompt = (OptionsMenu2) waitFor(OptionsMenu2.class);
		// A prompt title in the saved language shows that the language list was skipped.
		assertEquals("Ton einschalten?", prompt.titleLabel.text);
		assertTrue(Game.musicEnabled);
		assertEquals(1, Game.stage);
		assertEquals(2, Game.lives);
		for (int r = 0; r < 4; r++) {
			assertEquals(2, Game.tiles[r][0].state);
			assertEquals(states[r], Game.tiles[r][1].state);
			// Column 2 was never set, so it reads 0 after the reload.
			assertEquals(0, Game.tiles[r][2].state);
		}
		key(SOFT_RIGHT);
		waitFor(SplashScreen.class);
		key(FIRE);
		menu = (MainMenu) waitFor(MainMenu.class);
		// The main menu's first item now carries the same string 4 as the categories menu.
		assertEquals(StringTable.getString(4), MenusTest.label(menu.menu, 0));
	}

	/** A table of buildings for the stage rules; the running game is ended first. */
	static void table(int stage) throws Exception {
		// The game is stopped first, so no running game uses the grid while it is replaced.
		stop();
		Game.tiles = new ZooTile[4][9];
		for (int i = 0; i < 36; i++) {
			Game.tiles[i / 9][i % 9] = new ZooTile((short) 0, (short) 0, (short) (57 + i), 2, 0, 0, 0, 0);
		}
		// The stage field is a byte, so the int is cast.
		Game.stage = (byte) stage;
	}

	@Test
	public void advanceStageOpensTheFourthRowThenTheNextStageThenWinsAfterTheLast() throws Exception {
		table(2);
		build(0, 2, 1, 2);
		Game.tiles[2][2].state = 1;
		Game.advanceStage();
		// Row 2 at column 2 is only available, so the fourth row stays locked.
		assertEquals(0, Game.tiles[3][2].state);
		build(2, 2);
		Game.advanceStage();
		// With rows 0 to 2 built at column 2, the fourth row's tile becomes available.
		assertEquals(1, Game.tiles[3][2].state);
		// Available, not yet built: the stage stays.
		Game.advanceStage();
		assertEquals(1, Game.tiles[3][2].state);
		assertEquals(2, Game.stage);
		build(3, 2);
		Game.advanceStage();
		assertEquals(3, Game.stage);
		assertFalse(Game.gameWon);
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 9; c++) {
				// Columns 0 to 2 are built; column 3 is available in rows 0 to 2 and locked in row
				// 3; later columns are locked. So r 3, c 3 gives 0.
				int expected = c < 3 ? 2 : c > 3 ? 0 : r < 3 ? 1 : 0;
				assertEquals("row " + r + " column " + c, expected, Game.tiles[r][c].state);
			}
		}
		table(8);
		build(3, 8);
		Game.advanceStage();
		// Building (3,8) at stage 8 wins the game and leaves the stage at 8.
		assertTrue(Game.gameWon);
		assertEquals(8, Game.stage);
	}

	@Test
	public void newestBuildingOfARowAndTheOneItReplaces() throws Exception {
		table(0);
		assertNull(Game.findActiveTile(1));
		build(1, 0, 1, 1);
		Game.tiles[1][2].state = 1;
		// (1,2) is only available, so the newest built tile in row 1 is column 1.
		assertSame(Game.tiles[1][1], Game.findActiveTile(1));
		assertSame(Game.tiles[1][0], Game.previousTile(Game.tiles[1][1]));
		// The replaced tile is the previous column of the same row; column 0 has none.
		assertSame(Game.tiles[3][7], Game.previousTile(Game.tiles[3][8]));
		assertNull(Game.previousTile(Game.tiles[2][0]));
	}

	@Test
	public void continueOnlyBetweenTheFirstBuildingAndTheLastOne() throws Exception {
		table(0);
		// With nothing built, Continue is refused; one built first-column tile is enough to allow
		// it.
		assertFalse(Game.canProceed());
		build(3, 0);
		assertTrue(Game.canProceed());
		table(8);
		build(0, 8, 1, 8, 2, 8, 3, 8);
		// With every last-column tile built, Continue is refused; making one available again
		// allows it.
		assertFalse(Game.canProceed());
		Game.tiles[1][8].state = 1;
		assertTrue(Game.canProceed());
	}
}
