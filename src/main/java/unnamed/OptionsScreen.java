/*
 * Builds a four-entry options menu over a full-screen backdrop. A title sprite sits at the top
 * centre when Game.orientation is 0 and at the top right otherwise, and a select softkey sits at
 * the bottom left. Pointer and key input all go to the menu. reset sizes the menu to the space
 * left by the title, the scroll arrow and the softkey.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class OptionsScreen extends Widget {
	public BackdropPanel background;

	public ScrollMenu menu;

	public PatrolSprite selectButton;

	public SpriteView header;

	public OptionsScreen() {
		this.background = new BackdropPanel();
		this.menu = new ScrollMenu((byte)1);
		Sprite icons = Game.getSprite(Game.menuIconsSprite);
		// Each entry has a text label, icon frame 1 and an event 19 that carries two events: an
		// event 21 with a Byte option (0, 2, 5 or 6) and an event 25.
		this.menu.addItem(new WrappedText(StringTable.getString(12)), new PatrolSprite(icons, 1), new Event((short)19, new Event[]{new Event((short)21, new Byte((byte)0)), new Event((short)25)}));
		this.menu.addItem(new WrappedText(StringTable.getString(14)), new PatrolSprite(icons, 1), new Event((short)19, new Event[]{new Event((short)21, new Byte((byte)2)), new Event((short)25)}));
		this.menu.addItem(new WrappedText(StringTable.getString(17)), new PatrolSprite(icons, 1), new Event((short)19, new Event[]{new Event((short)21, new Byte((byte)5)), new Event((short)25)}));
		this.menu.addItem(new WrappedText(StringTable.getString(18)), new PatrolSprite(icons, 1), new Event((short)19, new Event[]{new Event((short)21, new Byte((byte)6)), new Event((short)25)}));
		this.selectButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		this.selectButton.tapAction = new Event((short)2);
		this.header = new SpriteView(Game.getSprite(Game.splashTitle));
	}

	public final void onShow() {
		Game.renderer.addSprite(this.background);
		Game.renderer.addSprite(this.header);
		Game.renderer.addSprite(this.menu);
		Game.renderer.addSprite(this.selectButton);
		Game.renderer.pointerDownTarget = this.menu;
		Game.renderer.pointerUpTarget = this.menu;
		Game.renderer.keyDownTarget = this.menu;
		Game.renderer.keyUpTarget = this.menu;
	}

	public final void reset() {
		this.background.setWidth(Game.screenWidth);
		this.background.setHeight(Game.screenHeight);
		ScrollMenu target;
		int available;
		int reserved;
		// Orientation 0: the title is centred at the top and the menu sits below it, inset by two
		// background widths on each side.
		if (Game.orientation == 0) {
			this.header.setPosition(Game.centerX - this.header.width / 2, 0);
			// The y offset leaves room for the menu's up arrow above the list.
			this.menu.setPosition(this.menu.background.getWidth() * 2, this.header.height + this.menu.upArrow.height);
			this.menu.setWidth(Game.screenWidth - this.menu.background.getWidth() * 4);
			target = this.menu;
			available = Game.screenHeight - this.header.height - this.menu.upArrow.height - this.selectButton.height;
			reserved = this.menu.background.getWidth() * 2;
		} else {
			// Other orientations: the title is pinned to the top right and the menu takes the
			// width to its left.
			this.header.setPosition(Game.screenWidth - this.header.width, 0);
			this.menu.setPosition(this.menu.background.getWidth() * 2, this.menu.upArrow.height + this.menu.background.getWidth() / 2);
			this.menu.setWidth(Game.screenWidth - this.header.width - this.menu.background.getWidth() * 2 - this.menu.background.getWidth() / 2);
			target = this.menu;
			available = Game.screenHeight - this.menu.upArrow.height - this.menu.background.getWidth() * 2;
			reserved = this.selectButton.height;
		}

		// Example for orientation 0: a screen 320 high, title 60, up arrow 10, softkey 20 and
		// background width 8 give 320 - 60 - 10 - 20 - 16 = 214.
		target.setHeight(available - reserved);
		this.selectButton.setPosition(0, Game.screenHeight - this.selectButton.height);
	}

	public final void release() {
		this.background = null;
		this.menu = null;
		this.selectButton = null;
	}
}
