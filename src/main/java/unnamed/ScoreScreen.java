/*
 * Score screen: a full-screen frame, a centred paged TextView of string 20 with page-label title
 * 8, and a bottom-right soft-key sprite that runs command 22 as its action and command 8 as its
 * left action. Up/down page the text view, and the action key goes to the sprite.
 */
package unnamed;

public final class ScoreScreen extends Widget2 {
	public TextView menu;
	public AnimatedSprite corner;
	public FrameScreen background;

	public ScoreScreen() {
		background = new FrameScreen();
		corner = new AnimatedSprite(GameEngine.getSprite(GameEngine.softkeysSprite), 2);
		menu = new TextView(StringTable2.getString(20), 1, 8);
		corner.action = new Command((short) 22);
		corner.leftAction = new Command((short) 8);
	}

	public final void onEnter() {
		GameEngine.screenManager.addWidget(background);
		GameEngine.screenManager.addWidget(menu);
		GameEngine.screenManager.addWidget(corner);
		GameEngine.screenManager.upTarget = menu;
		GameEngine.screenManager.downTarget = menu;
		GameEngine.screenManager.actionWidget = corner;
	}

	public final void onTick() {
		background.setWidth(GameEngine.screenWidth);
		background.setHeight(GameEngine.screenHeight);
		// Re-anchors the soft-key sprite to the bottom-right corner on each layout.
		corner.setPosition(GameEngine.screenWidth - corner.width, GameEngine.screenHeight - corner.height);
	}

	public final void reset() {
		// Drops references to all three parts.
		background = null;
		corner = null;
		menu = null;
	}
}
