/*
 * Shows a framed title over a full-screen frame with two soft keys, and repositions them every
 * tick to the current screen size; reset drops all references.
 */
package unnamed;

public final class CreditsScreen extends Widget2 {
	public FrameScreen viewport;
	public TextLabel titleLabel;

	public AnimatedSprite leftButton;
	public AnimatedSprite rightButton;

	public CreditsScreen() {
		this.viewport = new FrameScreen();

		this.titleLabel = new TextLabel(StringTable2.getString(1));
		this.titleLabel.createFrame();

		this.leftButton = new AnimatedSprite(
				PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 0
		);
		this.rightButton = new AnimatedSprite(
				PetGameCanvas.getSprite(PetGameCanvas.softkeysSprite), 2
		);

		// Both keys post command 19 with the same two sub-commands, 26 then 27; only the Boolean
		// given to command 26 differs, true on the left key and false on the right.
		this.leftButton.action = new Command((short) 19, new Command[] {
				new Command((short) 26, new Boolean(true)),
				new Command((short) 27)
		});
		this.rightButton.action = new Command((short) 19, new Command[] {
				new Command((short) 26, new Boolean(false)),
				new Command((short) 27)
		});

		this.leftButton.leftAction = new Command((short) 7);
		this.rightButton.leftAction = new Command((short) 8);
	}

	public final void onEnter() {
		UiManager screen = PetGameCanvas.screenManager;
		screen.addWidget(this.viewport);

		screen.addWidget(this.titleLabel);

		screen.addWidget(this.leftButton);
		screen.addWidget(this.rightButton);

		screen.primaryWidget = this.leftButton;
		screen.secondaryWidget = this.leftButton;
		screen.actionWidget = this.rightButton;
	}

	public final void onTick() {
		this.viewport.setWidth(PetGameCanvas.screenWidth);
		this.viewport.setHeight(PetGameCanvas.screenHeight);

		this.leftButton.setPosition(0, PetGameCanvas.screenHeight - this.leftButton.height);
		this.rightButton.setPosition(PetGameCanvas.screenWidth - this.rightButton.width, PetGameCanvas.screenHeight - this.rightButton.height);

		this.titleLabel.setWidth(PetGameCanvas.screenWidth - 10);
		// The label's centre sits two thirds of the way down, and the division runs first: a
		// 208-high screen gives 69 × 2 = 138, not 138.67. The label is 10 narrower than the
		// screen, leaving 5 on each side.
		this.titleLabel.setPosition(
				PetGameCanvas.centerX - this.titleLabel.width / 2,
				PetGameCanvas.screenHeight / 3 * 2 - this.titleLabel.height / 2
		);
	}

	public final void reset() {
		this.viewport = null;

		this.titleLabel = null;

		this.leftButton = null;
		this.rightButton = null;
	}
}
