package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.GameRunner.*;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.AfterClass;
import org.junit.Test;

/** The match-3 mini game behind the shop, reached and played by keys in the running game. */
public class MiniGameTest {
	@AfterClass
	public static void end() throws Exception {
		stop();
	}

	/** A new game from a fresh phone, then the first category's shop and its building's mini game. */
	static GameState newGameToMiniGame() throws Exception {
		MenusTest.choose(MenusTest.toMainMenu(false).menu, 0);
		return toMiniGame();
	}

	/**
	 * From the zoo view to the mini game of the first category's available building, passing the
	 * first-visit dialogs, the "Collect:" dialog included. The board comes from a fixed seed.
	 */
	static GameState toMiniGame() throws Exception {
		final GameScreen zoo = (GameScreen) waitFor(GameScreen.class);
		while (zoo.mode != 0) {
			final int mode = zoo.mode;
			key(FIRE);
			waitUntil("the next zoo dialog", () -> zoo.mode != mode);
		}
		key(FIRE);
		LevelSelectScreen categories = (LevelSelectScreen) waitFor(LevelSelectScreen.class);
		if (categories.firstStepsBox != null) {
			key(FIRE);
		}
		for (int i = 0; i < 4 && categories.selected != 0; i++) {
			key(DOWN);
		}
		assertEquals(0, categories.selected);
		key(FIRE);
		ItemSelectScreen shop = (ItemSelectScreen) waitFor(ItemSelectScreen.class);
		if (shop.hintBox != null) {
			key(FIRE);
		}
		synchronized (Game.eventQueue) {
			Game.random = new Random(7);
		}
		key(FIRE);
		final GameState g = (GameState) waitFor(GameState.class);
		assertSame(Game.tiles[0][0], Game.selectedTile);
		while (g.mode != GameState.MODE_PLAY) {
			final int mode = g.mode;
			key(FIRE);
			waitUntil("the next dialog", () -> g.mode != mode);
		}
		return g;
	}

	static void moveCursor(GameState g, int col, int row) throws Exception {
		for (int i = Math.abs(col - g.cursorCol); i > 0; i--) {
			key(col > g.cursorCol ? RIGHT : LEFT);
		}
		for (int i = Math.abs(row - g.cursorRow); i > 0; i--) {
			key(row > g.cursorRow ? DOWN : UP);
		}
		assertEquals(col, g.cursorCol);
		assertEquals(row, g.cursorRow);
	}

	/** Moves the cursor to the cell by keys, selects its orb and swaps it toward the direction key. */
	static void swap(final GameState g, int col, int row, int direction) throws Exception {
		moveCursor(g, col, row);
		key(FIRE);
		assertTrue(g.selected);
		key(direction);
		waitUntil("the swap", () -> g.phase != GameState.PHASE_IDLE);
		assertFalse(g.selected);
	}

	/** Waits until the turn has ended: no orb moves or bursts. */
	static void settle(final GameState g) throws Exception {
		waitUntil("the board at rest", () -> g.phase == GameState.PHASE_IDLE && Monster.movingCount == 0
				&& Monster.hitCount == 0);
	}

	static byte[][] kinds(GameState g) {
		byte[][] kinds = new byte[g.columns][g.rows];
		for (int c = 0; c < g.columns; c++) {
			for (int r = 0; r < g.rows; r++) {
				kinds[c][r] = g.board[c][r].kind;
			}
		}
		return kinds;
	}

	/** The kinds that stand three in a line (one bit each). */
	static int lines(byte[][] k) {
		int found = 0;
		for (int c = 0; c < k.length; c++) {
			for (int r = 0; r < k[c].length; r++) {
				if (c + 2 < k.length && k[c + 1][r] == k[c][r] && k[c + 2][r] == k[c][r]
						|| r + 2 < k[c].length && k[c][r + 1] == k[c][r] && k[c][r + 2] == k[c][r]) {
					found |= 1 << k[c][r];
				}
			}
		}
		return found;
	}

