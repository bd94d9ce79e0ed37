/*
 * Builds the main menu rows once, reading game state only at construction. onShow hands five
 * widgets to Game.renderer and points input at the scroll menu. reset() fits the menu into the
 * space between the banner and the soft keys for the current orientation, and release() drops the
 * references.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

// Main menu screen: a scrolling list of entries with a title banner and two
// soft-key icons.
public final class MainMenu extends Widget {
	public BackdropPanel background = new BackdropPanel();
	public SpriteView banner;
	public ScrollMenu menu;
	public PatrolSprite selectButton;
	public PatrolSprite quitButton;

	public MainMenu() {
		menu = new ScrollMenu((byte) 0);
		Sprite strip = Game.getSprite(Game.menuIconsSprite);
		// The first row exists only when propertyFlag is set and moreGames is non-empty, so the
		// list holds five to seven rows.
		if (Game.propertyFlag && Game.moreGames.size() != 0) {
			menu.addItem(new WrappedText(StringTable.getString(3)),
					new PatrolSprite(strip, 0),
					new Event((short) 28));
		}
		// String 5 always gets a row, but its event differs: with canProceed true it posts event
		// 45 after a row for string 4; otherwise it posts event 19 wrapping events 36 and 38.
		if (Game.canProceed()) {
			menu.addItem(new WrappedText(StringTable.getString(4)),
					new PatrolSprite(strip, 1),
					new Event((short) 19, new Event[]{
						new Event((short) 42),
						new Event((short) 38)
					}));
			menu.addItem(new WrappedText(StringTable.getString(5)),
					new PatrolSprite(strip, 2),
					new Event((short) 45));
		} else {
			menu.addItem(new WrappedText(StringTable.getString(5)),
					new PatrolSprite(strip, 2),
					new Event((short) 19, new Event[]{
						new Event((short) 36),
						new Event((short) 38)
					}));
		}
		menu.addItem(new WrappedText(StringTable.getString(6)),
				new PatrolSprite(strip, 5),
				new Event((short) 32));
		menu.addItem(new WrappedText(StringTable.getString(7)),
				new PatrolSprite(strip, 3),
				new Event((short) 37));
		menu.addItem(new WrappedText(StringTable.getString(8)),
				new PatrolSprite(strip, 4),
				new Event((short) 35));
		menu.addItem(new WrappedText(StringTable.getString(9)),
				new PatrolSprite(strip, 8),
				new Event((short) 23));
		selectButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		selectButton.tapAction = new Event((short) 2);
		// The quit key's handler is event 23, the same event the last menu row posts; a tap on it
		// posts event 8.
		quitButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
		quitButton.handler = new Event((short) 23);
		quitButton.tapAction = new Event((short) 8);
		banner = new SpriteView(Game.getSprite(Game.splashTitle));
	}

	public final void onShow() {
		Game.renderer.addSprite(background);
		Game.renderer.addSprite(banner);
		Game.renderer.addSprite(menu);
		Game.renderer.addSprite(selectButton);
		Game.renderer.addSprite(quitButton);
		// Press, release and key input all go to the scroll menu; only drag input is pointed at
		// the quit key.
		Game.renderer.pointerDownTarget = menu;
		Game.renderer.pointerUpTarget = menu;
		Game.renderer.keyDownTarget = menu;
		Game.renderer.keyUpTarget = menu;
		Game.renderer.pointerDragTarget = quitButton;
	}

	public final void reset() {
		if (Game.orientation == 0) {
			banner.setPosition(Game.centerX - banner.width / 2, 0);
			// Margins are in units of b = menu.background.getWidth(): in portrait with a 240-pixel
			// screen and b = 8, the menu starts at x = 16 and is 208 wide, leaving 16 on each
			// side.
			menu.setPosition(menu.background.getWidth() * 2, banner.height + menu.upArrow.height);
			menu.setWidth(Game.screenWidth - menu.background.getWidth() * 4);
			menu.setHeight(Game.screenHeight - banner.height - menu.upArrow.height - selectButton.height - menu.background.getWidth() * 2);
		} else {
			banner.setPosition(Game.screenWidth - banner.width, 0);
			// The banner sits at the right edge here, so the width also subtracts banner.width;
			// with b = 8 the left inset is 16 - 4 = 12.
			menu.setPosition(menu.background.getWidth() * 2 - menu.background.getWidth() / 2, menu.upArrow.height + menu.background.getWidth() / 2);
			menu.setWidth(Game.screenWidth - banner.width - menu.background.getWidth() * 2 - menu.background.getWidth() / 2);
			menu.setHeight(Game.screenHeight - menu.upArrow.height - menu.background.getWidth() * 2 - selectButton.height);
		}
		selectButton.setPosition(0, Game.screenHeight - selectButton.height);
		quitButton.setPosition(Game.screenWidth - quitButton.width, Game.screenHeight - quitButton.height);
	}

	public final void release() {
		background = null;
		banner = null;
		menu = null;
		selectButton = null;
		quitButton = null;
	}
}
