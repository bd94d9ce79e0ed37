/*
 * Browses the entries of one row of PetGameCanvas.petGrid, picked by PetGameCanvas.spareByte, one
 * picture at a time, with wrap-around arrows and a label naming the entry. When
 * PetGameCanvas.unlockedStages is set for that row, onEnter first shows only a text view and the
 * left soft key. The next soft-key press removes it, builds the browser and clears the flag, so
 * later entries go straight to the browser. loadLevel swaps the picture and overlay for a new
 * index, and onTick lays everything out around this widget's own box.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class PauseScreen extends Widget2 {
	public FrameScreen viewport;

	public Picture levelSprite;

	public Picture leftIcon;
	public Picture rightIcon;

	public Picture bannerIcon;

	public TextLabel titleLabel;

	public AnimatedSprite leftButton;
	public AnimatedSprite rightButton;

	public AnimatedSprite prevButton; // "<"
	public AnimatedSprite nextButton; // ">"

	public TextView highlight;
	public TextLabel infoLabel;
	public int levelIndex;
	public PetCell currentLevel;

	public Bounds scoreboard;

	public PauseScreen() {
		this.posX = 0;
		this.posY = 0;
		this.width = PetGameCanvas.screenWidth;
		this.height = PetGameCanvas.screenHeight;

		// The text view exists only while the flag is set, and every later use of it checks the
		// same flag.
		if(PetGameCanvas.unlockedStages[PetGameCanvas.spareByte]) {
			this.highlight = new TextView(
					StringTable2.getString(27 + PetGameCanvas.spareByte),
					1,
					31 + PetGameCanvas.spareByte
			);
		}
		this.infoLabel = new TextLabel("");
		this.infoLabel.createFrame();

		this.viewport = new FrameScreen();

		Sprite sprite = PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite);
		if(PetGameCanvas.unlockedStages[PetGameCanvas.spareByte]) {
		}
		this.leftButton = new AnimatedSprite(sprite, 0);
		this.rightButton = new AnimatedSprite(
				PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 1
		);

		this.prevButton = new AnimatedSprite(
				PetGameCanvas.getSprite(PetGameCanvas.scrollButtonsSprite), 0
		);
		this.nextButton = new AnimatedSprite(
				PetGameCanvas.getSprite(PetGameCanvas.scrollButtonsSprite), 0, 2
		);
		this.prevButton.setMoveMode((byte) 1);
		this.nextButton.setMoveMode((byte) 2);

		this.leftIcon = new Picture(PetGameCanvas.getSprite(PetGameCanvas.padlockImage));
		this.rightIcon = new Picture(PetGameCanvas.getSprite(PetGameCanvas.soldImage));

		this.scoreboard = new Bounds();

		this.bannerIcon = new Picture(PetGameCanvas.getSprite(PetGameCanvas.shopHeaderImage));
		this.titleLabel = new TextLabel(StringTable2.getString(26));

		this.leftButton.leftAction = new Command((short) 7);
		this.rightButton.leftAction = new Command((short) 8);
		this.prevButton.leftAction = new Command((short) 5);
		this.nextButton.leftAction = new Command((short) 6);
		this.prevButton.rightAction = new Command((short) 12);
		this.nextButton.rightAction = new Command((short) 13);

		// Start on the last cell of kind 2, unless a cell of kind 1 comes first
		for(int i = 0; i < PetGameCanvas.petGrid[PetGameCanvas.spareByte].length; ++i) {
			// Worked example: kinds 2, 0, 2, 1 set the index to 0, then 2, then stop at 3. With
			// neither kind present the index stays at its default of 0.
			if(PetGameCanvas.petGrid[PetGameCanvas.spareByte][i].kind == 2) {
				this.levelIndex = i;
			}

			if(PetGameCanvas.petGrid[PetGameCanvas.spareByte][i].kind == 1) {
				this.levelIndex = i;
				break;
			}
		}
		this.currentLevel = PetGameCanvas.petGrid[PetGameCanvas.spareByte][this.levelIndex];
	}

	public final void onEnter() {
		UiManager screen = PetGameCanvas.screenManager;
		screen.addWidget(this, this.viewport);

		screen.addWidget(this.bannerIcon);
		screen.addWidget(this.titleLabel);

		if(PetGameCanvas.unlockedStages[PetGameCanvas.spareByte]) {
			screen.addWidget(this.highlight);
			screen.upTarget = this.highlight;
			screen.downTarget = this.highlight;

			screen.addWidget(this.leftButton);
		} else {
			// Without the flag this widget itself takes the arrows, soft keys and action key, and
			// the starting entry's picture is loaded right away.
			screen.addWidget(this, this.scoreboard);
			screen.addWidget(this.rightButton);
			screen.addWidget(this.prevButton);
			screen.addWidget(this.nextButton);
			screen.addWidget(this.infoLabel);
			screen.upTarget = this;
			screen.downTarget = this;
			screen.softKeyLeft = this;
			screen.softKeyRight = this;
			screen.actionWidget = this;

			this.loadLevel(this.levelIndex);
		}

		screen.primaryWidget = this;
		screen.secondaryWidget = this;
	}

	private void loadLevel(int index) {
		// Reading the entry at the old levelIndex first makes the clearImage below free the image
		// of the picture being replaced, before currentLevel moves to the new entry.
		this.currentLevel = PetGameCanvas.petGrid[PetGameCanvas.spareByte][this.levelIndex];

		// Free the image of the level shown so far
		if(this.levelSprite != null) {
			// levelSprite is null only before the first load, so nothing is removed then.
			PetGameCanvas.screenManager.removeWidget(this.levelSprite);

			PetGameCanvas.clearImage(this.currentLevel.imageId);
		}

		// All three overlays come off every time so that only the one matching the new entry's
		// kind is put back below.
		PetGameCanvas.screenManager.removeWidget(this.leftIcon);
		PetGameCanvas.screenManager.removeWidget(this.rightIcon);
		PetGameCanvas.screenManager.removeWidget(this.leftButton);

		this.currentLevel = PetGameCanvas.petGrid[PetGameCanvas.spareByte][index];
		this.levelSprite = new Picture(PetGameCanvas.getImage(this.currentLevel.imageId));
		this.levelSprite.parent = this;
		// Anchor 2 centres the sprite, otherwise it sits on the bottom edge
		if(this.currentLevel.anchor == 2) {
			this.levelSprite.setPosition(
					this.posX + this.width / 2 - this.levelSprite.width / 2,
					this.posY + this.height / 2 - this.levelSprite.height / 2
			);
		} else {
			this.levelSprite.setPosition(
					this.posX + this.width / 2 - this.levelSprite.width / 2,
					this.posY + this.height - this.levelSprite.height
			);
		}

		PetGameCanvas.screenManager.addWidget(this.levelSprite);
		PetGameCanvas.screenManager.raise(this.bannerIcon);
		PetGameCanvas.screenManager.raise(this.titleLabel);

		// The name is fitted to the gap between the two soft keys and centred two pixels above the
		// bottom edge.
		this.infoLabel.setTextWithAlignment(
				StringTable2.getString(this.currentLevel.nameId),
				PetGameCanvas.screenWidth - this.leftButton.width - this.rightButton.width
		);
		this.infoLabel.setPosition(
				PetGameCanvas.centerX - this.infoLabel.width / 2,
				PetGameCanvas.screenHeight - this.infoLabel.height - 2
		);

		UiManager ui = PetGameCanvas.screenManager;
		// Kind 0 shows the padlock picture. Kind 1 shows the left soft key and gives the picture
		// command 2 as its left action. Kind 2 shows the sold picture. Any other kind shows no
		// overlay.
		if(this.currentLevel.kind == 0) {
			ui.addWidget(this.leftIcon);
		} else if(this.currentLevel.kind == 1) {
			PetGameCanvas.screenManager.addWidget(this.leftButton);

			this.levelSprite.leftAction = new Command((short) 2);
		} else if(this.currentLevel.kind == 2) {
			ui.addWidget(this.rightIcon);
		}

		// levelIndex changes only here, at the end, which the first line of the next call relies
		// on.
		this.levelIndex = index;
	}

	public final void onFrame() {}
	public final void onSoftKeyLeft() {
		// While the flag is set, the first press tears down the text view and builds the browser
		// as onEnter does without the flag. It then clears the flag, so this branch never runs
		// again for the row.
		if(PetGameCanvas.unlockedStages[PetGameCanvas.spareByte]) {
			PetGameCanvas.screenManager.removeWidget(this.highlight);
			this.highlight.reset();
			this.highlight = null;

			PetGameCanvas.screenManager.addWidget(this, this.scoreboard);
			PetGameCanvas.screenManager.addWidget(this.rightButton);
			PetGameCanvas.screenManager.addWidget(this.prevButton);
			PetGameCanvas.screenManager.addWidget(this.nextButton);
			PetGameCanvas.screenManager.addWidget(this.infoLabel);

			this.leftButton.setFrameAndTransform(0, 0);
			this.loadLevel(this.levelIndex);

			PetGameCanvas.screenManager.softKeyLeft = this;
			PetGameCanvas.screenManager.softKeyRight = this;
			PetGameCanvas.screenManager.upTarget = this;
			PetGameCanvas.screenManager.downTarget = this;
			PetGameCanvas.screenManager.actionWidget = this;

			PetGameCanvas.unlockedStages[PetGameCanvas.spareByte] = false;
			return;
		}

		// Only an entry of kind 1 can be chosen; it becomes PetGameCanvas.selectedPet and command
		// 41 is posted.
		if(this.currentLevel.kind == 1) {
			PetGameCanvas.selectedPet = this.currentLevel;

			PetGameCanvas.postEvent(new Command((short) 41));
		}
	}
	public final void onSoftKeyRight() {
		this.onSoftKeyLeft();
	}
	public final void onFire() {
		PetGameCanvas.postEvent(new Command((short) 39));
	}
	public final void onLeft() {
		int index = (this.levelIndex - 1);
		// Wraps to the last entry: in a row of 5, index 0 goes to 4.
		if(index < 0) {
			index = PetGameCanvas.petGrid[PetGameCanvas.spareByte].length - 1;
		}

		this.loadLevel(index);
	}
	public final void onRight() {
		int index = (this.levelIndex + 1);
		// Wraps to the first entry: in a row of 5, index 4 goes to 0.
		if(index > PetGameCanvas.petGrid[PetGameCanvas.spareByte].length - 1) {
			index = 0;
		}

		this.loadLevel(index);
	}

	public final void onTick() {
		this.viewport.setWidth(PetGameCanvas.screenWidth);
		this.viewport.setHeight(PetGameCanvas.screenHeight);

		// The box is the screen width less two and a half arrow widths, and the screen height less
		// four arrow widths: 16-wide arrows on a 176 by 208 screen give 136 by 144.
		this.setWidth(
				PetGameCanvas.screenWidth
				- this.prevButton.width - this.prevButton.width - this.prevButton.width / 2
		);
		this.setHeight(PetGameCanvas.screenHeight - this.prevButton.width * 4);
		this.centerOnScreen();


		this.prevButton.setPosition(
			this.posX - this.prevButton.width, this.posY + this.height / 2 - this.prevButton.height / 2
		);
		this.nextButton.setPosition(
			this.posX + this.width, this.prevButton.posY
		);
		// An arrow closer than 3 pixels to a screen edge is moved 3 pixels inward.
		if(this.prevButton.posX - 3 < 0) {
			this.prevButton.moveBy(3, 0);
		}
		if(this.nextButton.posX + this.nextButton.width + 3 > PetGameCanvas.screenWidth) {
			this.nextButton.moveBy(-3, 0);
		}

		this.leftButton.setPosition(0, PetGameCanvas.screenHeight - this.leftButton.height);
		this.rightButton.setPosition(
				PetGameCanvas.screenWidth - this.rightButton.width, PetGameCanvas.screenHeight - this.rightButton.height
		);

		this.scoreboard.setWidth(this.width);
		this.scoreboard.setHeight(this.height);
		this.scoreboard.setPosition(this.posX, this.posY);

		this.leftIcon.centerOn(this);
		this.rightIcon.centerOn(this);

		if(this.currentLevel != null && this.levelSprite != null) {
			if(this.currentLevel.anchor == 2) {
				this.levelSprite.setPosition(
						this.posX + this.width / 2 - this.levelSprite.width / 2,
						this.posY + this.height / 2 - this.levelSprite.height / 2
				);
			} else {
				this.levelSprite.setPosition(
						this.posX + this.width / 2 - this.levelSprite.width / 2,
						this.posY + this.height - this.levelSprite.height
				);
			}
		}
		this.infoLabel.setWidth(
				PetGameCanvas.screenWidth - this.leftButton.width - this.rightButton.width
		);
		this.infoLabel.setPosition(
				PetGameCanvas.centerX - this.infoLabel.width / 2,
				PetGameCanvas.screenHeight - this.infoLabel.height - 2
		);

		// The banner's vertical centre lies half a corner width above the scoreboard's top edge.
		this.bannerIcon.setPosition(
				PetGameCanvas.centerX - this.bannerIcon.width / 2,
				this.scoreboard.posY - this.scoreboard.getCornerWidth() / 2 - this.bannerIcon.height / 2
		);
		this.titleLabel.centerOn(this.bannerIcon);
	}

	/**
	 * Only the inherited reset runs; the fields of this class keep their references.
	 */
	public final void reset() {
		super.reset();
	}
}