	/** A swap {col, row, key} that makes a line, one of the wanted kind where there is one. */
	static int[] findSwap(GameState g, int wanted) {
		int[] any = null;
		for (int i = 0; i < g.columns * g.rows * 2; i++) {
			int c = i / 2 % g.columns, r = i / 2 / g.columns, d = i % 2, c2 = c + 1 - d, r2 = r + d;
			if (c2 < g.columns && r2 < g.rows) {
				byte[][] k = kinds(g);
				byte kind = k[c][r];
				k[c][r] = k[c2][r2];
				k[c2][r2] = kind;
				int[] move = {c, r, d == 0 ? RIGHT : DOWN};
				if ((lines(k) & 1 << wanted) != 0) {
					return move;
				}
				any = any == null && lines(k) != 0 ? move : any;
			}
		}
		return any;
	}

	/**
	 * Lays kinds on the idle board, one string per row: a is the mission's kind, b, p, q, r and s the
	 * other five, 6 and 7 the jokers; 20 a are wanted. The layouts are drawn for the emulator's
	 * 176x220 screen. A repeat chance of 100 makes each new orb repeat the kind below it.
	 */
	static void arrange(GameState g, int jokerChance, int repeatChance, String... rows) {
		assertEquals(7, g.columns);
		assertEquals(5, g.rows);
		assertTrue(g.phase == GameState.PHASE_IDLE && Monster.movingCount == 0 && g.dialog == null);
		int mission = g.missionKinds[0];
		synchronized (Game.eventQueue) {
			for (int r = 0; r < g.rows; r++) {
				for (int c = 0; c < g.columns; c++) {
					int letter = "abpqrs67".indexOf(rows[r].charAt(c));
					g.board[c][r].kind = (byte) (letter == 0 ? mission : letter > 5 ? letter : letter - 1 < mission ? letter - 1 : letter);
				}
			}
			g.missionLeft[0] = 20;
			g.jokerChance = jokerChance;
			g.repeatChance = repeatChance;
		}
		assertEquals(0, lines(kinds(g)));
	}

