package unnamed;

public final class GameScreen extends Widget {
	public SpriteView topPanel;

	public ColorRect backdrop;

	public SpriteView rightPanel;

	public PagedTextBox dialog;

	public PatrolSprite leftButton;

	public PatrolSprite rightButton;

	public HintPanel hint;

	public SpriteView bottomPanel;

	public SpriteView leftPanel;

	public byte mode;

	public SpriteView popup;

	public SpriteView bubble;

	public Object[][] cells;

	public byte cellCount;

	public short gridCols;

	public short gridRows;

	public int gridWidth;

	public int gridHeight;

	public int cellSize;

	public int halfCell;

	public int cellCols;

	public int halfCellRows;

	public SpriteView[] sparks;

	public SpriteView[] flyers;

	public int[][] flyerPos;

	public int[][] flyerVel;

	public int[] flyerTimers;

	public SpriteView[] sparkles;

	public int sparkleIndex;

	public long timerDeadline;

	public int gridX;

	public int gridY;

	public GameScreen() {
		this.mode = 0;
		this.backdrop = new ColorRect(0, 0, Engine.screenWidth, Engine.screenHeight, 8576756);
		this.topPanel = new SpriteView(Engine.getSprite(Engine.cityImage));
		this.leftPanel = new SpriteView(Engine.getSprite(Engine.cityGrassImage));
		this.rightPanel = new SpriteView(Engine.getSprite(Engine.cityHillsImage));
		this.bottomPanel = new SpriteView(Engine.getSprite(Engine.cityHills2Image));
		this.gridCols = 13;
		this.gridRows = 11;
		this.cellSize = this.topPanel.width / (this.gridCols + this.gridRows) * 2;
		this.halfCell = this.cellSize / 2;
		this.cellCols = this.cellSize / 2;
		this.halfCellRows = this.halfCell / 2;
		this.gridWidth = (this.gridCols + this.gridRows) * this.cellCols;
		this.gridHeight = (this.gridCols + this.gridRows) * this.halfCellRows;
		this.computeGrid();
		if (Engine.boardReady) {
			this.dialog = new PagedTextBox(StringTable.get(39).concat("\n\n").concat(StringTable.get(53)), 1, 23);
			this.leftButton = new PatrolSprite(Engine.getSprite(Engine.softKeysSheet), 0);
			this.mode = 1;
		} else if (Engine.boardLocked) {
			this.dialog = new PagedTextBox(StringTable.get(41), 1, 23);
			this.leftButton = new PatrolSprite(Engine.getSprite(Engine.softKeysSheet), 0);
			this.mode = 2;
		} else if (Engine.stageCompleted) {
			this.dialog = new PagedTextBox(StringTable.get(54), 1, -1);
			this.leftButton = new PatrolSprite(Engine.getSprite(Engine.softKeysSheet), 0);
			this.mode = 3;
		} else {
			this.leftButton = new PatrolSprite(Engine.getSprite(Engine.softKeysSheet), 0);
		}

		this.rightButton = new PatrolSprite(Engine.getSprite(Engine.softKeysSheet), 2);
		this.leftButton.tapAction = new Event((short)7);
		this.rightButton.tapAction = new Event((short)8);
		this.hint = new HintPanel();
	}

	public final void onShow() {
		Engine.sceneManager.add(this.backdrop);
		Engine.sceneManager.add(this.leftPanel);
		Engine.sceneManager.add(this.rightPanel);
		Engine.sceneManager.add(this.topPanel);
		Engine.sceneManager.add(this.bottomPanel);
		Engine.sceneManager.add(this.hint);
		if (this.mode == 1) {
			Engine.sceneManager.add(this.dialog);
			Engine.sceneManager.add(this.leftButton);
			Engine.sceneManager.keyUpTarget = this.dialog;
			Engine.sceneManager.keyDownTarget = this.dialog;
			Engine.sceneManager.pointerDownTarget = this;
			Engine.sceneManager.pointerUpTarget = this;
		} else if (this.mode == 2) {
			Engine.sceneManager.add(this.dialog);
			Engine.sceneManager.add(this.leftButton);
			Engine.sceneManager.keyUpTarget = this.dialog;
			Engine.sceneManager.keyDownTarget = this.dialog;
			Engine.sceneManager.pointerDownTarget = this;
			Engine.sceneManager.pointerUpTarget = this;
		} else if (this.mode == 3) {
			this.buildCells();
			this.spawnFlyers();
		} else {
			this.buildCells();
			Engine.sceneManager.add(this.leftButton);
			Engine.sceneManager.add(this.rightButton);
			Engine.sceneManager.keyUpTarget = this;
			Engine.sceneManager.keyDownTarget = this;
			Engine.sceneManager.pointerDownTarget = this;
			Engine.sceneManager.pointerUpTarget = this;
			Engine.sceneManager.pointerDragTarget = this;
		}
	}

