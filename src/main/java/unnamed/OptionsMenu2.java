/*
 * Two-button options widget built like the main menu. Its buttons' handlers differ only in the
 * Boolean carried by event 26, and each is followed by event 27. Showing it registers the parts
 * with the renderer and its roles, and reset lays them out.
 */
package unnamed;

public final class OptionsMenu2 extends Widget {
	public BackdropPanel background;
	public WrappedText titleLabel;
	public PatrolSprite soundOnButton;
	public PatrolSprite soundOffButton;
	public OptionsMenu2() {
		this.background = new BackdropPanel();
		this.titleLabel = new WrappedText(StringTable.getString(1));
		this.titleLabel.createArrow();
		this.soundOnButton = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.softKeysSheet), 0);
		this.soundOffButton = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.softKeysSheet), 2);
		// Both handlers are event 19 wrapping event 26 with a flag, true here and false below,
		// then event 27.
		this.soundOnButton.handler = new Event((short) 19, new Event[]{
				new Event((short) 26, new Boolean(true)), new Event((short) 27)});
		this.soundOffButton.handler = new Event((short) 19, new Event[]{
				new Event((short) 26, new Boolean(false)), new Event((short) 27)});
		this.soundOnButton.tapAction = new Event((short) 7);
		this.soundOffButton.tapAction = new Event((short) 8);
	}

	public final void onShow() {
		MyZooCanvas.sceneManager.addSprite(this.background);
		MyZooCanvas.sceneManager.addSprite(this.titleLabel);
		MyZooCanvas.sceneManager.addSprite(this.soundOnButton);
		MyZooCanvas.sceneManager.addSprite(this.soundOffButton);
		// The left button fills the title and score roles, and the right button fills back.
		MyZooCanvas.sceneManager.titleSprite = this.soundOnButton;
		MyZooCanvas.sceneManager.scoreSprite = this.soundOnButton;
		MyZooCanvas.sceneManager.backSprite = this.soundOffButton;
	}

	public final void reset() {
		this.background.setWidth(MyZooCanvas.screenWidth);
		this.background.setHeight(MyZooCanvas.screenHeight);
		this.soundOnButton.setPosition(0, MyZooCanvas.screenHeight - this.soundOnButton.height);
		this.soundOffButton.setPosition(MyZooCanvas.screenWidth - this.soundOffButton.width,
				MyZooCanvas.screenHeight - this.soundOffButton.height);
		this.titleLabel.setWidth(MyZooCanvas.screenWidth - 10);
		// The title is 10 pixels narrower than the screen, centred horizontally and vertically on
		// the two-thirds line.
		this.titleLabel.setPosition(MyZooCanvas.centerX - this.titleLabel.width / 2,
				MyZooCanvas.screenHeight / 3 * 2 - this.titleLabel.height / 2);
	}

	public final void release() {
		this.background = null;
		this.titleLabel = null;
		this.soundOnButton = null;
		this.soundOffButton = null;
	}
}
