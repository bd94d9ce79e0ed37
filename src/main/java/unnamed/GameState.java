/*
 * The match-3 mini game that Game shows on event 41, for the building in Game.selectedTile.
 *
 * The board is board[column][row], row 0 at the top; the kind of each Monster is the logical board
 * and its states only animate it. Input: UP, DOWN, LEFT and RIGHT move the cursor; FIRE selects
 * the orb under the cursor (the arrows wiggle) and the next direction key swaps it with the
 * neighbour in that direction, while FIRE again drops the selection. By touch, a tap selects an
 * orb and a tap on a neighbour swaps. The left soft key shows the help, the right soft key asks
 * whether to quit. Each game begins with the "Collect:" dialog (in the first game of a new game,
 * after the tutorial); FIRE or the left soft key answers a dialog.
 *
 * A turn: the swapped orbs move (phase SWAP); without a line of three they move back (SWAP_BACK);
 * otherwise every line is hit (HIT), the orbs above fall and new ones drop in from the top (FALL),
 * and the lines that the fall forms are hit again until none is left (IDLE).
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class GameState extends Widget {
	// Read by Monster: paused stops everything, frozen holds the orbs while a dialog is up.
	public static boolean paused;
	public static boolean frozen;

	// Values of mode: the dialog that is up.
	public static final byte MODE_PLAY = 0;
	public static final byte MODE_INTRO = 1;
	public static final byte MODE_MISSION = 2;
	public static final byte MODE_HELP = 3;
	public static final byte MODE_QUIT = 4;
	public static final byte MODE_SUCCESS = 5;
	public static final byte MODE_TIMEUP = 6;
	public static final byte MODE_LEAVING = 7;

	// Values of phase: the step of the turn.
	public static final byte PHASE_IDLE = 0;
	public static final byte PHASE_SWAP = 1;
	public static final byte PHASE_SWAP_BACK = 2;
	public static final byte PHASE_HIT = 3;
	public static final byte PHASE_FALL = 4;

	public byte mode;

	public byte phase;

	public Monster[][] board;

	public int columns, rows;

	public int cellSize;

	public int cursorCol, cursorRow;

	public boolean selected;

	public byte[] missionKinds;

	public byte[] missionLeft;

	// Counted in updates of about 50 ms.
	public int timeLeft;

	public int timeTotal;

	// Percentages set by the buildings of the zoo.
	public int jokerChance;

	public int upgradeChance;

	public int repeatChance;

	// The two cells of the last swap.
	public int swapCol, swapRow, swapCol2, swapRow2;

	// Gone orbs that stay listed until their burst has played.
	public Vector dying;

	public ColorRect backdrop;

	public SpriteView boardPanel;

	public PatrolSprite[] arrows;

	public ColorRect topPanel;

	public SpriteView[] missionOrbs;

	public SpriteView[][] missionDigits;

	public SpriteView hourglass;

	public ValueBar timeBar;

	public SpriteView avatar;

	public PatrolSprite leftButton, rightButton;

	public PagedTextBox dialog;

	public GameState() {
		paused = false;
		frozen = false;
		Monster.movingCount = 0;
		Monster.hitCount = 0;
		this.mode = MODE_PLAY;
		this.phase = PHASE_IDLE;
		this.dying = new Vector(20);

		// The mission of the building in row r (its category) and column c: 1 + c / 3 different
		// kinds, 8 + 2 * c + 2 * r orbs of each.
		int tileRow = 0;
		int tileCol = 0;
		for (int row = 0; row < Game.tiles.length; ++row) {
			for (int col = 0; col < Game.tiles[row].length; ++col) {
				if (Game.tiles[row][col] == Game.selectedTile) {
					tileRow = row;
					tileCol = col;
				}
			}
		}

		int kindCount = 1 + tileCol / 3;
		int total = 0;
		this.missionKinds = new byte[kindCount];
		this.missionLeft = new byte[kindCount];
		for (int i = 0; i < kindCount; ++i) {
			boolean taken;
			do {
				this.missionKinds[i] = (byte)Game.randomInt(6);
				taken = false;
				for (int j = 0; j < i; ++j) {
					if (this.missionKinds[j] == this.missionKinds[i]) {
						taken = true;
					}
				}
			} while (taken);

			this.missionLeft[i] = (byte)(8 + 2 * tileCol + 2 * tileRow);
			total += this.missionLeft[i];
		}

		// 30 s, 1.5 s per orb and 5 s per built domestic enclosure; food shops give more jokers,
		// attractions more repeated kinds.
		this.timeTotal = (30 + total * 3 / 2 + 5 * this.countBuilt(0)) * 20;
		this.timeLeft = this.timeTotal;
		this.jokerChance = 50 + 5 * this.countBuilt(1);
		this.upgradeChance = 5 * this.countBuilt(1);
		this.repeatChance = 5 * this.countBuilt(2);

		this.backdrop = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 8576756);
		this.topPanel = new ColorRect(0, 0, Game.screenWidth, 0, 8576756);
		this.missionOrbs = new SpriteView[kindCount];
		this.missionDigits = new SpriteView[kindCount][2];
		for (int i = 0; i < kindCount; ++i) {
			this.missionOrbs[i] = new SpriteView(Game.getSprite(Game.miniorbsSprite), this.missionKinds[i], Sprite.TRANS_NONE);
			this.missionDigits[i][0] = new SpriteView(Game.getSprite(Game.miniorbFontSprite), 0, Sprite.TRANS_NONE);
			this.missionDigits[i][1] = new SpriteView(Game.getSprite(Game.miniorbFontSprite), 0, Sprite.TRANS_NONE);
		}

		this.showMission();
		this.hourglass = new SpriteView(Game.getSprite(Game.hourglass));
		this.timeBar = new ValueBar(0, 0, Game.getSprite(Game.timebarSprite), 0, 1, 2, 3, 4, 5, ValueBar.MODE_HORIZONTAL, Game.screenWidth - this.hourglass.width - 6, this.timeLeft, this.timeTotal, ValueBar.ALIGN_LEFT);
		this.avatar = new SpriteView(Game.getSprite(Game.avatarSprite), 0, Sprite.TRANS_NONE);
		this.leftButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		this.rightButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
		this.leftButton.tapAction = new Event((short)7);
		this.rightButton.tapAction = new Event((short)8);

		// Four arrows inside the edges of the cursor's cell; the up and down ones lie on their side.
		Sprite arrowSheet = Game.getSprite(Game.cursorArrowsSprite);
		this.arrows = new PatrolSprite[4];
		this.arrows[0] = new PatrolSprite(arrowSheet, 0, Sprite.TRANS_NONE);
		this.arrows[1] = new PatrolSprite(arrowSheet, 0, Sprite.TRANS_MIRROR);
		this.arrows[2] = new PatrolSprite(arrowSheet, 0, Sprite.TRANS_ROT270);
		this.arrows[3] = new PatrolSprite(arrowSheet, 0, Sprite.TRANS_ROT90);
		for (int i = 2; i < 4; ++i) {
			this.arrows[i].width = this.arrows[0].height;
			this.arrows[i].height = this.arrows[0].width;
		}

		// The board takes the room between the top bar and the soft keys, at most 8 by 8.
		Sprite orbSheet = Game.getSprite(Game.orbsSprite);
		this.cellSize = orbSheet.getWidth();
		this.columns = Math.min(8, Game.screenWidth / this.cellSize);
		this.rows = Math.max(3, Math.min(8, (Game.screenHeight - this.topHeight() - this.bottomHeight()) / this.cellSize));
		this.width = this.columns * this.cellSize;
		this.height = this.rows * this.cellSize;
		this.boardPanel = new SpriteView(Game.getSprite(Game.boardBgTile), 0, Sprite.TRANS_NONE, this.width, this.height);
		this.cursorCol = this.columns / 2;
		this.cursorRow = this.rows / 2;

		// No line of three at the start; reset moves the orbs to the board's place.
		this.board = new Monster[this.columns][this.rows];
		for (int col = 0; col < this.columns; ++col) {
			for (int row = 0; row < this.rows; ++row) {
				int kind;
				do {
					kind = Game.randomInt(6);
				} while (col >= 2 && this.board[col - 1][row].kind == kind && this.board[col - 2][row].kind == kind || row >= 2 && this.board[col][row - 1].kind == kind && this.board[col][row - 2].kind == kind);

				this.board[col][row] = new Monster(orbSheet, kind);
				this.board[col][row].setPosition(col * this.cellSize, row * this.cellSize);
				this.board[col][row].setTarget(col * this.cellSize, row * this.cellSize);
			}
		}
	}

	private int countBuilt(int row) {
		int count = 0;
		for (int col = 0; col < Game.tiles[row].length; ++col) {
			if (Game.tiles[row][col].state == 2) {
				++count;
			}
		}

		return count;
	}

	private int topHeight() {
		return 2 + this.missionOrbs[0].height + 2 + Math.max(this.hourglass.height, this.timeBar.height) + 2;
	}

	private int bottomHeight() {
		return Math.max(this.leftButton.height, this.avatar.height);
	}

	public final void onShow() {
		Game.renderer.addSprite(this.backdrop);
		Game.renderer.addSprite(this.boardPanel);
		for (int col = 0; col < this.columns; ++col) {
			for (int row = 0; row < this.rows; ++row) {
				Game.renderer.addSprite(this.board[col][row]);
			}
		}

		for (int i = 0; i < this.arrows.length; ++i) {
			Game.renderer.addSprite(this.arrows[i]);
		}

		// The top panel hides the orbs that drop in from above the board.
		Game.renderer.addSprite(this.topPanel);
		for (int i = 0; i < this.missionOrbs.length; ++i) {
			Game.renderer.addSprite(this.missionOrbs[i]);
			Game.renderer.addSprite(this.missionDigits[i][0]);
			Game.renderer.addSprite(this.missionDigits[i][1]);
		}

		Game.renderer.addSprite(this.hourglass);
		Game.renderer.addSprite(this.timeBar);
		Game.renderer.addSprite(this.avatar);
		Game.renderer.addSprite(this.leftButton);
		Game.renderer.addSprite(this.rightButton);
		this.setTargets();
		// The tutorial comes once, in the first mini game of a new game; then the mission.
		if (Game.showTutorial) {
			Game.showTutorial = false;
			this.openDialog(MODE_INTRO, StringTable.getString(56), 36);
		} else {
			this.openMission();
		}
	}

	private void setTargets() {
		Game.renderer.pointerDownTarget = this;
		Game.renderer.pointerUpTarget = this;
		Game.renderer.pointerDragTarget = this;
		Game.renderer.keyDownTarget = this;
		Game.renderer.keyUpTarget = this;
		Game.renderer.activateTarget = this;
		Game.renderer.deactivateTarget = this;
	}

	public final void reset() {
		this.backdrop.setWidth(Game.screenWidth);
		this.backdrop.setHeight(Game.screenHeight);
		this.placeMission();
		// The hourglass and the time bar under the mission.
		int timeY = 2 + this.missionOrbs[0].height + 2;
		int timeHeight = Math.max(this.hourglass.height, this.timeBar.height);
		this.hourglass.setPosition(2, timeY + (timeHeight - this.hourglass.height) / 2);
		this.timeBar.setPosition(this.hourglass.x + this.hourglass.width + 2, timeY + (timeHeight - this.timeBar.height) / 2);
		this.timeBar.setWidth(Game.screenWidth - this.timeBar.x - 2);
		// The board, centred in the room that is left.
		int top = this.topHeight();
		this.setPosition(Game.centerX - this.width / 2, top + (Game.screenHeight - top - this.bottomHeight() - this.height) / 2);
		this.topPanel.setWidth(Game.screenWidth);
		this.topPanel.setHeight(this.y);
		this.boardPanel.setPosition(this.x, this.y);
		for (int col = 0; col < this.columns; ++col) {
			for (int row = 0; row < this.rows; ++row) {
				Monster orb = this.board[col][row];
				orb.moveBy(this.x + col * this.cellSize - orb.targetX, this.y + row * this.cellSize - orb.targetY);
			}
		}

		this.placeCursor();
		this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);
		this.rightButton.setPosition(Game.screenWidth - this.rightButton.width, Game.screenHeight - this.rightButton.height);
		this.avatar.setPosition(Game.centerX - this.avatar.width / 2, Game.screenHeight - this.avatar.height);
	}

	// The mini orbs with their counts, centred at the top, or in the "Collect:" dialog.
	private void placeMission() {
		int digitWidth = this.missionDigits[0][0].width;
		int itemWidth = this.missionOrbs[0].width + 2 * digitWidth + 2;
		int itemX = Game.centerX - itemWidth * this.missionOrbs.length / 2;
		int itemY = 2;
		if (this.mode == MODE_MISSION) {
			int lineHeight = Game.getFont(Game.font).getHeight();
			itemY = this.dialog.y + lineHeight + (this.dialog.height - lineHeight - this.missionOrbs[0].height) / 2;
		}

		for (int i = 0; i < this.missionOrbs.length; ++i) {
			this.missionOrbs[i].setPosition(itemX, itemY);
			int digitY = itemY + (this.missionOrbs[i].height - this.missionDigits[i][0].height) / 2;
			this.missionDigits[i][0].setPosition(itemX + this.missionOrbs[i].width, digitY);
			this.missionDigits[i][1].setPosition(itemX + this.missionOrbs[i].width + digitWidth, digitY);
			itemX += itemWidth;
		}
	}

	private void placeCursor() {
		int cellX = this.x + this.cursorCol * this.cellSize;
		int cellY = this.y + this.cursorRow * this.cellSize;
		int middle = this.cellSize / 2;
		this.arrows[0].setPosition(cellX + this.cellSize - this.arrows[0].width, cellY + middle - this.arrows[0].height / 2);
		this.arrows[1].setPosition(cellX, cellY + middle - this.arrows[1].height / 2);
		this.arrows[2].setPosition(cellX + middle - this.arrows[2].width / 2, cellY);
		this.arrows[3].setPosition(cellX + middle - this.arrows[3].width / 2, cellY + this.cellSize - this.arrows[3].height);
	}

	private void setSelected(boolean on) {
		this.selected = on;
		this.arrows[0].setState((byte)(on ? 2 : 0));
		this.arrows[1].setState((byte)(on ? 1 : 0));
		this.arrows[2].setState((byte)(on ? 3 : 0));
		this.arrows[3].setState((byte)(on ? 4 : 0));
		this.placeCursor();
	}

	private void showMission() {
		for (int i = 0; i < this.missionLeft.length; ++i) {
			this.missionDigits[i][0].setFrame(this.missionLeft[i] / 10);
			this.missionDigits[i][0].setVisible(this.missionLeft[i] >= 10);
			this.missionDigits[i][1].setFrame(this.missionLeft[i] % 10);
		}
	}

	public final void update() {
		for (int i = this.dying.size() - 1; i >= 0; --i) {
			Monster orb = (Monster)this.dying.elementAt(i);
			if (orb.hitEffect == null) {
				Game.renderer.removeSprite(orb);
				orb.release();
				this.dying.removeElementAt(i);
			}
		}

		if (paused || frozen) {
			return;
		}

		if (this.timeLeft > 0) {
			--this.timeLeft;
			this.timeBar.setValue(this.timeLeft);
		}

		switch (this.phase) {
		case PHASE_SWAP:
			if (Monster.movingCount == 0) {
				if (this.markLines()) {
					this.phase = PHASE_HIT;
				} else {
					this.exchange(this.swapCol, this.swapRow, this.swapCol2, this.swapRow2);
					this.phase = PHASE_SWAP_BACK;
				}
			}
			break;
		case PHASE_SWAP_BACK:
			if (Monster.movingCount == 0) {
				this.phase = PHASE_IDLE;
			}
			break;
		case PHASE_HIT:
			if (Monster.hitCount == 0) {
				this.collapse();
				this.phase = PHASE_FALL;
			}
			break;
		case PHASE_FALL:
			if (Monster.movingCount == 0) {
				this.phase = this.markLines() ? PHASE_HIT : PHASE_IDLE;
			}
			break;
		default:
			// The board has settled: the game ends here, never in the middle of a turn.
			boolean done = true;
			for (int i = 0; i < this.missionLeft.length; ++i) {
				if (this.missionLeft[i] > 0) {
					done = false;
				}
			}

			if (done) {
				this.succeed();
			} else if (this.timeLeft == 0) {
				this.timeUp();
			}
		}
	}

	// Swaps two orbs on the board and sends each to the other's cell.
	private void exchange(int col, int row, int col2, int row2) {
		Monster first = this.board[col][row];
		Monster second = this.board[col2][row2];
		this.board[col][row] = second;
		this.board[col2][row2] = first;
		this.moveOrb(first, col2, row2);
		this.moveOrb(second, col, row);
	}

	private void moveOrb(Monster orb, int col, int row) {
		orb.setTarget(this.x + col * this.cellSize, this.y + row * this.cellSize);
		orb.setState((byte)2);
	}

	// Hits every line of three or more; returns false when there is none.
	private boolean markLines() {
		Vector lines = new Vector();
		for (int row = 0; row < this.rows; ++row) {
			this.findLines(lines, 0, row, 1, 0, this.columns);
		}

		for (int col = 0; col < this.columns; ++col) {
			this.findLines(lines, col, 0, 0, 1, this.rows);
		}

		if (lines.isEmpty()) {
			return false;
		}

		byte[][] hits = new byte[this.columns][this.rows];
		boolean longLine = false;
		for (int i = 0; i < lines.size(); ++i) {
			int[] line = (int[])lines.elementAt(i);
			byte hit = (byte)(line[4] >= 4 ? 4 : 3);
			if (line[4] >= 4) {
				longLine = true;
			}

			for (int k = 0; k < line[4]; ++k) {
				int col = line[0] + k * line[2];
				int row = line[1] + k * line[3];
				if (hits[col][row] < hit) {
					hits[col][row] = hit;
				}

				this.collect(line[5], this.board[col][row]);
			}
		}

		// A line of four or more may leave a joker in its middle: 6 for four, 7 for five or more.
		for (int i = 0; i < lines.size(); ++i) {
			int[] line = (int[])lines.elementAt(i);
			if (line[4] >= 4 && Game.randomInt(100) < this.jokerChance) {
				int col = line[0] + line[4] / 2 * line[2];
				int row = line[1] + line[4] / 2 * line[3];
				this.board[col][row].kind = (byte)(line[4] >= 5 || Game.randomInt(100) < this.upgradeChance ? 7 : 6);
				this.board[col][row].invalidate();
				hits[col][row] = 0;
			}
		}

		for (int col = 0; col < this.columns; ++col) {
			for (int row = 0; row < this.rows; ++row) {
				if (hits[col][row] != 0) {
					this.board[col][row].setState(hits[col][row]);
				}
			}
		}

		Game.musicPlayer.play(longLine ? 2 : 1);
		this.showMission();
		return true;
	}

	// Adds each line of three or more that starts in this row or column as
	// {col, row, dx, dy, length, kind}; kind is -1 for a line of jokers only.
	private void findLines(Vector lines, int col, int row, int dx, int dy, int count) {
		int lastEnd = 0;
		for (int i = 0; i + 2 < count; ++i) {
			// The first orb that is not a joker gives the line its kind.
			Monster leader = this.board[col + i * dx][row + i * dy];
			int length = 1;
			while (i + length < count) {
				Monster next = this.board[col + (i + length) * dx][row + (i + length) * dy];
				if (!next.matches(leader)) {
					break;
				}

				if (leader.isJoker()) {
					leader = next;
				}

				++length;
			}

			// A line that ends where an earlier one ends is part of it.
			if (length >= 3 && i + length > lastEnd) {
				lines.addElement(new int[] {col + i * dx, row + i * dy, dx, dy, length, leader.isJoker() ? -1 : leader.kind});
				lastEnd = i + length;
			}
		}
	}

	// An orb in a line counts for the line's kind; jokers count double and triple.
	private void collect(int kind, Monster orb) {
		for (int i = 0; i < this.missionKinds.length; ++i) {
			if (this.missionKinds[i] == kind) {
				int left = this.missionLeft[i] - orb.scaleByKind(1);
				this.missionLeft[i] = (byte)(left < 0 ? 0 : left);
			}
		}
	}

	// Drops the orbs above the gone ones and fills each column from the top.
	private void collapse() {
		Sprite orbSheet = Game.getSprite(Game.orbsSprite);
		for (int col = 0; col < this.columns; ++col) {
			int free = this.rows - 1;
			for (int row = this.rows - 1; row >= 0; --row) {
				Monster orb = this.board[col][row];
				if (orb.state == 5) {
					this.dying.addElement(orb);
				} else {
					if (free != row) {
						this.board[col][free] = orb;
						this.moveOrb(orb, col, free);
					}

					--free;
				}
			}

			for (int row = free; row >= 0; --row) {
				Monster orb = new Monster(orbSheet, this.refillKind(row + 1 < this.rows ? this.board[col][row + 1] : null));
				orb.setPosition(this.x + col * this.cellSize, this.y - (free - row + 1) * this.cellSize);
				this.board[col][row] = orb;
				// Listed below the cursor and the top panel.
				Game.renderer.replaceSprite(this.arrows[0], orb);
				this.moveOrb(orb, col, row);
			}
		}
	}

	// A new orb repeats the kind below it by chance, more often with more attractions.
	private int refillKind(Monster below) {
		if (below != null && !below.isJoker() && Game.randomInt(100) < this.repeatChance) {
			return below.kind;
		}

		return Game.randomInt(6);
	}

	private void move(int dx, int dy) {
		if (this.mode != MODE_PLAY) {
			return;
		}

		if (this.selected) {
			// The swap waits until the board has settled.
			if (this.phase == PHASE_IDLE && this.timeLeft > 0) {
				this.setSelected(false);
				int col = this.cursorCol + dx;
				int row = this.cursorRow + dy;
				if (col >= 0 && col < this.columns && row >= 0 && row < this.rows) {
					this.swapCol = this.cursorCol;
					this.swapRow = this.cursorRow;
					this.swapCol2 = col;
					this.swapRow2 = row;
					this.exchange(this.cursorCol, this.cursorRow, col, row);
					this.phase = PHASE_SWAP;
				}
			}
			return;
		}

		int col = this.cursorCol + dx;
		int row = this.cursorRow + dy;
		if (col >= 0 && col < this.columns && row >= 0 && row < this.rows) {
			this.cursorCol = col;
			this.cursorRow = row;
			this.placeCursor();
		}
	}

	private void succeed() {
		Game.selectedTile.state = 2;
		Game.advanceStage();
		Game.postEvent(new Event((short)54));
		this.openDialog(MODE_SUCCESS, StringTable.getString(48), -1);
	}

	private void timeUp() {
		if (Game.lives > 0) {
			--Game.lives;
		}

		Game.postEvent(new Event((short)54));
		String text = StringTable.getString(47);
		if (Game.lives > 0) {
			text = StringTable.getString(93);
			int at = text.indexOf("_LIFES_");
			if (at >= 0) {
				text = text.substring(0, at) + Game.lives + text.substring(at + 7);
			}
		}

		this.openDialog(MODE_TIMEUP, text, -1);
	}

	private void openDialog(byte newMode, String text, int titleIndex) {
		this.mode = newMode;
		frozen = true;
		paused = newMode == MODE_QUIT;
		this.setSelected(false);
		this.dialog = new PagedTextBox(text, Graphics.HCENTER, titleIndex);
		Game.renderer.addSprite(this.dialog);
		Game.renderer.refreshSprite(this.leftButton);
		// Only the quit question has a second answer.
		if (newMode == MODE_QUIT) {
			Game.renderer.refreshSprite(this.rightButton);
		} else {
			Game.renderer.removeSprite(this.rightButton);
		}

		// LEFT and RIGHT turn the pages, UP and DOWN do nothing.
		Game.renderer.activateTarget = this.dialog;
		Game.renderer.deactivateTarget = this.dialog;
		Game.renderer.keyDownTarget = null;
		Game.renderer.keyUpTarget = null;
	}

	// "Collect:" with the mission's mini orbs under it, before the time starts.
	private void openMission() {
		this.openDialog(MODE_MISSION, StringTable.getString(49) + "\n\n\n", -1);
		for (int i = 0; i < this.missionOrbs.length; ++i) {
			Game.renderer.refreshSprite(this.missionOrbs[i]);
			Game.renderer.refreshSprite(this.missionDigits[i][0]);
			Game.renderer.refreshSprite(this.missionDigits[i][1]);
		}

		this.placeMission();
	}

	private void closeDialog() {
		Game.renderer.removeSprite(this.dialog);
		this.dialog.release();
		this.dialog = null;
		Game.renderer.addSprite(this.rightButton);
		this.setTargets();
		this.mode = MODE_PLAY;
		frozen = false;
		paused = false;
	}

	// FIRE or the left soft key answers the dialog that is up.
	private void confirm() {
		if (this.mode == MODE_INTRO) {
			this.closeDialog();
			this.openMission();
		} else if (this.mode == MODE_MISSION) {
			this.closeDialog();
			this.placeMission();
		} else if (this.mode == MODE_HELP) {
			this.closeDialog();
		} else if (this.mode == MODE_QUIT) {
			if (Game.lives > 0) {
				--Game.lives;
			}

			this.mode = MODE_LEAVING;
			Game.postEvent(new Event((short)54));
			Game.postEvent(new Event((short)38));
		} else if (this.mode == MODE_SUCCESS || this.mode == MODE_TIMEUP) {
			this.mode = MODE_LEAVING;
			Game.postEvent(new Event((short)38));
		}
	}

	public final void onPointerDown() {
		if (this.mode == MODE_PLAY) {
			this.setSelected(!this.selected);
		} else {
			this.confirm();
		}
	}

	public final void onPointerUp() {
		if (this.mode == MODE_PLAY) {
			this.openDialog(MODE_HELP, StringTable.getString(37), 36);
		} else {
			this.confirm();
		}
	}

	public final void onPointerDrag() {
		if (this.mode == MODE_PLAY) {
			// Quitting costs a life while there is one to lose.
			this.openDialog(MODE_QUIT, StringTable.getString(Game.lives > 0 ? 46 : 45), -1);
		} else if (this.mode == MODE_QUIT) {
			this.closeDialog();
		}
	}

	public final void onKeyDown() {
		this.move(0, -1);
	}

	public final void onKeyUp() {
		this.move(0, 1);
	}

	public final void onActivate() {
		this.move(-1, 0);
	}

	public final void onDeactivate() {
		this.move(1, 0);
	}

	public final boolean onPointerPress(int px, int py) {
		if (this.mode != MODE_PLAY) {
			return false;
		}

		int col = (px - this.x) / this.cellSize;
		int row = (py - this.y) / this.cellSize;
		int distance = Math.abs(col - this.cursorCol) + Math.abs(row - this.cursorRow);
		if (this.selected && distance == 1) {
			this.move(col - this.cursorCol, row - this.cursorRow);
		} else {
			this.cursorCol = col;
			this.cursorRow = row;
			this.setSelected(!(this.selected && distance == 0));
		}

		return true;
	}

	public final void release() {
		super.release();
		this.board = null;
		this.dying = null;
		this.dialog = null;
	}
}