	private void addCell(ZooTile tile) {
		if (tile != null) {
			if (tile == Engine.selectedTile) {
				// The selected tile fades in over its partner, which fades out.
				ZooTile partner;
				if ((partner = Engine.findPartner(tile)) != null) {
					this.popup = new SpriteView(Engine.getImage(partner.imageIndex));
					this.placeCell(partner.layer, partner.col, partner.row, this.popup);
					this.popup.setAlpha(100);
					Engine.sceneManager.add(this.popup);
					this.cells[this.cellCount][0] = partner;
					this.cells[this.cellCount][1] = this.popup;
					++this.cellCount;
				}

				this.bubble = new SpriteView(Engine.getImage(tile.imageIndex));
				this.placeCell(tile.layer, tile.col, tile.row, this.bubble);
				this.bubble.setAlpha(0);
				Engine.sceneManager.add(this.bubble);
				this.cells[this.cellCount][0] = tile;
				this.cells[this.cellCount][1] = this.bubble;
				++this.cellCount;
				this.sparks = new SpriteView[5];

				for(int i = 0; i < this.sparks.length; ++i) {
					this.sparks[i] = new SpriteView(Engine.getSprite(Engine.explosionSheet));
					this.sparks[i].setPosition(this.bubble.x + Engine.randomBelow(this.bubble.width) - this.sparks[i].width / 2, this.bubble.y + Engine.randomBelow(this.bubble.height) - this.sparks[i].height / 2);
					this.sparks[i].setFrameTransform(Engine.randomBelow(this.sparks[i].frameCount()), Engine.randomBelow(8));
					Engine.sceneManager.add(this.sparks[i]);
				}
			} else {
				SpriteView view = new SpriteView(Engine.getImage(tile.imageIndex));
				this.placeCell(tile.layer, tile.col, tile.row, view);
				Engine.sceneManager.add(view);
				this.cells[this.cellCount][0] = tile;
				this.cells[this.cellCount][1] = view;
				++this.cellCount;
			}
		}
	}

	private void buildCells() {
		this.cells = new Object[6][2];
		this.cellCount = 0;
		this.addCell(Engine.getTile(0));
		this.addCell(Engine.getTile(1));
		this.addCell(Engine.getTile(2));
		this.addCell(Engine.getTile(3));
		Engine.sceneManager.bringToFront(this.bottomPanel);
		Engine.sceneManager.bringToFront(this.leftButton);
		Engine.sceneManager.bringToFront(this.rightButton);
	}

	// Isometric placement; the widget's bottom edge sits on the cell.
	private void placeCell(int layer, int col, int row, Widget widget) {
		int top = this.gridY + (col + row - 1) * this.halfCellRows - layer * this.halfCellRows + this.halfCell - widget.height;
		int left = this.gridX + col * this.cellCols + layer * this.cellCols;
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
			this.flyers[index] = new SpriteView(Engine.getSprite(Engine.explosionSheet));
			this.flyers[index].setVisible(false);
			this.resetFlyer(index);
			Engine.sceneManager.add(this.flyers[index]);
		}

