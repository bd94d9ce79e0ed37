/*
 * Builds the isometric city scene: a background rectangle, four image strips, and the latest entry
 * from lastUnlockedIn 0 to 3 placed on a 13 by 11 diamond grid. The constructor picks one of four
 * flows from canvas flags: two dialogs shown in turn, a finale, or the plain scene. onEnter
 * registers widgets with the shared screen manager and takes input. onTick recomputes layout for
 * the current screen size. onFrame drives fades, bubble puffs and fireworks. The soft keys move
 * mode 1 to 2 to 0, and slots pairs each shown entry with its picture so onTick can reposition
 * them.
 */
package unnamed;

public final class GameplayScreen extends Widget2 {
	// Track = filled rectangle
	public Track background;
	// Picture = image
	public Picture header, scorePanel;
	public Picture bottomBar, menuBar;
	public ScorePanel effects;
	public AnimatedSprite leftButton, rightButton;
	public TextView dialog;
	public long timerDeadline;
	public Picture popup, marker;

	/**
	 * Rows of [PetCell, Picture] filled by showEntry in display order. slotCount is the next free
	 * row, and onTick walks rows 0 to slotCount-1.
	 */
	public Object[][] slots;
	public byte slotCount;

	public byte mode = 0; // 1=initial dialog, 2=continue dialog, 3=finale

	/**
	 * Finale fireworks: five rocket sprites whose positions and velocities are kept in 16.16 fixed
	 * point (value << 16) in the parallel arrays below, so fractional movement accumulates between
	 * frames.
	 */
	public Picture rockets[];
	public Picture sparks[];
	public int rocketPositions[][];
	public int rocketVelocities[][];
	/**
	 * Frames a rocket stays on frame 0 before its burst animation starts.
	 */
	public int rocketDelays[];
	/**
	 * Next spark to reuse. The sparks form a ring of 15, so each burst overwrites the oldest
	 * three.
	 */
	public int sparkIndex;

	/**
	 * Five explosion-sprite puffs around the selected pet while it fades in. Entries become null
	 * as they finish, and the array is dropped when all are gone.
	 */
	public Picture bubbles[];

	// Isometric layout
	public short cols, rows;
	public int areaWidth, areaHeight;
	public int originX, originY;
	public int cellWidth, halfCellWidth, cellStep, rowStep;

	public GameplayScreen() {
		background = new Track(0, 0, PetGameCanvas.screenWidth,
				PetGameCanvas.screenHeight, 0x2BAF44);

		header = new Picture(PetGameCanvas.getSprite(PetGameCanvas.cityImage));

		scorePanel = new Picture(PetGameCanvas.getSprite(PetGameCanvas.cityGrassImage));

		bottomBar = new Picture(PetGameCanvas.getSprite(PetGameCanvas.cityHillsImage));

		menuBar = new Picture(PetGameCanvas.getSprite(PetGameCanvas.cityHills2Image));

		// Isometric grid
		cols = 13;
		rows = 11;
		// Cell size comes from the header width. Example: width 240 gives 240 / 24 = 10, times 2 =
		// 20, so cellStep 10, rowStep 5 and halfCellWidth 10. The division runs first, so any
		// remainder of width / 24 is lost.
		cellWidth = header.width / (cols + rows) * 2;
		cellStep = cellWidth / 2;
		rowStep = cellStep / 2;
		halfCellWidth = cellWidth / 2;

		// The diamond spans cols + rows cells each way. With the numbers above it is 24 * 10 = 240
		// wide and 24 * 5 = 120 tall.
		areaWidth = (cols + rows) * cellStep;
		areaHeight = (cols + rows) * rowStep;

		// Needs areaWidth, areaHeight and rowStep, so it must follow the lines above.
		computeLayout();

		// Flags are checked in priority order, and only the first true one sets dialog and mode.
		// With none set, dialog stays null and mode stays 0.
		if (PetGameCanvas.unlockedA) {
			dialog = new TextView(StringTable2.get(38).concat("\n\n").concat(StringTable2.get(52)), 1, 0x16);
			leftButton = new AnimatedSprite(PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 0);
			mode = 1;
		} else if (PetGameCanvas.unlockedB) {
			dialog = new TextView(StringTable2.get(40), 1, 0x16);
			leftButton = new AnimatedSprite(PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 0);
			mode = 2;
		} else if (PetGameCanvas.finished) {
			dialog = new TextView(StringTable2.get(53), 1, -1);
			leftButton = new AnimatedSprite(PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 0);
			mode = 3;
		} else {
			leftButton = new AnimatedSprite(PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 0);
		}

		// The right key uses sprite frame 2 and the left starts on frame 0. A tap on either posts
		// its leftAction command through handlePointer.
		rightButton = new AnimatedSprite(PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 2);

		leftButton.leftAction = new Command((short) 7);
		rightButton.leftAction = new Command((short) 8);
		effects = new ScorePanel();
	}

