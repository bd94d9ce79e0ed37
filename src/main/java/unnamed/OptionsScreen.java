package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class OptionsScreen extends Widget {
	public BackdropPanel background;

	public ScrollMenu menu;

	public PatrolSprite footer;

	public SpriteView header;

	public OptionsScreen() {
		this.background = new BackdropPanel();
		this.menu = new ScrollMenu((byte)1);
		Sprite icons = Engine.getSprite(Engine.menuIconsSheet);
		this.menu.addItem(new WrappedText(StringTable.get(12)), new PatrolSprite(icons, 1), new Event((short)19, new Event[]{new Event((short)21, new Byte((byte)0)), new Event((short)25)}));
		this.menu.addItem(new WrappedText(StringTable.get(14)), new PatrolSprite(icons, 1), new Event((short)19, new Event[]{new Event((short)21, new Byte((byte)2)), new Event((short)25)}));
		this.menu.addItem(new WrappedText(StringTable.get(17)), new PatrolSprite(icons, 1), new Event((short)19, new Event[]{new Event((short)21, new Byte((byte)5)), new Event((short)25)}));
		this.menu.addItem(new WrappedText(StringTable.get(18)), new PatrolSprite(icons, 1), new Event((short)19, new Event[]{new Event((short)21, new Byte((byte)6)), new Event((short)25)}));
		this.footer = new PatrolSprite(Engine.getSprite(Engine.softKeysSheet), 0);
		this.footer.tapAction = new Event((short)2);
		this.header = new SpriteView(Engine.getSprite(Engine.splashTitleImage));
	}

	public final void onShow() {
		Engine.sceneManager.add(this.background);
		Engine.sceneManager.add(this.header);
		Engine.sceneManager.add(this.menu);
		Engine.sceneManager.add(this.footer);
		Engine.sceneManager.pointerDownTarget = this.menu;
		Engine.sceneManager.pointerUpTarget = this.menu;
		Engine.sceneManager.keyLeftTarget = this.menu;
		Engine.sceneManager.keyRightTarget = this.menu;
	}

	public final void reset() {
		this.background.setWidth(Engine.screenWidth);
		this.background.setHeight(Engine.screenHeight);
		ScrollMenu target;
		int available;
		int reserved;
		if (Engine.orientation == 0) {
			this.header.setPosition(Engine.centerX - this.header.width / 2, 0);
			this.menu.setPosition(this.menu.background.getWidth() * 2, this.header.height + this.menu.upArrow.height);
			this.menu.setWidth(Engine.screenWidth - this.menu.background.getWidth() * 4);
			target = this.menu;
			available = Engine.screenHeight - this.header.height - this.menu.upArrow.height - this.footer.height;
			reserved = this.menu.background.getWidth() * 2;
		} else {
			this.header.setPosition(Engine.screenWidth - this.header.width, 0);
			this.menu.setPosition(this.menu.background.getWidth() * 2, this.menu.upArrow.height + this.menu.background.getWidth() / 2);
			this.menu.setWidth(Engine.screenWidth - this.header.width - this.menu.background.getWidth() * 2 - this.menu.background.getWidth() / 2);
			target = this.menu;
			available = Engine.screenHeight - this.menu.upArrow.height - this.menu.background.getWidth() * 2;
			reserved = this.footer.height;
		}

		target.setHeight(available - reserved);
		this.footer.setPosition(0, Engine.screenHeight - this.footer.height);
	}

	public final void release() {
		this.background = null;
		this.menu = null;
		this.footer = null;
	}
}