		for(index = 0; index < this.sparkles.length; ++index) {
			this.sparkles[index] = new SpriteView(Engine.getSprite(Engine.explosionSheet));
			this.sparkles[index].setVisible(false);
			Engine.sceneManager.add(this.sparkles[index]);
		}

	}

	private void resetFlyer(int index) {
		int speed = Engine.random(6);
		int lift = Engine.random(10);
		int velocityX;
		if (Engine.randomBelow(2) == 0) {
			this.flyers[index].setPosition(0 - this.flyers[index].width / 2, Engine.screenHeight / 3);
			velocityX = speed;
		} else {
			this.flyers[index].setPosition(Engine.screenWidth - this.flyers[index].width / 2, Engine.screenHeight / 3);
			velocityX = -speed;
		}

		// Position and velocity are kept in 16.16 fixed point.
		this.flyerVel[index][0] = velocityX << 16;
		this.flyerPos[index][0] = this.flyers[index].x << 16;
		this.flyerPos[index][1] = this.flyers[index].y << 16;
		this.flyerVel[index][1] = -lift - Engine.randomBelow(lift) << 16;
		this.flyerTimers[index] = 5 + Engine.randomBelow(10);
		this.flyers[index].setFrameTransform(0, Engine.randomBelow(8));
	}

	private void stopAnim() {
		for(int i = 0; i < this.flyers.length; ++i) {
			this.flyers[i].setVisible(true);
		}

	}

	public final void reset() {
		this.computeGrid();
		this.topPanel.centerOnScreen();
		this.leftPanel.setWidth(Engine.screenWidth);
		this.leftPanel.setHeight(Engine.screenHeight - this.topPanel.y);
		this.leftPanel.setPosition(0, this.topPanel.y);
		this.rightPanel.setWidth(Engine.screenWidth);
		this.rightPanel.setPosition(0, this.topPanel.y - this.rightPanel.height);
		this.backdrop.setWidth(Engine.screenWidth);
		this.backdrop.setHeight(this.topPanel.y);
		int tileWidth = this.bottomPanel.spriteWidth();
		int tiles;
		if ((tiles = 1 + Engine.screenWidth / tileWidth) % 2 == 0) {
			++tiles;
		}

		this.bottomPanel.setWidth(tileWidth * tiles);
		this.bottomPanel.setPosition(Engine.centerX - this.bottomPanel.width / 2, Engine.screenHeight - this.bottomPanel.height);
		this.leftButton.setPosition(0, Engine.screenHeight - this.leftButton.height);
		this.rightButton.setPosition(Engine.screenWidth - this.rightButton.width, Engine.screenHeight - this.rightButton.height);
		if (this.cells != null) {
			for(int i = 0; i < this.cellCount; ++i) {
				ZooTile tile = (ZooTile)this.cells[i][0];
				SpriteView view = (SpriteView)this.cells[i][1];
				if (tile != null && view != null) {
					this.placeCell(tile.layer, tile.col, tile.row, view);
				}
			}

			if (this.sparks != null && this.bubble != null) {
				for(int i = 0; i < this.sparks.length; ++i) {
					if (this.sparks[i] != null) {
						this.sparks[i].setPosition(this.bubble.x + Engine.randomBelow(this.bubble.width) - this.sparks[i].width / 2, this.bubble.y + Engine.randomBelow(this.bubble.height) - this.sparks[i].height / 2);
					}
				}
			}
		}

	}

	private void computeGrid() {
		this.gridX = Engine.centerX - this.gridWidth / 2;
		this.gridY = Engine.centerY + this.gridHeight / 2 - this.gridRows * this.halfCellRows - this.halfCellRows;
	}

	public final void release() {
		super.release();
	}

	public final void update() {
		int alpha;
		if (this.timerDeadline != 0L && System.currentTimeMillis() >= this.timerDeadline) {
			this.timerDeadline = 0L;
			this.onPointerDown();
		}

		int raised;
		if (this.popup != null && (alpha = this.popup.alpha) > 0) {
			if ((alpha -= Engine.random(10)) < 0) {
				alpha = 0;
			}

			this.popup.setAlpha(alpha);
			if (alpha == 0) {
				Engine.sceneManager.remove(this.popup);
				this.popup.release();
				this.popup = null;
			}
		}

		if (this.bubble != null && (alpha = this.bubble.alpha) < 100) {
			if ((raised = alpha + Engine.random(10)) > 100) {
				raised = 100;
			}

			this.bubble.setAlpha(raised);
			if (this.mode == 3 && raised == 100) {
				this.stopAnim();
				Engine.sceneManager.add(this.dialog);
				Engine.sceneManager.add(this.leftButton);
				Engine.sceneManager.keyUpTarget = this.dialog;
				Engine.sceneManager.keyDownTarget = this.dialog;
				Engine.sceneManager.pointerDownTarget = this;
				Engine.sceneManager.pointerUpTarget = this;
			}
		}

		int index;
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
						this.sparks[index].setFrameTransform(this.sparks[index].frame + 1, Engine.randomBelow(8));
					} else if (this.bubble.alpha < 100) {
						this.sparks[index].setPosition(this.bubble.x + Engine.randomBelow(this.bubble.width) - this.sparks[index].width / 2, this.bubble.y + Engine.randomBelow(this.bubble.height) - this.sparks[index].height / 2);
						this.sparks[index].setFrameTransform(Engine.randomBelow(this.sparks[index].frameCount()), Engine.randomBelow(8));
					} else {
						Engine.sceneManager.remove(this.sparks[index]);
						this.sparks[index].release();
						this.sparks[index] = null;
					}
				}

				++index;
			}
		}

		if (this.flyers != null && this.flyers[0].visible) {
			for(index = 0; index < this.sparkles.length; ++index) {
				if (this.sparkles[index].visible) {
					if (this.sparkles[index].frame < 7) {
						this.sparkles[index].setFrameTransform(this.sparkles[index].frame + 1, Engine.randomBelow(8));
					} else {
						this.sparkles[index].setVisible(false);
					}
				}
			}

			int gravity = Engine.random(65536);

			for(index = 0; index < this.flyers.length; ++index) {
				if (this.flyers[index] != null) {
					this.flyerVel[index][1] += gravity;
					this.flyerPos[index][0] += this.flyerVel[index][0];
					this.flyerPos[index][1] += this.flyerVel[index][1];
					this.flyers[index].setPosition(this.flyerPos[index][0] >> 16, this.flyerPos[index][1] >> 16);
					if (this.flyerTimers[index] > 0) {
						--this.flyerTimers[index];
						this.flyers[index].setFrameTransform(0, Engine.randomBelow(8));
					} else if (this.flyers[index].frame < 7) {
						this.flyers[index].setFrameTransform(this.flyers[index].frame + 1, Engine.randomBelow(8));
						if (this.flyers[index].frame == 5) {
							for(int burst = 0; burst < 3; ++burst) {
								this.sparkles[this.sparkleIndex].setPosition(this.flyers[index].x + Engine.nextRandom() % 30, this.flyers[index].y + Engine.nextRandom() % 30);
								this.sparkles[this.sparkleIndex].setFrameTransform(Engine.randomBelow(3), Engine.randomBelow(8));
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

	public final void onPointerDown() {
		if (this.mode == 1) {
			Engine.sceneManager.remove(this.dialog);
			this.dialog = new PagedTextBox(StringTable.get(41), 1, 23);
			Engine.sceneManager.add(this.dialog);
			Engine.sceneManager.keyUpTarget = this.dialog;
			Engine.sceneManager.keyDownTarget = this.dialog;
			this.mode = 2;
			Engine.boardReady = false;
			this.reset();
		} else if (this.mode == 2) {
			Engine.sceneManager.remove(this.dialog);
			this.dialog.release();
			this.dialog = null;
			this.leftButton.setFrameTransform(0, 0);
			Engine.sceneManager.add(this.rightButton);
			Engine.sceneManager.keyUpTarget = null;
			Engine.sceneManager.keyDownTarget = null;
			Engine.sceneManager.pointerDragTarget = this;
			Engine.boardLocked = false;
			this.buildCells();
			this.mode = 0;
			this.timerDeadline = System.currentTimeMillis() + 2000L;
		} else if (this.mode == 3) {
			Engine.sceneManager.remove(this.dialog);
			this.dialog.release();
			this.dialog = null;
			Engine.sceneManager.remove(this.leftButton);
			Engine.sceneManager.add(this.rightButton);
			Engine.sceneManager.keyUpTarget = null;
			Engine.sceneManager.keyDownTarget = null;
			Engine.sceneManager.pointerDownTarget = null;
			Engine.sceneManager.pointerUpTarget = null;
			Engine.sceneManager.pointerDragTarget = this;
		} else if (this.mode == 0) {
			Engine.postEvent(new Event((short)39));
		}

	}

	public final void onPointerUp() {
		this.onPointerDown();
	}

	public final void onPointerDrag() {
		Engine.postEvent(new Event((short)22));
	}
}
