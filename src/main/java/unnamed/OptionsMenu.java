package unnamed;

import javax.microedition.lcdui.game.Sprite;

// Options screen: each row posts event 21 carrying a Byte setting index
// (0/2/5/6), followed by event 32.
public final class OptionsMenu extends Widget {
	public BackdropPanel list = new BackdropPanel();
	public SpriteView banner;
	public ScrollMenu menu;
	public PatrolSprite cursor;
	public PatrolSprite backIcon;

	public OptionsMenu() {
		menu = new ScrollMenu((byte) 3);
		Sprite strip = sharedGame.loadSprite(sharedGame.menuIconsSheet);
		menu.addItem(new WrappedText(StringTable.getString(12)),
				new PatrolSprite(strip, 1),
				new Event((short) 19, new Event[]{
					new Event((short) 21, new Byte((byte) 0)),
					new Event((short) 32)
				}));
		menu.addItem(new WrappedText(StringTable.getString(14)),
				new PatrolSprite(strip, 1),
				new Event((short) 19, new Event[]{
					new Event((short) 21, new Byte((byte) 2)),
					new Event((short) 32)
				}));
		menu.addItem(new WrappedText(StringTable.getString(17)),
				new PatrolSprite(strip, 1),
				new Event((short) 19, new Event[]{
					new Event((short) 21, new Byte((byte) 5)),
					new Event((short) 32)
				}));
		menu.addItem(new WrappedText(StringTable.getString(18)),
				new PatrolSprite(strip, 1),
				new Event((short) 19, new Event[]{
					new Event((short) 21, new Byte((byte) 6)),
					new Event((short) 32)
				}));
		cursor = new PatrolSprite(sharedGame.loadSprite(sharedGame.softKeysSheet), 0);
		cursor.tapAction = new Event((short) 2);
		backIcon = new PatrolSprite(sharedGame.loadSprite(sharedGame.softKeysSheet), 2);
		backIcon.handler = new Event((short) 32);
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
		list.setWidth(sharedGame.screenWidth);
		list.setHeight(sharedGame.screenHeight);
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