	/**
	 * The base strips are added the same way every time. The mode then decides what else is shown
	 * and which widgets receive keys. Focus fields on the shared manager are assigned directly,
	 * replacing whatever was there.
	 */
	public final void onEnter() {
		PetGameCanvas.screenManager.add(background);
		PetGameCanvas.screenManager.add(scorePanel);
		PetGameCanvas.screenManager.add(bottomBar);
		PetGameCanvas.screenManager.add(header);
		PetGameCanvas.screenManager.add(menuBar);
		PetGameCanvas.screenManager.add(effects);

		// Modes 1 and 2 show only the dialog and the left key. No pets are placed until the dialog
		// is dismissed.
		if (mode == 1) {
			PetGameCanvas.screenManager.add(dialog);
			PetGameCanvas.screenManager.add(leftButton);
			PetGameCanvas.screenManager.upTarget = dialog;
			PetGameCanvas.screenManager.downTarget = dialog;
			PetGameCanvas.screenManager.primaryWidget = this;
			PetGameCanvas.screenManager.secondaryWidget = this;
		} else if (mode == 2) {
			PetGameCanvas.screenManager.add(dialog);
			PetGameCanvas.screenManager.add(leftButton);
			PetGameCanvas.screenManager.upTarget = dialog;
			PetGameCanvas.screenManager.downTarget = dialog;
			PetGameCanvas.screenManager.primaryWidget = this;
			PetGameCanvas.screenManager.secondaryWidget = this;
		} else if (mode == 3) {
			// The finale places pets and prepares hidden rockets. Its dialog is added later by
			// onFrame, once the selected pet has fully faded in.
			resetSlots();
			initRockets();
		} else {
			// Plain scene: both soft keys are shown, and this screen takes up, down, primary,
			// secondary and action input.
			resetSlots();
			PetGameCanvas.screenManager.add(leftButton);
			PetGameCanvas.screenManager.add(rightButton);
			PetGameCanvas.screenManager.upTarget = this;
			PetGameCanvas.screenManager.downTarget = this;
			PetGameCanvas.screenManager.primaryWidget = this;
			PetGameCanvas.screenManager.secondaryWidget = this;
			PetGameCanvas.screenManager.actionWidget = this;
		}
	}

