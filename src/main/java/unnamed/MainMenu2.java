/*
 * Menu widget that, when shown, adds a backdrop, a boxed title and two soft-key buttons to
 * the renderer and assigns them to its role fields. Each button holds a handler event and a tap
 * event. reset sizes the backdrop to the screen and lays out the buttons and title.
 */
package unnamed;

public final class MainMenu2 extends Widget {
	public BackdropPanel background;
	public WrappedText titleLabel;
	public PatrolSprite startButton;
	public PatrolSprite backButton;
	public MainMenu2() {
		this.background = new BackdropPanel();
		this.titleLabel = new WrappedText(StringTable.getString(22));
		this.titleLabel.createBackground();
		this.startButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		this.backButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
		// The start handler is event 19 wrapping events 36 and 38, kept in that order.
		this.startButton.handler = new Event((short) 19, new Event[]{new Event((short) 36),
				new Event((short) 38)});
		this.backButton.handler = new Event((short) 22);
		this.startButton.tapAction = new Event((short) 7);
		this.backButton.tapAction = new Event((short) 8);
	}

	public final void onShow() {
		Game.renderer.addSprite(this.background);
		Game.renderer.addSprite(this.titleLabel);
		Game.renderer.addSprite(this.startButton);
		Game.renderer.addSprite(this.backButton);
		// The start button takes fire and the left soft key, and back the right soft key.
		Game.renderer.pointerDownTarget = this.startButton;
		Game.renderer.pointerUpTarget = this.startButton;
		Game.renderer.pointerDragTarget = this.backButton;
	}

	public final void reset() {
		this.background.setWidth(Game.screenWidth);
		this.background.setHeight(Game.screenHeight);
		this.startButton.setPosition(0, Game.screenHeight - this.startButton.height);
		this.backButton.setPosition(Game.screenWidth - this.backButton.width,
				Game.screenHeight - this.backButton.height);
		// The title is narrowed by half a button width and then centred.
		this.titleLabel.setWidth(Game.screenWidth - this.startButton.width / 2);
		this.titleLabel.centerOnScreen();
	}

	public final void release() {
		this.background = null;
		this.titleLabel = null;
		this.startButton = null;
		this.backButton = null;
	}
}
