/*
 * Builds a four-row scroll menu of type 3 once, shows it between the title banner and two soft
 * keys, and routes input to it. Every row uses icon frame 1. Rows for strings 12, 14, 17 and 18
 * carry the indices in that order.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

// Options screen: each row posts event 21 carrying a Byte setting index
// (0/2/5/6), followed by event 32.
public final class OptionsMenu extends Widget {
	public BackdropPanel background = new BackdropPanel();
	public SpriteView banner;
	public ScrollMenu menu;
	public PatrolSprite selectButton;
	public PatrolSprite backButton;

	public OptionsMenu() {
		menu = new ScrollMenu((byte) 3);
		Sprite strip = Game.getSprite(Game.menuIconsSprite);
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
		selectButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		selectButton.tapAction = new Event((short) 2);
		backButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
		// The back key's handler is event 32, the same event each row posts after its setting
		// event; a tap on it posts event 8.
		backButton.handler = new Event((short) 32);
		backButton.tapAction = new Event((short) 8);
		banner = new SpriteView(Game.getSprite(Game.splashTitle));
	}

	public final void onShow() {
		Game.renderer.addSprite(background);
		Game.renderer.addSprite(banner);
		Game.renderer.addSprite(menu);
		Game.renderer.addSprite(selectButton);
		Game.renderer.addSprite(backButton);
		// Press, release and key input go to the menu; drag input alone targets the back key.
		Game.renderer.pointerDownTarget = menu;
		Game.renderer.pointerUpTarget = menu;
		Game.renderer.keyDownTarget = menu;
		Game.renderer.keyUpTarget = menu;
		Game.renderer.pointerDragTarget = backButton;
	}

	public final void reset() {
		// The backdrop is resized to the full screen before layout, so it follows orientation
		// changes.
		background.setWidth(Game.screenWidth);
		background.setHeight(Game.screenHeight);
		if (Game.orientation == 0) {
			banner.setPosition(Game.centerX - banner.width / 2, 0);
			// With b = menu.background.getWidth() = 8 on a 240-pixel-wide screen, the menu starts
			// at x = 16 and is 208 wide, leaving 16 on each side.
			menu.setPosition(menu.background.getWidth() * 2, banner.height + menu.upArrow.height);
			menu.setWidth(Game.screenWidth - menu.background.getWidth() * 4);
			menu.setHeight(Game.screenHeight - banner.height - menu.upArrow.height - selectButton.height - menu.background.getWidth() * 2);
		} else {
			banner.setPosition(Game.screenWidth - banner.width, 0);
			// The banner occupies the right edge here, so the width also subtracts banner.width;
			// with b = 8 the left inset is 12.
			menu.setPosition(menu.background.getWidth() * 2 - menu.background.getWidth() / 2, menu.upArrow.height + menu.background.getWidth() / 2);
			menu.setWidth(Game.screenWidth - banner.width - menu.background.getWidth() * 2 - menu.background.getWidth() / 2);
			menu.setHeight(Game.screenHeight - menu.upArrow.height - menu.background.getWidth() * 2 - selectButton.height);
		}
		selectButton.setPosition(0, Game.screenHeight - selectButton.height);
		backButton.setPosition(Game.screenWidth - backButton.width, Game.screenHeight - backButton.height);
	}

	public final void release() {
		background = null;
		banner = null;
		menu = null;
		selectButton = null;
		backButton = null;
	}
}
