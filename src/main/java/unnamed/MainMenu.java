package unnamed;

import javax.microedition.lcdui.game.Sprite;

// Main menu screen: a scrolling list of entries with a title banner and two
// soft-key icons.
public final class MainMenu extends Widget {
	public BackdropPanel list = new BackdropPanel();
	public SpriteView banner;
	public ScrollMenu menu;
	public PatrolSprite cursor;
	public PatrolSprite backIcon;

	public MainMenu() {
		menu = new ScrollMenu((byte) 0);
		Sprite strip = sharedGame.loadSprite(sharedGame.menuIconsSheet);
		if (sharedGame.moreGamesEnabled && sharedGame.moreGamesLinks.size() != 0) {
			menu.addItem(new WrappedText(StringTable.getString(3)),
					new PatrolSprite(strip, 0),
					new Event((short) 28));
		}
		if (sharedGame.isFullGame()) {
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
		cursor = new PatrolSprite(sharedGame.loadSprite(sharedGame.softKeysSheet), 0);
		cursor.tapAction = new Event((short) 2);
		backIcon = new PatrolSprite(sharedGame.loadSprite(sharedGame.softKeysSheet), 2);
		backIcon.handler = new Event((short) 23);
		backIcon.tapAction = new Event((short) 8);
		banner = new SpriteView(sharedGame.loadSprite(sharedGame.splashTitleImage));
	}

	public final void onShow() {
		sharedGame.sceneManager.add(list);
		sharedGame.sceneManager.add(banner);
		sharedGame.sceneManager.add(menu);
		sharedGame.sceneManager.add(cursor);
		sharedGame.sceneManager.add(backIcon);
		sharedGame.sceneManager.softKeyLeftTarget = menu;
		sharedGame.sceneManager.softKeyRightTarget = menu;
		sharedGame.sceneManager.upKeyTarget = menu;
		sharedGame.sceneManager.downKeyTarget = menu;
		sharedGame.sceneManager.backKeyTarget = backIcon;
	}

	public final void reset() {
		if (sharedGame.orientation == 0) {
			banner.setPosition(sharedGame.centerX - banner.width / 2, 0);
			menu.setPosition(menu.background.frameCount() * 2, banner.height + menu.upArrow.height);
			menu.setWidth(sharedGame.screenWidth - menu.background.frameCount() * 4);
			menu.setHeight(sharedGame.screenHeight - banner.height - menu.upArrow.height - cursor.height - menu.background.frameCount() * 2);
		} else {
			banner.setPosition(sharedGame.screenWidth - banner.width, 0);
			menu.setPosition(menu.background.frameCount() * 2 - menu.background.frameCount() / 2, menu.upArrow.height + menu.background.frameCount() / 2);
			menu.setWidth(sharedGame.screenWidth - banner.width - menu.background.frameCount() * 2 - menu.background.frameCount() / 2);
			menu.setHeight(sharedGame.screenHeight - menu.upArrow.height - menu.background.frameCount() * 2 - cursor.height);
		}
		cursor.setPosition(0, sharedGame.screenHeight - cursor.height);
		backIcon.setPosition(sharedGame.screenWidth - backIcon.width, sharedGame.screenHeight - backIcon.height);
	}

	public final void release() {
		list = null;
		banner = null;
		menu = null;
		cursor = null;
		backIcon = null;
	}
}