	/**
	 * Adds one picture at its grid cell and records it in the next slot row. A null entry adds
	 * nothing. The selected pet can use two rows: the previous cell fading out and the selected
	 * one fading in.
	 */
	private void showEntry(PetCell entry) {
		if (entry == null)
			return;

		// Crossfade: popup starts at alpha 100 and marker at 0, and onFrame moves each toward the
		// other end.
		if (entry == PetGameCanvas.selectedPet) {
			PetCell prev = PetGameCanvas.previousCell(entry);
			if (prev != null) {
				popup = new Picture(PetGameCanvas.getImage(prev.imageId));
				positionSlot(prev.slot, prev.col, prev.row, popup);
				popup.setAlpha(100);
				PetGameCanvas.screenManager.add(popup);
				slots[slotCount][0] = prev;
				slots[slotCount][1] = popup;
				slotCount++;
			}

			marker = new Picture(PetGameCanvas.getImage(entry.imageId));
			positionSlot(entry.slot, entry.col, entry.row, marker);
			marker.setAlpha(0);
			PetGameCanvas.screenManager.add(marker);
			slots[slotCount][0] = entry;
			slots[slotCount][1] = marker;
			slotCount++;

			// Each puff is centred on a random point inside the marker's box, with a random frame
			// and one of eight transforms.
			bubbles = new Picture[5];
			for (int i = 0; i < bubbles.length; i++) {
				bubbles[i] = new Picture(
						PetGameCanvas.getSprite(PetGameCanvas.explosionSprite));
				bubbles[i].setPosition(
						marker.posX + PetGameCanvas.randomInt(marker.width)
								- bubbles[i].width / 2,
						marker.posY + PetGameCanvas.randomInt(marker.height)
								- bubbles[i].height / 2);
				bubbles[i].setFrameAndTransform(PetGameCanvas
						.randomInt(bubbles[i].frameCount()), PetGameCanvas
						.randomInt(8));
				PetGameCanvas.screenManager.add(bubbles[i]);
			}
		} else {
			Picture pic = new Picture(PetGameCanvas.getImage(entry.imageId));
			positionSlot(entry.slot, entry.col, entry.row, pic);
			PetGameCanvas.screenManager.add(pic);
			slots[slotCount][0] = entry;
			slots[slotCount][1] = pic;
			slotCount++;
		}
	}

	/**
	 * Maps a cell to screen coordinates. Each column steps right and down, each row only down, and
	 * slot shifts one step right and up. Example with cellStep 10, rowStep 5 and halfCellWidth 10:
	 * col 2, row 3, slot 0 gives x = originX + 20 and y = originY + 20 + 10 - height.
	 */
	private void positionSlot(int slot, int col, int row, Widget2 w) {
		int y = originY + (row + col - 1) * rowStep - slot * rowStep
				+ halfCellWidth - w.height;
		int x = originX + col * cellStep + slot * cellStep;
		w.setPosition(x, y);
	}

	/**
	 * Starts a fresh six-row table and adds the latest entry for indexes 0 to 3. Each call creates
	 * new pictures.
	 */
	private void resetSlots() {
		slots = new Object[6][2];
		slotCount = 0;
		showEntry(PetGameCanvas.lastUnlockedIn(0));
		showEntry(PetGameCanvas.lastUnlockedIn(1));
		showEntry(PetGameCanvas.lastUnlockedIn(2));
		showEntry(PetGameCanvas.lastUnlockedIn(3));
		// Puts the menu bar and soft keys back above the pet pictures just added.
		PetGameCanvas.screenManager.bringToFront(menuBar);
		PetGameCanvas.screenManager.bringToFront(leftButton);
		PetGameCanvas.screenManager.bringToFront(rightButton);
	}

	/**
	 * Builds five rockets and fifteen sparks, all invisible. The firework update in onFrame runs
	 * only while rockets[0] is visible, so nothing moves until hideRockets sets them visible.
	 */
	private void initRockets() {
		rocketPositions = new int[5][2];
		rocketVelocities = new int[5][2];
		rocketDelays = new int[5];
		sparks = new Picture[15];
		rockets = new Picture[5];

		int i = 0;
		for (; i < rockets.length; i++) {
			rockets[i] = new Picture(PetGameCanvas.getSprite(PetGameCanvas.explosionSprite));
			rockets[i].setVisible(false);
			launchRocket(i);
			PetGameCanvas.screenManager.add(rockets[i]);
		}

		i = 0;
		for (; i < sparks.length; i++) {
			sparks[i] = new Picture(PetGameCanvas.getSprite(PetGameCanvas.explosionSprite));
			sparks[i].setVisible(false);
			PetGameCanvas.screenManager.add(sparks[i]);
		}
	}

