/*
 * Main menu screen: a full-screen frame, a logo picture, a carousel of four entries and a soft-key
 * icon. Every entry runs command 19, which wraps command 21 (carrying a distinct byte) followed by
 * command 25. onEnter routes all primary, secondary and soft-key input to the carousel. onTick
 * re-lays out the logo and carousel for the current orientation.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen3 extends Widget2 {
	public CarouselMenu menu;
	public FrameScreen background;
	public AnimatedSprite icon;
	public Picture logo;

	public MenuScreen3() {
		background = new FrameScreen();
		menu = new CarouselMenu((byte) 1);
		Sprite iconSprite = GameEngine.getSprite(GameEngine.menuIconsSprite);
		// All four entries share one sprite sheet and frame 1; only the label string and the byte
		// passed to command 21 differ.
		menu.addItem(new TextLabel(StringTable2.getString(12)), new AnimatedSprite(iconSprite, 1), new Command((short) 19, new Command[] {
				new Command((short) 21, new Byte((byte) 0)), new Command((short) 25) }));
		menu.addItem(new TextLabel(StringTable2.getString(14)), new AnimatedSprite(iconSprite, 1), new Command((short) 19, new Command[] {
				new Command((short) 21, new Byte((byte) 2)), new Command((short) 25) }));
		menu.addItem(new TextLabel(StringTable2.getString(17)), new AnimatedSprite(iconSprite, 1), new Command((short) 19, new Command[] {
				new Command((short) 21, new Byte((byte) 5)), new Command((short) 25) }));
		menu.addItem(new TextLabel(StringTable2.getString(18)), new AnimatedSprite(iconSprite, 1), new Command((short) 19, new Command[] {
				new Command((short) 21, new Byte((byte) 6)), new Command((short) 25) }));

		icon = new AnimatedSprite(GameEngine.getSprite(GameEngine.softkeysSprite), 0);
		icon.leftAction = new Command((short) 2);
		logo = new Picture(GameEngine.getSprite(GameEngine.splashTitleImage));
	}

	public final void onEnter() {
		// Widgets are registered in this order: frame, logo, carousel, icon.
		GameEngine.screenManager.addWidget(background);
		GameEngine.screenManager.addWidget(logo);
		GameEngine.screenManager.addWidget(menu);
		GameEngine.screenManager.addWidget(icon);
		// Both focus slots and both soft keys point at the carousel, so this screen handles no
		// input of its own.
		GameEngine.screenManager.primaryWidget = menu;
		GameEngine.screenManager.secondaryWidget = menu;
		GameEngine.screenManager.softKeyLeft = menu;
		GameEngine.screenManager.softKeyRight = menu;
	}

	public final void onTick() {
		background.setWidth(GameEngine.screenWidth);
		background.setHeight(GameEngine.screenHeight);
		// Orientation 0 stacks the logo centred at the top with the carousel below it. Any other
		// value puts the logo at the top right and the carousel to its left.
		if (GameEngine.orientation == 0) {
			logo.setPosition(GameEngine.centerX - logo.width / 2, 0);
			menu.setPosition(menu.background.getCornerWidth() * 2, logo.height + menu.prevArrow.height);
			menu.setWidth(GameEngine.screenWidth - menu.background.getCornerWidth() * 4);
			// The height takes off the logo, one arrow above, the bottom icon and two corner
			// widths. On a 320 high screen with a 100 logo, 10 arrow, 20 icon and 4 corner, that
			// gives 320-100-10-20-8 = 182.
			menu.setHeight(GameEngine.screenHeight - logo.height - menu.prevArrow.height - icon.height - menu.background.getCornerWidth() * 2);
		} else {
			logo.setPosition(GameEngine.screenWidth - logo.width, 0);
			menu.setPosition(menu.background.getCornerWidth() * 2, menu.prevArrow.height + menu.background.getCornerWidth() / 2);
			// The width takes off the logo and two and a half corner widths, so the carousel never
			// runs under the logo.
			menu.setWidth(GameEngine.screenWidth - logo.width - menu.background.getCornerWidth() * 2 - menu.background.getCornerWidth() / 2);
			menu.setHeight(GameEngine.screenHeight - menu.prevArrow.height - menu.background.getCornerWidth() * 2 - icon.height);
		}
		// The soft-key icon sits in the bottom-left corner.
		icon.setPosition(0, GameEngine.screenHeight - icon.height);
	}

	public final void reset() {
		// The logo reference is kept; only the frame, carousel and icon are dropped.
		background = null;
		menu = null;
		icon = null;
	}
}
