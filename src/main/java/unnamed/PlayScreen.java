/*
 * Hub screen: a scenery background with four selectable tiles placed on an isometric grid, a
 * blinking highlight on the chosen tile, a hint line, scroll arrows and a pop-up option carousel.
 * While GameEngine.unlockedC is set, a paged TextView is shown first and takes up/down input. A
 * soft key dismisses it once and clears the flag. After that, soft keys store the chosen tab in
 * GameEngine.spareByte and post command 40. The constructor reads spareByte back, so the selection
 * survives leaving and returning. Input routing in screenManager is switched between this screen,
 * the tutorial and the option carousel as each one takes focus.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class PlayScreen extends Widget2 {
	public AnimatedSprite helpButton;
	public AnimatedSprite backButton;
	public GlowPicture[] tabIcons;
	public Picture[] tabLabels;
	public Picture topBar;
	public Picture leftPanel;
	public Picture rightPanel;
	public Picture bottomBar;
	public Track backdrop;
	public ScorePanel animator;
	public TextLabel hintLabel;
	public CarouselMenu optionMenu;
	public TextView tutorialMenu;
	public AnimatedSprite leftArrow;
	public AnimatedSprite rightArrow;

	/**
	 * cellWidth and rowCount (13 and 11) together give the grid diagonal of 24 cells used in every
	 * size below.
	 */
	public short cellWidth;
	public short rowCount;
	public int gridWidth;
	public int gridHeight;
	public int gridX;
	public int gridY;

	/**
	 * Derived from topBar's width in the constructor and not recomputed later.
	 */
	public int cellSize;
	public int halfCell;
	public int cellOffset;
	public int halfRow;

	public int selectedTab;

	/**
	 * Three frames visible then three hidden, cycled by onFrame.
	 */
	public boolean[] blinkPattern = { true, true, true, false, false, false };
	public int blinkIndex;

	public PlayScreen() {
		width = GameEngine.screenWidth;
		height = GameEngine.screenHeight;

		backdrop = new Track(0, 0, GameEngine.screenWidth, GameEngine.screenHeight, 0x2BAF44);
		topBar = new Picture(GameEngine.getSprite(GameEngine.cityImage));

		leftPanel = new Picture(GameEngine.getSprite(GameEngine.cityGrassImage));
		rightPanel = new Picture(GameEngine.getSprite(GameEngine.cityHillsImage));
		bottomBar = new Picture(GameEngine.getSprite(GameEngine.cityHills2Image));

		cellWidth = 13;
		rowCount = 11;
		// Integer division comes first: a 240 wide top bar gives 240/24 = 10, times 2 = 20. Then
		// halfCell = cellOffset = 10 and halfRow = 5.
		cellSize = topBar.width / (cellWidth + rowCount) * 2;
		halfCell = cellSize / 2;
		cellOffset = cellSize / 2;
		halfRow = halfCell / 2;
		gridWidth = (cellWidth + rowCount) * cellOffset;
		// With those numbers gridWidth = 24*10 = 240 and gridHeight = 24*5 = 120.
		gridHeight = (cellWidth + rowCount) * halfRow;

		computeGridOrigin();

		if(GameEngine.unlockedC) {
			// String 25 is shown centred, with string 24 as the page-label title.
			tutorialMenu = new TextView(StringTable2.getString(25), 1, 24);
		}

		optionMenu = new CarouselMenu((byte) 4);
		optionMenu.addItem(new TextLabel(StringTable2.getString(4)), new AnimatedSprite(GameEngine.getSprite(GameEngine.menuIconsSprite), 1), new Command((short) 8));
		optionMenu.addItem(new TextLabel(StringTable2.getString(42)), new AnimatedSprite(GameEngine.getSprite(GameEngine.menuIconsSprite), 8), new Command((short) 22));

		Sprite softIcons = GameEngine.getSprite(GameEngine.softkeysSprite);
		if(GameEngine.unlockedC)
		{

		}
		helpButton = new AnimatedSprite(softIcons, 0);
		backButton = new AnimatedSprite(GameEngine.getSprite(GameEngine.softkeysSprite), 2);

		tabLabels = new Picture[4];
		tabIcons = new GlowPicture[4];
		for (int i = 0; i < 4; i++) {
			int imageId;
			// Each tab shows the image of the last unlocked cell in its group, or ground0Image
			// plus the tab index if none is unlocked.
			PetCell last = GameEngine.lastUnlockedIn(i);
			if (last != null)
				imageId = last.imageIndex;
			else
				imageId = GameEngine.ground0Image + i;
			tabLabels[i] = new Picture(GameEngine.getImage(imageId));
			// The label picture is the tappable tile; the glow picture with the same image is the
			// blinking highlight drawn over it.
			tabIcons[i] = new GlowPicture(GameEngine.getImage(imageId));
		}
		hintLabel = new TextLabel("");
		hintLabel.createFrame();
		// Restores the tab chosen before this screen was last left.
		selectedTab = GameEngine.spareByte;
		// Clears any previous pet selection on entry.
		GameEngine.selectedPet = null;

		leftArrow = new AnimatedSprite(GameEngine.getSprite(GameEngine.scrollButtonsSprite), 0);
		rightArrow = new AnimatedSprite(GameEngine.getSprite(GameEngine.scrollButtonsSprite), 0, 2);
		leftArrow.setMoveMode((byte) 1);
		rightArrow.setMoveMode((byte) 2);

		leftArrow.leftAction = new Command((short) 5);
		rightArrow.leftAction = new Command((short) 6);
		leftArrow.rightAction = new Command((short) 12);
		rightArrow.rightAction = new Command((short) 13);

		helpButton.leftAction = new Command((short) 7);
		backButton.leftAction = new Command((short) 8);

		animator = new ScorePanel();
	}

	public final void onEnter() {
		GameEngine.screenManager.addWidget(backdrop);
		GameEngine.screenManager.addWidget(leftPanel);
		GameEngine.screenManager.addWidget(rightPanel);
		GameEngine.screenManager.addWidget(topBar);
		for (int i = 0; i < 4; i++) {
			GameEngine.screenManager.addWidget(tabIcons[i]);
			// Highlights start hidden; selectTab and onFrame decide which one shows.
			tabIcons[i].setVisible(false);
			GameEngine.screenManager.addWidget(tabLabels[i]);
		}
		GameEngine.screenManager.addWidget(bottomBar);
		GameEngine.screenManager.addWidget(hintLabel);
		GameEngine.screenManager.addWidget(leftArrow);
		GameEngine.screenManager.addWidget(rightArrow);
		GameEngine.screenManager.addWidget(animator);
		if(GameEngine.unlockedC) {
			GameEngine.screenManager.addWidget(tutorialMenu);
			// Up/down go to the tutorial pager, so tab cycling only starts after it is dismissed.
			GameEngine.screenManager.upTarget = tutorialMenu;
			GameEngine.screenManager.downTarget = tutorialMenu;
			leftArrow.setVisible(false);
			rightArrow.setVisible(false);
		}
		else {
			GameEngine.screenManager.addWidget(backButton);
			GameEngine.screenManager.upTarget = this;
			GameEngine.screenManager.downTarget = this;
			GameEngine.screenManager.softKeyLeft = this;
			GameEngine.screenManager.softKeyRight = this;
			GameEngine.screenManager.actionWidget = this;
		}
		GameEngine.screenManager.addWidget(helpButton);
		optionMenu.setVisible(false);
		GameEngine.screenManager.addWidget(optionMenu);
		GameEngine.screenManager.primaryWidget = this;
		GameEngine.screenManager.secondaryWidget = this;

		// With the same index this hides and then shows the stored tab's highlight, sets its hint
		// and restarts the blink.
		selectTab(selectedTab);
	}

	private final void computeGridOrigin() {
		// Centres the grid horizontally. With the numbers above, gridY = centerY + 60 - 55 - 5 =
		// centerY.
		gridX = GameEngine.centerX - gridWidth / 2;
		gridY = GameEngine.centerY + gridHeight / 2 - (rowCount * halfRow) - halfRow;
	}

	// Places a tile on the isometric grid, bottom-aligned to its cell.
	private final void placeTile(int z, int x, int y, Widget2 tile) {
		// Row offset grows with column plus row and shrinks by one halfRow per level. For col 2,
		// row 3, level 1 with halfRow 5: (2+3-1)*5 - 5 = 15.
		int yOf = (x + y - 1) * halfRow - z * halfRow;
		// x moves one cellOffset per column and per level. The tile's bottom edge lands halfCell
		// below the row offset, so taller tiles rise upward.
		tile.setPosition(gridX + x * cellOffset + z * cellOffset, gridY + yOf + halfCell - tile.height);
	}

	private final void selectTab(int which) {
		// Hides the old highlight before showing the new one; selectedTab must still hold the
		// previous index here.
		tabIcons[selectedTab].setVisible(false);
		tabIcons[which].setVisible(true);
		// Hint strings run consecutively from 31, one per tab. The width leaves room for the help
		// and back buttons.
		hintLabel.setTextWithAlignment(StringTable2.getString(31 + which), GameEngine.screenWidth - helpButton.width - backButton.width);
		hintLabel.setPosition(GameEngine.centerX - hintLabel.width / 2, GameEngine.screenHeight - hintLabel.height - 2);
		// Restarting at index 0 makes a newly chosen tile's highlight show at once.
		blinkIndex = 0;
		selectedTab = which;
	}

	public final void onFrame() {
		// Blinking stops while the tutorial or the option carousel is up.
		if(GameEngine.unlockedC || optionMenu.visible)
			return;
		tabIcons[selectedTab].setVisible(blinkPattern[blinkIndex]);
		blinkIndex++;
		// Wraps the pattern index so the six-frame cycle repeats.
		if (blinkIndex == blinkPattern.length)
			blinkIndex = 0;
	}

	public final void onSoftKeyLeft() {
		// The first soft-key press only closes the tutorial: it restores the back button and input
		// routing, clears unlockedC so this never runs again, and shows the arrows.
		if(GameEngine.unlockedC) {
			GameEngine.screenManager.removeWidget(tutorialMenu);
			tutorialMenu.reset();
			tutorialMenu = null;
			helpButton.setFrameAndTransform(0, 0);
			GameEngine.screenManager.addWidget(backButton);
			GameEngine.screenManager.softKeyLeft = this;
			GameEngine.screenManager.softKeyRight = this;
			GameEngine.screenManager.upTarget = this;
			GameEngine.screenManager.downTarget = this;
			GameEngine.screenManager.actionWidget = this;
			GameEngine.unlockedC = false;

			leftArrow.setVisible(true);
			rightArrow.setVisible(true);
		}
		else {
			// Hands the chosen tab over through spareByte before posting command 40.
			GameEngine.spareByte = (byte) selectedTab;
			GameEngine.postEvent(new Command((short) 40));
		}
	}

	public final void onSoftKeyRight() {
		// Both soft keys behave the same.
		onSoftKeyLeft();
	}

	public final void onFire() {
		// Fire toggles the option carousel. While it is open it takes focus and soft keys, up/down
		// targets are cleared, and the hint and arrows are hidden.
		if (optionMenu.visible) {
			optionMenu.setVisible(false);
			hintLabel.setVisible(true);
			leftArrow.setVisible(true);
			rightArrow.setVisible(true);
			helpButton.setFrameAndTransform(0, 0);
			GameEngine.screenManager.primaryWidget = this;
			GameEngine.screenManager.secondaryWidget = this;
			GameEngine.screenManager.softKeyLeft = this;
			GameEngine.screenManager.softKeyRight = this;
			GameEngine.screenManager.upTarget = this;
			GameEngine.screenManager.downTarget = this;
		} else {
			optionMenu.setVisible(true);
			hintLabel.setVisible(false);
			leftArrow.setVisible(false);
			rightArrow.setVisible(false);
			helpButton.setFrameAndTransform(0, 0);
			GameEngine.screenManager.primaryWidget = optionMenu;
			GameEngine.screenManager.secondaryWidget = optionMenu;
			GameEngine.screenManager.softKeyLeft = optionMenu;
			GameEngine.screenManager.softKeyRight = optionMenu;
			GameEngine.screenManager.upTarget = null;
			GameEngine.screenManager.downTarget = null;
		}
	}

	public final void onLeft() {
		// Left/right cycle tabs just like up/down.
		onUp();
	}

	public final void onRight() {
		onDown();
	}

	public final void onUp() {
		int next = selectedTab - 1;
		if (next < 0)
			next = tabIcons.length - 1;
		selectTab(next);
	}

	public final void onDown() {
		int next = selectedTab + 1;
		if (next > tabIcons.length - 1)
			next = 0;
		selectTab(next);
	}

	public final boolean handlePointer(int x, int y) {
		// Labels are tested from the highest index down, so where tiles overlap the higher index
		// takes the tap.
		for (int i = tabLabels.length - 1; i >= 0; i--)
			if (Region.contains(tabLabels[i].posX, tabLabels[i].posY, tabLabels[i].width, tabLabels[i].height, x, y)) {
				// Only an opaque pixel counts, so taps on transparent parts of a tile's box fall
				// through to the tiles below.
				if (tabLabels[i].isOpaqueAt(x - tabLabels[i].posX, y - tabLabels[i].posY)) {
					// The first tap on a tile selects it; a tap on the already selected tile acts
					// as a soft-key press.
					if (i != selectedTab)
						selectTab(i);
					else
						onSoftKeyLeft();
					return true;
				}
			}
		// Returns false when no tile is hit, leaving the tap unhandled here.
		return false;
	}

	public final void onTick() {
		// The grid origin follows centerX/centerY, so it is recomputed on each layout.
		computeGridOrigin();
		topBar.refreshImage();

		leftPanel.setWidth(GameEngine.screenWidth);
		// The lower panel fills from the top bar's y down to the screen bottom; the other panel
		// sits just above that y.
		leftPanel.setHeight(GameEngine.screenHeight - topBar.posY);
		leftPanel.setPosition(0, topBar.posY);

		rightPanel.setWidth(GameEngine.screenWidth);
		rightPanel.setPosition(0, topBar.posY - rightPanel.height);

		backdrop.setWidth(GameEngine.screenWidth);
		backdrop.setHeight(topBar.posY);

		for (int i = 0; i < 4; i++) {
			// Each tab is placed at the first cell of its petGrid group, which must be present.
			PetCell cell = GameEngine.petGrid[i][0];
			placeTile(cell.level, cell.col, cell.row, tabLabels[i]);
			// The glow highlight is centred on its tile after the tile has moved.
			tabIcons[i].centerOn(tabLabels[i]);
		}

		int barWidth = bottomBar.getTileWidth();
		// One more tile than fits across makes the bar wider than the screen.
		int count = 1 + GameEngine.screenWidth / barWidth;
		// An odd count puts a whole tile in the middle once the bar is centred. For 240 wide with
		// 80 tiles: 1+3 = 4, made 5, so 400 wide starting at centerX-200.
		if (count % 2 == 0)
			count++;

		bottomBar.setWidth(barWidth * count);
		bottomBar.setPosition(GameEngine.centerX - bottomBar.width / 2, GameEngine.screenHeight - bottomBar.height);

		hintLabel.setWidth(GameEngine.screenWidth - helpButton.width - backButton.width);
		hintLabel.setPosition(GameEngine.centerX - hintLabel.width / 2, GameEngine.screenHeight - hintLabel.height - 2);

		optionMenu.setPosition(optionMenu.background.getCornerWidth() * 2, optionMenu.prevArrow.height * 2);
		optionMenu.setWidth(GameEngine.screenWidth - optionMenu.background.getCornerWidth() * 4);
		optionMenu.setHeight(GameEngine.screenHeight - optionMenu.prevArrow.height * 4);
		// Called after the carousel has been given its size.
		optionMenu.fitWidth();

		// The arrows sit 4 pixels in from each edge at mid-screen.
		leftArrow.setPosition(4, GameEngine.centerY - leftArrow.height / 2);
		rightArrow.setPosition(GameEngine.screenWidth - rightArrow.width - 4, leftArrow.posY);
		helpButton.setPosition(0, GameEngine.screenHeight - helpButton.height);
		backButton.setPosition(GameEngine.screenWidth - backButton.width, GameEngine.screenHeight - backButton.height);
	}

	public final void reset() {
		// Clears the base state before dropping this screen's parts.
		super.reset();
		backdrop = null;
		topBar = null;
		leftPanel = null;
		rightPanel = null;
		helpButton = null;
		backButton = null;
		tutorialMenu = null;
		tabIcons = null;
		hintLabel = null;
		optionMenu = null;
		blinkPattern = null;
		leftArrow = null;
		rightArrow = null;
	}
}