	/**
	 * Restarts rocket idx from a random side edge, a third of the way down the screen. It moves
	 * inward and upward, with a new delay and transform.
	 */
	private void launchRocket(int idx) {
		int speed = PetGameCanvas.identity(6);
		int power = PetGameCanvas.identity(10);

		if (PetGameCanvas.randomInt(2) == 0) {
			rockets[idx].setPosition(
					0 - rockets[idx].width / 2,
					PetGameCanvas.screenHeight / 3);
			// A left start moves right and a right start moves left. Shifting by 16 turns whole
			// pixels per frame into 16.16.
			rocketVelocities[idx][0] = speed << 16;
		} else {
			rockets[idx].setPosition(
					PetGameCanvas.screenWidth - rockets[idx].width / 2,
					PetGameCanvas.screenHeight / 3);
			rocketVelocities[idx][0] = -speed << 16;
		}

		// Reloads the fixed-point position from the sprite so it matches the new start.
		rocketPositions[idx][0] = rockets[idx].posX << 16;
		rocketPositions[idx][1] = rockets[idx].posY << 16;
		// Upward speed is power plus a random extra, negated so the rocket rises. Gravity in
		// onFrame then slows it and reverses it.
		rocketVelocities[idx][1] = (-power - PetGameCanvas.randomInt(power)) << 16;
		rocketDelays[idx] = 5 + PetGameCanvas.randomInt(10);
		rockets[idx].setFrameAndTransform(0, PetGameCanvas.randomInt(8));
	}

	/**
	 * Sets every rocket visible, which switches on the firework update in onFrame.
	 */
	private void hideRockets() {
		for (int i = 0; i < rockets.length; i++)
			rockets[i].setVisible(true);
	}

	/**
	 * Each frame runs in this order: the auto soft-key timer, popup fade-out, marker fade-in
	 * (which in mode 3 also shows the finale dialog), bubble puffs, then fireworks.
	 */
	public final void onFrame() {
		// Zero means no timer. It is cleared before the call, so onSoftKeyLeft fires once.
		if (timerDeadline != 0
				&& System.currentTimeMillis() >= timerDeadline) {
			timerDeadline = 0;
			onSoftKeyLeft();
		}

		// Fade out previous pet
		if (popup != null && popup.alpha > 0) {
			// Clamps at 0. At 0 the picture is removed and released, and popup becomes null so
			// this block stops running.
			int a = popup.alpha
					- PetGameCanvas.identity(10);
			if (a < 0) a = 0;
			popup.setAlpha(a);
			if (a == 0) {
				PetGameCanvas.screenManager.remove(popup);
				popup.reset();
				popup = null;
			}
		}

		// Fade in new pet
		if (marker != null && marker.alpha < 100) {
			// Clamps at 100. Once reached the condition is false, so the mode 3 block below runs
			// only on the frame alpha hits 100.
			int a = marker.alpha
					+ PetGameCanvas.identity(10);
			if (a > 100) a = 100;
			marker.setAlpha(a);

			if (mode == 3 && a == 100) {
				hideRockets();
				PetGameCanvas.screenManager.add(dialog);
				PetGameCanvas.screenManager.add(leftButton);
				PetGameCanvas.screenManager.upTarget = dialog;
				PetGameCanvas.screenManager.downTarget = dialog;
				PetGameCanvas.screenManager.primaryWidget = this;
				PetGameCanvas.screenManager.secondaryWidget = this;
			}
		}

		// Bubble particles
		if (bubbles != null) {
			// Each live puff advances a frame. When its animation ends it respawns at a new random
			// point while the marker is still fading in, and is otherwise removed and nulled.
			// aliveCount counts puffs live at the start of the frame, so the array is dropped one
			// frame after the last removal.
			int aliveCount = 0;
			for (int j = 0; j < bubbles.length; j++) {
				if (bubbles[j] != null) {
					aliveCount++;
					if (bubbles[j].hasNextFrame()) {
						bubbles[j].setFrameAndTransform(
								bubbles[j].frame + 1,
								PetGameCanvas.randomInt(8));
					} else if (marker.alpha < 100) {
						bubbles[j].setPosition(
								marker.posX
										+ PetGameCanvas
												.randomInt(marker.width)
										- bubbles[j].width / 2,
								marker.posY
										+ PetGameCanvas
												.randomInt(marker.height)
										- bubbles[j].height / 2);
						bubbles[j].setFrameAndTransform(
								PetGameCanvas.randomInt(bubbles[j]
										.frameCount()),
								PetGameCanvas.randomInt(8));
					} else {
						PetGameCanvas.screenManager.remove(bubbles[j]);
						bubbles[j].reset();
						bubbles[j] = null;
					}
				}
			}
			if (aliveCount == 0)
				bubbles = null;
		}

		// Firework particles (finale)
		if (rockets != null && rockets[0].visible) {
			// Sparks play up to frame 7 and then hide, becoming free for reuse.
			int p = 0;
			for (; p < sparks.length; p++) {
				if (sparks[p].visible) {
					if (sparks[p].frame < 7) {
						sparks[p].setFrameAndTransform(
								sparks[p].frame + 1,
								PetGameCanvas.randomInt(8));
					} else {
						sparks[p].setVisible(false);
					}
				}
			}

			// Added to the vertical velocity each frame, in 16.16 units, where 65536 is one pixel.
			int gravity = PetGameCanvas.identity(65536);
			p = 0;
			for (; p < rockets.length; p++) {
				if (rockets[p] != null) {
					rocketVelocities[p][1] += gravity;
					rocketPositions[p][0] += rocketVelocities[p][0];
					rocketPositions[p][1] += rocketVelocities[p][1];
					rockets[p].setPosition(
							rocketPositions[p][0] >> 16,
							rocketPositions[p][1] >> 16);

					// A rocket shows frame 0 while its delay counts down, then animates to frame
					// 7. It spawns sparks on reaching frame 5 and relaunches after frame 7, moving
					// under gravity the whole time.
					if (rocketDelays[p] > 0) {
						rocketDelays[p]--;
						rockets[p].setFrameAndTransform(
								0, PetGameCanvas.randomInt(8));
					} else if (rockets[p].frame < 7) {
						rockets[p].setFrameAndTransform(
								rockets[p].frame + 1,
								PetGameCanvas.randomInt(8));
						if (rockets[p].frame == 5) {
							// Three sparks per burst, offset by randomNext() % 30 from the
							// rocket's position and starting on one of the first three frames.
							for (int s = 0; s < 3; s++) {
								sparks[sparkIndex].setPosition(
										rockets[p].posX
												+ PetGameCanvas
														.randomNext() % 30,
										rockets[p].posY
												+ PetGameCanvas
														.randomNext() % 30);
								sparks[sparkIndex]
										.setFrameAndTransform(
												PetGameCanvas
														.randomInt(3),
												PetGameCanvas
														.randomInt(8));
								sparks[sparkIndex].setVisible(true);
								sparkIndex++;
								if (sparkIndex == sparks.length)
									sparkIndex = 0;
							}
						}
					} else {
						launchRocket(p);
					}
				}
			}
		}
	}

