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
		this.titleLabel.createBackground();
		this.soundOnButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		this.soundOffButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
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
		Game.renderer.addSprite(this.background);
		Game.renderer.addSprite(this.titleLabel);
		Game.renderer.addSprite(this.soundOnButton);
		Game.renderer.addSprite(this.soundOffButton);
		// The left button takes fire and the left soft key, and the right button the right soft key.
		Game.renderer.pointerDownTarget = this.soundOnButton;
		Game.renderer.pointerUpTarget = this.soundOnButton;
		Game.renderer.pointerDragTarget = this.soundOffButton;
	}

	public final void reset() {
		this.background.setWidth(Game.screenWidth);
		this.background.setHeight(Game.screenHeight);
		this.soundOnButton.setPosition(0, Game.screenHeight - this.soundOnButton.height);
		this.soundOffButton.setPosition(Game.screenWidth - this.soundOffButton.width,
				Game.screenHeight - this.soundOffButton.height);
		this.titleLabel.setWidth(Game.screenWidth - 10);
		// The title is 10 pixels narrower than the screen, centred horizontally and vertically on
		// the two-thirds line.
		this.titleLabel.setPosition(Game.centerX - this.titleLabel.width / 2,
				Game.screenHeight / 3 * 2 - this.titleLabel.height / 2);
	}

	public final void release() {
		this.background = null;
		this.titleLabel = null;
		this.soundOnButton = null;
		this.soundOffButton = null;
	}
}