	static int count(GameState g, int kind) {
		int n = 0;
		for (int c = 0; c < g.columns; c++) {
			for (int r = 0; r < g.rows; r++) {
				n += g.board[c][r].kind == kind ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void runPlayedToSuccessBuildsTheTileAndKeepsIt() throws Exception {
		final GameState g = newGameToMiniGame();
		assertEquals(1, g.missionKinds.length);
		assertEquals(8, g.missionLeft[0]);
		// The other two categories' buildings of the stage built: winning this one opens row 3's.
		assertEquals(0, Game.tiles[3][0].state);
		synchronized (Game.eventQueue) {
			g.missionLeft[0] = 3;
			Game.tiles[1][0].state = 2;
			Game.tiles[2][0].state = 2;
		}
		for (int moves = 0; g.missionLeft[0] > 0; moves++) {
			assertTrue("too many moves", moves < 10);
			int[] move = findSwap(g, g.missionKinds[0]);
			assertNotNull("no move on the board", move);
			swap(g, move[0], move[1], move[2]);
			settle(g);
		}
		waitUntil("the success", () -> g.mode == GameState.MODE_SUCCESS && g.dialog != null);
		assertEquals(StringTable.getString(48), g.dialog.text);
		assertEquals(2, Game.tiles[0][0].state);
		assertEquals(1, Game.tiles[3][0].state);
		assertEquals(3, Game.lives);
		key(FIRE);
		waitFor(GameScreen.class);
		assertNull(shown(GameState.class));

		// The next start reads the built tiles.
		MenusTest.passSplashes(false, false);
		waitFor(OptionsMenu2.class);
		assertEquals(2, Game.tiles[0][0].state);
		assertEquals(1, Game.tiles[3][0].state);
	}

	@Test
	public void timesUpCostsALifeButNotBelowNone() throws Exception {
		final GameState g = newGameToMiniGame();
		synchronized (Game.eventQueue) {
			g.timeLeft = 10;
		}
		waitUntil("time's up", () -> g.mode == GameState.MODE_TIMEUP && g.dialog != null);
		assertEquals(2, Game.lives);
		assertTrue(StringTable.getString(93).indexOf("_LIFES_") >= 0);
		assertEquals(StringTable.getString(93).replace("_LIFES_", "2"), g.dialog.text);
		key(FIRE);
		waitFor(GameScreen.class);
		assertEquals(1, Game.tiles[0][0].state);

		Game.lives = 0;
		final GameState next = toMiniGame();
		synchronized (Game.eventQueue) {
			next.timeLeft = 10;
		}
		waitUntil("time's up", () -> next.mode == GameState.MODE_TIMEUP && next.dialog != null);
		assertEquals(0, Game.lives);
		assertEquals(StringTable.getString(47), next.dialog.text);
		key(FIRE);
		waitFor(GameScreen.class);
	}

	@Test
	public void quitAsksStopsTheTimeAndCostsALife() throws Exception {
		final GameState g = newGameToMiniGame();
		key(SOFT_RIGHT);
		assertEquals(GameState.MODE_QUIT, g.mode);
		assertTrue(GameState.paused);
		assertEquals(StringTable.getString(46), g.dialog.text);
		final int time = g.timeLeft;
		Thread.sleep(200);
		assertEquals(time, g.timeLeft);
		// The right soft key again cancels: the game goes on.
		key(SOFT_RIGHT);
		assertEquals(GameState.MODE_PLAY, g.mode);
		assertFalse(GameState.paused);
		assertNull(g.dialog);
		waitUntil("the time running", () -> g.timeLeft < time);
		key(SOFT_RIGHT);
		key(FIRE);
		waitFor(GameScreen.class);
		assertEquals(2, Game.lives);
		assertEquals(1, Game.tiles[0][0].state);

		Game.lives = 0;
		final GameState next = toMiniGame();
		key(SOFT_RIGHT);
		assertEquals(StringTable.getString(45), next.dialog.text);
		key(FIRE);
		waitFor(GameScreen.class);
		assertEquals(0, Game.lives);
	}

	@Test
	public void swapWithoutALineSwapsBack() throws Exception {
		GameState g = newGameToMiniGame();
		arrange(g, 0, 0,
				"pqrspqr",
				"rspqrsp",
				"pqrspqr",
				"rspqrsp",
				"pqrspqr");
		byte[][] before = kinds(g);
		Monster orb = g.board[2][2];
		// FIRE again drops the selection: the arrow moves the cursor instead.
		moveCursor(g, 2, 2);
		key(FIRE);
		key(FIRE);
		assertFalse(g.selected);
		key(RIGHT);
		assertEquals(3, g.cursorCol);
		assertEquals(GameState.PHASE_IDLE, g.phase);

		swap(g, 2, 2, RIGHT);
		waitUntil("the swap back", () -> g.phase == GameState.PHASE_SWAP_BACK);
		settle(g);
		assertEquals(java.util.Arrays.deepToString(before), java.util.Arrays.deepToString(kinds(g)));
		assertSame(orb, g.board[2][2]);
		assertEquals(g.x + 2 * g.cellSize, orb.x);
		assertEquals(20, g.missionLeft[0]);
	}

	@Test
	public void lineOfThreeIsRemovedTheOrbsAboveFallAndNewOnesFill() throws Exception {
		GameState g = newGameToMiniGame();
		arrange(g, 0, 100,
				"pqrspqr",
				"rspqrsp",
				"pqrapqr",
				"raaqrsp",
				"pqrspqr");
		Monster[][] old = new Monster[g.columns][];
		for (int c = 0; c < g.columns; c++) {
			old[c] = g.board[c].clone();
		}
		swap(g, 3, 2, DOWN);
		settle(g);
		assertEquals(17, g.missionLeft[0]);
		for (int c = 0; c < g.columns; c++) {
			boolean hit = c >= 1 && c <= 3;
			for (int r = 0; r < g.rows; r++) {
				Monster orb = g.board[c][r];
				assertEquals(g.x + c * g.cellSize, orb.x);
				assertEquals(g.y + r * g.cellSize, orb.y);
				if (!hit || r == 4) {
					assertSame(old[c][r], orb);
				} else if (r > 0) {
					// Column 3 lost the orb that the swap brought down, and kept the one it brought up.
					assertSame(c == 3 && r == 3 ? old[3][3] : old[c][r - 1], orb);
				}
			}
			if (hit) {
				Monster fresh = g.board[c][0];
				for (int r = 0; r < g.rows; r++) {
					assertNotSame(fresh, old[c][r]);
				}
				assertEquals(g.board[c][1].kind, fresh.kind);
			}
		}
		assertEquals(0, count(g, g.missionKinds[0]));
	}

	@Test
	public void lineThatTheFallFormsCountsAndOtherKindsDoNot() throws Exception {
		GameState g = newGameToMiniGame();
		arrange(g, 0, 0,
				"pqrspqr",
				"rspqrsp",
				"paabpqr",
				"abbqrsp",
				"pqrspqr");
		final int mission = g.missionKinds[0];
		synchronized (Game.eventQueue) {
			// New orbs are never of the mission's kind.
			Game.random = new Random(3) {
				public int nextInt(int bound) {
					int value = super.nextInt(bound);
					return bound == 6 && value == mission ? (value + 1) % 6 : value;
				}
			};
		}
		// The swap lines up three b, which are not wanted; the fall lines up three a.
		swap(g, 3, 2, DOWN);
		settle(g);
		assertEquals(0, count(g, g.missionKinds[0]));
		assertEquals(17, g.missionLeft[0]);
		assertEquals(0, lines(kinds(g)));
	}

	@Test
	public void lineOfFourOrFiveLeavesAJoker() throws Exception {
		GameState g = newGameToMiniGame();
		arrange(g, 100, 100,
				"pqrspqr",
				"rspqrsp",
				"pqaspqr",
				"aabarsp",
				"pqrspqr");
		Monster moved = g.board[2][2];
		swap(g, 2, 2, DOWN);
		settle(g);
		assertSame(moved, g.board[2][3]);
		assertEquals(6, moved.kind);
		assertEquals(16, g.missionLeft[0]);

		arrange(g, 100, 100,
				"pqrspqr",
				"rspqrsp",
				"pqaspqr",
				"aabaasp",
				"pqrspqr");
		moved = g.board[2][2];
		swap(g, 2, 2, DOWN);
		settle(g);
		assertSame(moved, g.board[2][3]);
		assertEquals(7, moved.kind);
		assertEquals(15, g.missionLeft[0]);
	}

	@Test
	public void jokerMatchesAnyKindAndCountsDoubleOrTriple() throws Exception {
		GameState g = newGameToMiniGame();
		arrange(g, 0, 100,
				"pqrspqr",
				"rspqrsp",
				"pqrspqr",
				"rsaqrsp",
				"6abspqr");
		swap(g, 2, 3, DOWN);
		settle(g);
		assertEquals(16, g.missionLeft[0]);
		assertEquals(0, count(g, 6));

		arrange(g, 0, 100,
				"pqrspqr",
				"rspqrsp",
				"pqrspqr",
				"rsaqrsp",
				"a7bspqr");
		swap(g, 2, 3, DOWN);
		settle(g);
		assertEquals(15, g.missionLeft[0]);
		assertEquals(0, count(g, 7));
	}

	@Test
	public void aVerticalBarStacksItsCellsToItsLength() throws Exception {
		start(false, false);
		// Frames 12 wide and 8 high: turned a quarter, each end cell is 12 high, leaving 76.
		Sprite cells = new Sprite(Image.createImage(72, 8), 12, 8);
		ValueBar bar = new ValueBar(0, 0, cells, 0, 1, 2, 3, 4, 5, ValueBar.MODE_VERTICAL, 100, 5, 10, ValueBar.ALIGN_BOTTOM);
		assertEquals(76, bar.cells[1][1].height);
		bar = new ValueBar(0, 0, cells, 0, 1, 2, 3, 4, 5, ValueBar.MODE_HORIZONTAL, 100, 5, 10, ValueBar.ALIGN_LEFT);
		bar.setMode(ValueBar.MODE_VERTICAL);
		assertEquals(bar.cells[1][0].x, bar.cells[1][1].x);
		assertEquals(bar.cells[1][0].y + bar.cells[1][0].height, bar.cells[1][1].y);
	}
}
