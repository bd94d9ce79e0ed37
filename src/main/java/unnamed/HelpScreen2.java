/*
 * Builds a screen of a full-screen frame, a title picture, a two-entry carousel menu and two
 * soft-key sprites, then shows and lays them out. The constructor creates every widget, onEnter
 * hands them to the shared PetGameCanvas.screenManager and routes input to them, and onTick
 * recomputes every position and size from the current screen size and orientation. reset nulls
 * every field, so onEnter and onTick must not run after it.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class HelpScreen2 extends Widget2 {
	public FrameScreen viewport;
	public CarouselMenu toolbar;
	public AnimatedSprite leftButton;
	public AnimatedSprite rightButton;

	public Picture backIcon;

	public HelpScreen2() {
		this.viewport = new FrameScreen();
		this.toolbar = new CarouselMenu((byte) 2);

		Sprite menuIcons = PetGameCanvas.getSprite(PetGameCanvas.menuIconsSprite);
		// First entry: a toggle using frames 8 and 7 of the menu icon sprite that posts command 26
		// with false or true; its starting state is read from PetGameCanvas.musicMuted when this
		// screen is built.
		this.toolbar.addItem(
				new TextLabel(StringTable2.getString(10)),
				new ToggleButton(
					menuIcons,
					8, 0,
					7, 0,
					new Command((short) 26, new Boolean(false)),
					new Command((short) 26, new Boolean(true)),
					PetGameCanvas.musicMuted
				), null
		);
		this.toolbar.addItem(
				new TextLabel(StringTable2.getString(11)),
				new AnimatedSprite(menuIcons, 1),
				new Command((short) 34)
		);

		this.leftButton = new AnimatedSprite(
				PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 0
		);
		this.leftButton.leftAction = new Command((short) 2);

		this.rightButton = new AnimatedSprite(
				PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 2
		);
		this.rightButton.action = new Command((short) 22);
		this.rightButton.leftAction = new Command((short) 8);

		this.backIcon = new Picture(PetGameCanvas.getSprite(PetGameCanvas.splashTitleImage));
	}

	public final void onEnter() {
		UiManager screen = PetGameCanvas.screenManager;
		screen.addWidget(this.viewport);

		screen.addWidget(this.backIcon);
		screen.addWidget(this.toolbar);
		screen.addWidget(this.leftButton);
		screen.addWidget(this.rightButton);

		// Both directions and both soft keys go to the menu, while the action key goes to the
		// right soft-key sprite.
		screen.primaryWidget = this.toolbar;
		screen.secondaryWidget = this.toolbar;
		screen.softKeyLeft = this.toolbar;
		screen.softKeyRight = this.toolbar;
		screen.actionWidget = this.rightButton;
	}

	public final void onTick() {
		this.viewport.setWidth(PetGameCanvas.screenWidth);
		this.viewport.setHeight(PetGameCanvas.screenHeight);

		// Orientation 0: logo centred on top; otherwise logo in the top right corner
		if (PetGameCanvas.orientation == 0) {
			this.backIcon.setPosition(
					PetGameCanvas.centerX - this.backIcon.width / 2,
					0
			);

			// Margins are twice the background frame count: with 3 frames the menu sits at x 6 and
			// is 12 narrower than the screen. On a 208-high screen with a 40-high logo, an 8-high
			// arrow and a 20-high soft key, y is 48 and the height is 134, so the menu ends 26
			// above the bottom.
			this.toolbar.setPosition(
					this.toolbar.background.frameCount() * 2,
					this.backIcon.height + this.toolbar.prevArrow.height
			);
			this.toolbar.setWidth(
					PetGameCanvas.screenWidth - this.toolbar.background.frameCount() * 4
			);
			this.toolbar.setHeight(
					PetGameCanvas.screenHeight
					- this.backIcon.height - this.toolbar.prevArrow.height
					- this.leftButton.height
					- this.toolbar.background.frameCount() * 2
			);

			this.leftButton.setPosition(
					0, PetGameCanvas.screenHeight - this.leftButton.height
			);
			this.rightButton.setPosition(
					PetGameCanvas.screenWidth - this.rightButton.width,
					PetGameCanvas.screenHeight - this.rightButton.height
			);
		} else {
			this.backIcon.setPosition(
					PetGameCanvas.screenWidth - this.backIcon.width,
					0
			);

			// Beside the logo the left margin shrinks by half a frame count: with 3 frames x is 5,
			// and on a 176-wide screen with a 50-wide logo the width of 119 ends at 124, two
			// pixels short of the logo at 126.
			this.toolbar.setPosition(
					this.toolbar.background.frameCount() * 2 - this.toolbar.background.frameCount() / 2,
					this.toolbar.prevArrow.height + this.toolbar.background.frameCount() / 2
			);
			this.toolbar.setWidth(
					PetGameCanvas.screenWidth
					- this.backIcon.width
					- this.toolbar.background.frameCount() * 2
					- this.toolbar.background.frameCount() / 2
			);
			this.toolbar.setHeight(
					PetGameCanvas.screenHeight
					- this.toolbar.prevArrow.height - this.toolbar.background.frameCount() * 2
					- this.leftButton.height
			);

			this.leftButton.setPosition(
					0, PetGameCanvas.screenHeight - this.leftButton.height
			);
			this.rightButton.setPosition(
					PetGameCanvas.screenWidth - this.rightButton.width,
					PetGameCanvas.screenHeight - this.rightButton.height
			);
		}
	}

	public final void reset() {
		this.viewport = null;
		this.backIcon = null;
		this.toolbar = null;

		this.leftButton = null;
		this.rightButton = null;
	}
}
