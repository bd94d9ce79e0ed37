/*
 * Shows the city view: a backdrop, grass, hills and city sprites, with the active tiles laid over
 * the city on an isometric grid. The constructor picks a mode from Game.showWelcome,
 * Game.showRankHint and Game.gameWon, in that priority. onShow adds sprites and routes renderer
 * input for that mode, and onPointerDown steps the mode forward. update runs per frame: it fires
 * the two-second timer, cross-fades the selected tile's old and new building, animates the sparks,
 * and in mode 3 flies the falling flyers that drop sparkle bursts. reset lays everything out again
 * for the current screen size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends Widget {
	public SpriteView city;

	public ColorRect backdrop;

	public SpriteView hills;

	public PagedTextBox dialog;

	public PatrolSprite leftButton;

	public PatrolSprite rightButton;

	public CountdownHud rankPanel;

	public SpriteView frontHills;

	public SpriteView grass;

	/**
	 * 0 shows the tiles with both softkeys and drag input. 1 and 2 show a paged dialog whose tap
	 * advances 1 to 2 and 2 to 0. 3 fades the tiles in and then shows the dialog and the flyers.
	 */
	public byte mode;

	public SpriteView oldBuilding;

	public SpriteView newBuilding;

	/**
	 * Each row pairs a ZooTile in [0] with its SpriteView in [1], so reset can re-place every
	 * view. cellCount is the next free row. Null until buildCells runs.
	 */
	public Object[][] cells;

	public byte cellCount;

	public short gridCols;

	public short gridRows;

	public int gridWidth;

	public int gridHeight;

	/**
	 * Full diamond width of one grid cell in pixels. Always even, because it is computed as a
	 * quotient times 2.
	 */
	public int cellSize;

	public int halfCell;

	public int cellStepX;

	public int cellStepY;

	public SpriteView[] sparks;

	public SpriteView[] flyers;

	public int[][] flyerPos;

	public int[][] flyerVel;

	/**
	 * Frames each flyer holds on frame 0 before its frame animation starts.
	 */
	public int[] flyerTimers;

	public SpriteView[] sparkles;

	/**
	 * Ring-buffer slot for the next sparkle; it wraps back to 0 at sparkles.length.
	 */
	public int sparkleIndex;

	/**
	 * 0 means no timer is pending; otherwise a System.currentTimeMillis deadline checked in
	 * update.
	 */
	public long timerDeadline;

	/**
	 * Screen origin of the grid, recomputed by computeGrid whenever the screen centre may have
	 * changed.
	 */
	public int gridX;

	public int gridY;

	public GameScreen() {
		this.mode = 0;
		this.backdrop = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 8576756);
		this.city = new SpriteView(Game.getSprite(Game.city));
		this.grass = new SpriteView(Game.getSprite(Game.cityGrass));
		this.hills = new SpriteView(Game.getSprite(Game.cityHills));
		this.frontHills = new SpriteView(Game.getSprite(Game.cityHills2));
		this.gridCols = 13;
		this.gridRows = 11;
		// Example: a city 240 wide gives 240 / 24 * 2 = 20, so halfCell and cellStepX are 10,
		// cellStepY is 5, and the grid measures 240 by 120.
		this.cellSize = this.city.width / (this.gridCols + this.gridRows) * 2;
		this.halfCell = this.cellSize / 2;
		this.cellStepX = this.cellSize / 2;
		this.cellStepY = this.halfCell / 2;
		this.gridWidth = (this.gridCols + this.gridRows) * this.cellStepX;
		this.gridHeight = (this.gridCols + this.gridRows) * this.cellStepY;
		// Must follow the size fields, since computeGrid reads gridWidth, gridHeight and
		// cellStepY.
		this.computeGrid();
		if (Game.showWelcome) {
			this.dialog = new PagedTextBox(StringTable.getString(39).concat("\n\n").concat(StringTable.getString(53)), Graphics.HCENTER, 23);
			this.leftButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
			this.mode = 1;
		} else if (Game.showRankHint) {
			this.dialog = new PagedTextBox(StringTable.getString(41), Graphics.HCENTER, 23);
			this.leftButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
			this.mode = 2;
		} else if (Game.gameWon) {
			// A title index of -1 makes PagedTextBox skip its title label.
			this.dialog = new PagedTextBox(StringTable.getString(54), Graphics.HCENTER, -1);
			this.leftButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
			this.mode = 3;
		} else {
			// In mode 0 no dialog is created, so dialog stays null.
			this.leftButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		}

		this.rightButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
		this.leftButton.tapAction = new Event((short)7);
		this.rightButton.tapAction = new Event((short)8);
		this.rankPanel = new CountdownHud();
	}

	public final void onShow() {
		Game.renderer.addSprite(this.backdrop);
		Game.renderer.addSprite(this.grass);
		Game.renderer.addSprite(this.hills);
		Game.renderer.addSprite(this.city);
		Game.renderer.addSprite(this.frontHills);
		Game.renderer.addSprite(this.rankPanel);
		// The dialog modes send activate and deactivate to the dialog, where they turn its pages.
		// Pointer taps come here and advance the mode.
		if (this.mode == 1) {
			Game.renderer.addSprite(this.dialog);
			Game.renderer.addSprite(this.leftButton);
			Game.renderer.activateTarget = this.dialog;
			Game.renderer.deactivateTarget = this.dialog;
			Game.renderer.pointerDownTarget = this;
			Game.renderer.pointerUpTarget = this;
		} else if (this.mode == 2) {
			Game.renderer.addSprite(this.dialog);
			Game.renderer.addSprite(this.leftButton);
			Game.renderer.activateTarget = this.dialog;
			Game.renderer.deactivateTarget = this.dialog;
			Game.renderer.pointerDownTarget = this;
			Game.renderer.pointerUpTarget = this;
		} else if (this.mode == 3) {
			// In mode 3 the dialog and left button are not added here; update adds them once the
			// new building reaches full alpha. The flyers start hidden.
			this.buildCells();
			this.spawnFlyers();
		} else {
			this.buildCells();
			Game.renderer.addSprite(this.leftButton);
			Game.renderer.addSprite(this.rightButton);
			Game.renderer.activateTarget = this;
			Game.renderer.deactivateTarget = this;
			Game.renderer.pointerDownTarget = this;
			Game.renderer.pointerUpTarget = this;
			Game.renderer.pointerDragTarget = this;
		}
	}

	/**
	 * A null tile is skipped. The selected tile writes two rows, or one if it has no previous
	 * tile; any other tile writes one row. buildCells allocates six rows.
	 */
	private void addCell(ZooTile tile) {
		if (tile != null) {
			if (tile == Game.selectedTile) {
				// The selected tile fades in over its partner, which fades out.
				ZooTile partner;
				if ((partner = Game.previousTile(tile)) != null) {
					this.oldBuilding = new SpriteView(Game.getImage(partner.imageIndex));
					this.placeCell(partner.layer, partner.col, partner.row, this.oldBuilding);
					// The partner starts fully opaque and the new building fully transparent;
					// update moves them toward 0 and 100.
					this.oldBuilding.setAlpha(100);
					Game.renderer.addSprite(this.oldBuilding);
					this.cells[this.cellCount][0] = partner;
					this.cells[this.cellCount][1] = this.oldBuilding;
					++this.cellCount;
				}

				this.newBuilding = new SpriteView(Game.getImage(tile.imageIndex));
				this.placeCell(tile.layer, tile.col, tile.row, this.newBuilding);
				this.newBuilding.setAlpha(0);
				Game.renderer.addSprite(this.newBuilding);
				this.cells[this.cellCount][0] = tile;
				this.cells[this.cellCount][1] = this.newBuilding;
				++this.cellCount;
				// Five explosion sprites are scattered over random points of the new building,
				// each with a random start frame and one of the eight Sprite transforms.
				this.sparks = new SpriteView[5];

				for(int i = 0; i < this.sparks.length; ++i) {
					this.sparks[i] = new SpriteView(Game.getSprite(Game.explosionSprite));
					this.sparks[i].setPosition(this.newBuilding.x + Game.randomInt(this.newBuilding.width) - this.sparks[i].width / 2, this.newBuilding.y + Game.randomInt(this.newBuilding.height) - this.sparks[i].height / 2);
					this.sparks[i].setFrameTransform(Game.randomInt(this.sparks[i].frameCount()), Game.randomInt(8));
					Game.renderer.addSprite(this.sparks[i]);
				}
			} else {
				SpriteView view = new SpriteView(Game.getImage(tile.imageIndex));
				this.placeCell(tile.layer, tile.col, tile.row, view);
				Game.renderer.addSprite(view);
				this.cells[this.cellCount][0] = tile;
				this.cells[this.cellCount][1] = view;
				++this.cellCount;
			}
		}
	}

	private void buildCells() {
		// A fresh array replaces any previous rows, and cellCount restarts at 0 for the four
		// addCell calls.
		this.cells = new Object[6][2];
		this.cellCount = 0;
		this.addCell(Game.findActiveTile(0));
		this.addCell(Game.findActiveTile(1));
		this.addCell(Game.findActiveTile(2));
		this.addCell(Game.findActiveTile(3));
		Game.renderer.refreshSprite(this.frontHills);
		Game.renderer.refreshSprite(this.leftButton);
		Game.renderer.refreshSprite(this.rightButton);
	}

	// Isometric placement; the widget's bottom edge sits on the cell.
	private void placeCell(int layer, int col, int row, Widget widget) {
		// Example with gridX=gridY=0, steps 10 and 5, halfCell 10: col 2, row 3, layer 1 on a
		// widget 30 high gives top = 4*5 - 5 + 10 - 30 = -5 and left = 20 + 10 = 30. Row moves the
		// widget only down; col and layer move it right.
		int top = this.gridY + (col + row - 1) * this.cellStepY - layer * this.cellStepY + this.halfCell - widget.height;
		int left = this.gridX + col * this.cellStepX + layer * this.cellStepX;
		widget.setPosition(left, top);
	}

	private void spawnFlyers() {
		this.flyerPos = new int[5][2];
		this.flyerVel = new int[5][2];
		this.flyerTimers = new int[5];
		this.sparkles = new SpriteView[15];
		this.flyers = new SpriteView[5];

		int index;
		for(index = 0; index < this.flyers.length; ++index) {
			this.flyers[index] = new SpriteView(Game.getSprite(Game.explosionSprite));
			this.flyers[index].setVisible(false);
			this.resetFlyer(index);
			Game.renderer.addSprite(this.flyers[index]);
		}

		for(index = 0; index < this.sparkles.length; ++index) {
			this.sparkles[index] = new SpriteView(Game.getSprite(Game.explosionSprite));
			this.sparkles[index].setVisible(false);
			Game.renderer.addSprite(this.sparkles[index]);
		}

	}

	private void resetFlyer(int index) {
		int speed = Game.passThrough(6);
		int lift = Game.passThrough(10);
		int velocityX;
		// Coin flip for the start edge. A flyer starting at the left moves right and one starting
		// at the right moves left. Both are centred on the edge at a third of the screen height.
		if (Game.randomInt(2) == 0) {
			this.flyers[index].setPosition(0 - this.flyers[index].width / 2, Game.screenHeight / 3);
			velocityX = speed;
		} else {
			this.flyers[index].setPosition(Game.screenWidth - this.flyers[index].width / 2, Game.screenHeight / 3);
			velocityX = -speed;
		}

		// Position and velocity are kept in 16.16 fixed point.
		this.flyerVel[index][0] = velocityX << 16;
		this.flyerPos[index][0] = this.flyers[index].x << 16;
		this.flyerPos[index][1] = this.flyers[index].y << 16;
		// The subtraction happens before the shift, because << binds more loosely than -. Example:
		// lift 10 and a random 4 give -14 << 16 = -917504.
		this.flyerVel[index][1] = -lift - Game.randomInt(lift) << 16;
		this.flyerTimers[index] = 5 + Game.randomInt(10);
		this.flyers[index].setFrameTransform(0, Game.randomInt(8));
	}

	private void showFlyers() {
		for(int i = 0; i < this.flyers.length; ++i) {
			this.flyers[i].setVisible(true);
		}

	}

	public final void reset() {
		// The grid origin is refreshed first so the cell views below are placed against the new
		// screen centre.
		this.computeGrid();
		this.city.centerOnScreen();
		this.grass.setWidth(Game.screenWidth);
		// The grass fills from the city's top edge down to the bottom of the screen, and the
		// backdrop fills above it.
		this.grass.setHeight(Game.screenHeight - this.city.y);
		this.grass.setPosition(0, this.city.y);
		this.hills.setWidth(Game.screenWidth);
		this.hills.setPosition(0, this.city.y - this.hills.height);
		this.backdrop.setWidth(Game.screenWidth);
		this.backdrop.setHeight(this.city.y);
		int tileWidth = this.frontHills.spriteWidth();
		int tiles;
		// Example: a screen 240 wide with 64-pixel tiles gives 1 + 3 = 4, bumped to 5, so the
		// strip is 320 wide and overhangs 40 on each side.
		if ((tiles = 1 + Game.screenWidth / tileWidth) % 2 == 0) {
			++tiles;
		}

		this.frontHills.setWidth(tileWidth * tiles);
		this.frontHills.setPosition(Game.centerX - this.frontHills.width / 2, Game.screenHeight - this.frontHills.height);
		this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);
		this.rightButton.setPosition(Game.screenWidth - this.rightButton.width, Game.screenHeight - this.rightButton.height);
		// cells is still null in modes 1 and 2 until the dialog is dismissed.
		if (this.cells != null) {
			for(int i = 0; i < this.cellCount; ++i) {
				ZooTile tile = (ZooTile)this.cells[i][0];
				SpriteView view = (SpriteView)this.cells[i][1];
				if (tile != null && view != null) {
					this.placeCell(tile.layer, tile.col, tile.row, view);
				}
			}

			// The sparks are scattered again over the building's new position.
			if (this.sparks != null && this.newBuilding != null) {
				for(int i = 0; i < this.sparks.length; ++i) {
					if (this.sparks[i] != null) {
						this.sparks[i].setPosition(this.newBuilding.x + Game.randomInt(this.newBuilding.width) - this.sparks[i].width / 2, this.newBuilding.y + Game.randomInt(this.newBuilding.height) - this.sparks[i].height / 2);
					}
				}
			}
		}

	}

	private void computeGrid() {
		// Example: centerX 120 and gridWidth 240 give gridX 0. gridY is centerY + 60 - 55 - 5 =
		// centerY with the sizes traced in the constructor.
		this.gridX = Game.centerX - this.gridWidth / 2;
		this.gridY = Game.centerY + this.gridHeight / 2 - this.gridRows * this.cellStepY - this.cellStepY;
	}

	public final void release() {
		super.release();
	}

	public final void update() {
		int alpha;
		// The deadline is cleared before the call, so the timer fires once.
		if (this.timerDeadline != 0L && System.currentTimeMillis() >= this.timerDeadline) {
			this.timerDeadline = 0L;
			this.onPointerDown();
		}

		int raised;
		// The old building loses Game.passThrough(10) alpha per frame, clamped at 0. At 0 it is
		// removed, released and nulled, so this branch stops running.
		if (this.oldBuilding != null && (alpha = this.oldBuilding.alpha) > 0) {
			if ((alpha -= Game.passThrough(10)) < 0) {
				alpha = 0;
			}

			this.oldBuilding.setAlpha(alpha);
			if (alpha == 0) {
				Game.renderer.removeSprite(this.oldBuilding);
				this.oldBuilding.release();
				this.oldBuilding = null;
			}
		}

		// The new building gains alpha and is clamped at 100. Once it reaches 100 this branch no
		// longer runs, so the mode 3 dialog setup below happens once.
		if (this.newBuilding != null && (alpha = this.newBuilding.alpha) < 100) {
			if ((raised = alpha + Game.passThrough(10)) > 100) {
				raised = 100;
			}

			this.newBuilding.setAlpha(raised);
			if (this.mode == 3 && raised == 100) {
				this.showFlyers();
				Game.renderer.addSprite(this.dialog);
				Game.renderer.addSprite(this.leftButton);
				Game.renderer.activateTarget = this.dialog;
				Game.renderer.deactivateTarget = this.dialog;
				Game.renderer.pointerDownTarget = this;
				Game.renderer.pointerUpTarget = this;
			}
		}

		int index;
		// A spark replays from a random point while the new building is still fading in. After the
		// fade it is removed once its frames run out, and the array is dropped when none remain.
		if (this.sparks != null) {
			int remaining = 0;
			index = 0;

			while(true) {
				if (index >= this.sparks.length) {
					if (remaining == 0) {
						this.sparks = null;
					}
					break;
				}

				if (this.sparks[index] != null) {
					++remaining;
					if (this.sparks[index].hasMoreFrames()) {
						this.sparks[index].setFrameTransform(this.sparks[index].frame + 1, Game.randomInt(8));
					} else if (this.newBuilding.alpha < 100) {
						this.sparks[index].setPosition(this.newBuilding.x + Game.randomInt(this.newBuilding.width) - this.sparks[index].width / 2, this.newBuilding.y + Game.randomInt(this.newBuilding.height) - this.sparks[index].height / 2);
						this.sparks[index].setFrameTransform(Game.randomInt(this.sparks[index].frameCount()), Game.randomInt(8));
					} else {
						Game.renderer.removeSprite(this.sparks[index]);
						this.sparks[index].release();
						this.sparks[index] = null;
					}
				}

				++index;
			}
		}

		// showFlyers makes every flyer visible together, so checking the first one is enough.
		if (this.flyers != null && this.flyers[0].visible) {
			for(index = 0; index < this.sparkles.length; ++index) {
				if (this.sparkles[index].visible) {
					// Each visible sparkle runs up to frame 7 and is then hidden until reused.
					if (this.sparkles[index].frame < 7) {
						this.sparkles[index].setFrameTransform(this.sparkles[index].frame + 1, Game.randomInt(8));
					} else {
						this.sparkles[index].setVisible(false);
					}
				}
			}

			// 65536 is one pixel per frame on the fixed-point scale; it is added to every flyer's
			// vertical velocity each frame.
			int gravity = Game.passThrough(65536);

			for(index = 0; index < this.flyers.length; ++index) {
				if (this.flyers[index] != null) {
					this.flyerVel[index][1] += gravity;
					this.flyerPos[index][0] += this.flyerVel[index][0];
					this.flyerPos[index][1] += this.flyerVel[index][1];
					// Shifting right by 16 drops the fractional part to get whole pixels.
					this.flyers[index].setPosition(this.flyerPos[index][0] >> 16, this.flyerPos[index][1] >> 16);
					// A flyer holds frame 0 while its timer counts down, then steps to frame 7. At
					// frame 5 it drops three sparkles, and after frame 7 it restarts from an edge.
					if (this.flyerTimers[index] > 0) {
						--this.flyerTimers[index];
						this.flyers[index].setFrameTransform(0, Game.randomInt(8));
					} else if (this.flyers[index].frame < 7) {
						this.flyers[index].setFrameTransform(this.flyers[index].frame + 1, Game.randomInt(8));
						if (this.flyers[index].frame == 5) {
							for(int burst = 0; burst < 3; ++burst) {
								// Java's % keeps the sign of nextRandom's result, so the offset
								// has the same sign as that value.
								this.sparkles[this.sparkleIndex].setPosition(this.flyers[index].x + Game.nextRandom() % 30, this.flyers[index].y + Game.nextRandom() % 30);
								this.sparkles[this.sparkleIndex].setFrameTransform(Game.randomInt(3), Game.randomInt(8));
								this.sparkles[this.sparkleIndex].setVisible(true);
								++this.sparkleIndex;
								if (this.sparkleIndex == this.sparkles.length) {
									this.sparkleIndex = 0;
								}
							}
						}
					} else {
						this.resetFlyer(index);
					}
				}
			}
		}

	}

	/**
	 * Advances the screen by mode: 1 swaps in the second dialog, 2 dismisses it and shows the
	 * tiles, 3 dismisses the won dialog, and 0 posts event 39.
	 */
	public final void onPointerDown() {
		if (this.mode == 1) {
			Game.renderer.removeSprite(this.dialog);
			this.dialog.release();
			// Mode 1 reuses the text that mode 2 opens with, and clears showWelcome so the first
			// dialog is not chosen on a later construction.
			this.dialog = new PagedTextBox(StringTable.getString(41), Graphics.HCENTER, 23);
			Game.renderer.addSprite(this.dialog);
			Game.renderer.activateTarget = this.dialog;
			Game.renderer.deactivateTarget = this.dialog;
			this.mode = 2;
			Game.showWelcome = false;
			this.reset();
		} else if (this.mode == 2) {
			Game.renderer.removeSprite(this.dialog);
			this.dialog.release();
			this.dialog = null;
			// Mode 2 builds the tiles and arms a two-second timer. When it fires, update calls
			// this method in mode 0.
			this.leftButton.setFrameTransform(0, Sprite.TRANS_NONE);
			Game.renderer.addSprite(this.rightButton);
			Game.renderer.activateTarget = null;
			Game.renderer.deactivateTarget = null;
			Game.renderer.pointerDragTarget = this;
			Game.showRankHint = false;
			this.buildCells();
			this.mode = 0;
			this.timerDeadline = System.currentTimeMillis() + 2000L;
		} else if (this.mode == 3) {
			Game.renderer.removeSprite(this.dialog);
			this.dialog.release();
			this.dialog = null;
			Game.renderer.removeSprite(this.leftButton);
			Game.renderer.addSprite(this.rightButton);
			Game.renderer.activateTarget = null;
			Game.renderer.deactivateTarget = null;
			Game.renderer.pointerDownTarget = null;
			Game.renderer.pointerUpTarget = null;
			Game.renderer.pointerDragTarget = this;
		} else if (this.mode == 0) {
			Game.postEvent(new Event((short)39));
		}

	}

	public final void onPointerUp() {
		this.onPointerDown();
	}

	public final void onPointerDrag() {
		Game.postEvent(new Event((short)22));
	}
}