	/**
	 * Drives the mode machine. Mode 1 swaps in the second dialog and becomes 2. Mode 2 closes the
	 * dialog, shows the right key, places pets, becomes 0 and starts a two-second timer. Mode 3
	 * closes the finale dialog and gives input to the right key. Mode 0 posts command 39, which is
	 * what the timer reaches.
	 */
	public final void onSoftKeyLeft() {
		if (mode == 1) {
			PetGameCanvas.screenManager.remove(dialog);
			dialog.reset();
			dialog = new TextView(StringTable2.get(40), 1, 0x16);
			PetGameCanvas.screenManager.add(dialog);
			PetGameCanvas.screenManager.upTarget = dialog;
			PetGameCanvas.screenManager.downTarget = dialog;
			mode = 2;
			// The constructor checks this flag, so a later screen skips the first dialog.
			PetGameCanvas.unlockedA = false;

			// Recomputes layout so the new dialog and all strips match the current screen.
			onTick();
		} else if (mode == 2) {
			PetGameCanvas.screenManager.remove(dialog);
			dialog.reset();
			dialog = null;
			leftButton.setFrame(0, 0);
			PetGameCanvas.screenManager.add(rightButton);
			PetGameCanvas.screenManager.upTarget = null;
			PetGameCanvas.screenManager.downTarget = null;
			PetGameCanvas.screenManager.actionWidget = this;
			PetGameCanvas.unlockedB = false;
			// Pets appear only now, because modes 1 and 2 never built the slot table.
			resetSlots();
			mode = 0;

			// Fire the left soft key action on its own after two seconds
			timerDeadline = System.currentTimeMillis() + 2000;
		} else if (mode == 3) {
			PetGameCanvas.screenManager.remove(dialog);
			dialog.reset();
			dialog = null;
			PetGameCanvas.screenManager.remove(leftButton);
			PetGameCanvas.screenManager.add(rightButton);
			PetGameCanvas.screenManager.upTarget = null;
			PetGameCanvas.screenManager.downTarget = null;
			PetGameCanvas.screenManager.primaryWidget = null;
			PetGameCanvas.screenManager.secondaryWidget = null;
			PetGameCanvas.screenManager.actionWidget = this;
		} else if (mode == 0) {
			PetGameCanvas.postEvent(new Command((short) 39));
		}
	}

	/**
	 * Both soft keys share the same handling.
	 */
	public final void onSoftKeyRight() {
		onSoftKeyLeft();
	}

	/**
	 * Fire posts command 22 in every mode.
	 */
	public final void onFire() {
		PetGameCanvas.postEvent(new Command((short) 22));
	}

	/**
	 * Centres the diamond horizontally and sets the grid origin. Example with rows 11, rowStep 5
	 * and areaHeight 120: originY = centerY + 60 - 55 - 5 = centerY.
	 */
	private void computeLayout() {
		originX = PetGameCanvas.centerX - areaWidth / 2;
		originY = PetGameCanvas.centerY + areaHeight / 2 - rows * rowStep
				- rowStep;
	}

	/**
	 * computeLayout must run first, because positionSlot uses the new origin. The header is
	 * centred and the other strips are placed relative to its top edge.
	 */
	public final void onTick() {
		computeLayout();

		header.centerOnScreen();

		// The score panel fills from the header's top to the screen bottom. The bottom bar sits
		// just above the header, and the background covers everything above it.
		scorePanel.setWidth(PetGameCanvas.screenWidth);
		scorePanel.setHeight(PetGameCanvas.screenHeight - header.posY);
		scorePanel.setPosition(0, header.posY);

		bottomBar.setWidth(PetGameCanvas.screenWidth);
		bottomBar.setPosition(0, header.posY - bottomBar.height);

		background.setWidth(PetGameCanvas.screenWidth);
		background.setHeight(header.posY);

		// Tile menuBar horizontally with an odd number of tiles
		int tileW = menuBar.spriteWidth();
		// An odd count puts a whole tile at the centre once the bar is centred. Example: width 240
		// with tile 48 gives 1 + 5 = 6, bumped to 7, so the bar is 336 wide and overhangs 48 on
		// each side.
		int tiles = 1 + PetGameCanvas.screenWidth / tileW;
		if (tiles % 2 == 0)
			tiles++;
		menuBar.setWidth(tileW * tiles);
		menuBar.setPosition(
				PetGameCanvas.centerX - menuBar.width / 2,
				PetGameCanvas.screenHeight - menuBar.height);

		leftButton.setPosition(
				0, PetGameCanvas.screenHeight - leftButton.height);
		rightButton.setPosition(
				PetGameCanvas.screenWidth - rightButton.width,
				PetGameCanvas.screenHeight - rightButton.height);

		// Reposition all entities
		if (slots != null) {
			// Repositions every recorded picture against the new origin.
			for (int k = 0; k < slotCount; k++) {
				PetCell entry = (PetCell) slots[k][0];
				Picture pic = (Picture) slots[k][1];
				if (entry != null && pic != null)
					positionSlot(
							entry.slot, entry.col, entry.row, pic);
			}

			// Bubbles are scattered again over the moved marker rather than shifted.
			if (bubbles != null && marker != null) {
				for (int b = 0; b < bubbles.length; b++) {
					if (bubbles[b] != null) {
						bubbles[b].setPosition(
								marker.posX
										+ PetGameCanvas
												.randomInt(marker.width)
										- bubbles[b].width / 2,
								marker.posY
										+ PetGameCanvas
												.randomInt(marker.height)
										- bubbles[b].height / 2);
					}
				}
			}
		}
	}

	public final void reset() {
		super.reset();
	}
}
