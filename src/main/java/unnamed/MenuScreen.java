package unnamed;

public final class MenuScreen extends Widget {
	public SpriteView map;

	public BackdropPanel panel;

	public NinePatch title;

	public PatrolSprite leftArrow;

	public PatrolSprite rightArrow;

	public PatrolSprite buttonA;

	public PatrolSprite buttonB;

	public MenuScreen() {
		this.panel = new BackdropPanel();
		Object[] link = (Object[])Game.moreGames.elementAt(Game.moreGamesIndex);
		int imageIndex = Game.moreGamesImage + ((Byte)link[1]).byteValue();
		this.map = new SpriteView(Game.getImage(imageIndex));
		this.title = new NinePatch();
		this.buttonA = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		this.buttonA.handler = new Event((short)31);
		this.buttonA.tapAction = new Event((short)7);
		this.buttonB = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
		this.buttonB.handler = new Event((short)22);
		this.buttonB.tapAction = new Event((short)8);
		this.leftArrow = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0);
		this.leftArrow.setState((byte)1);
		this.leftArrow.handler = new Event((short)29);
		this.leftArrow.tapAction = new Event((short)5);
		this.leftArrow.secondaryAction = new Event((short)12);
		this.rightArrow = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, 2);
		this.rightArrow.setState((byte)2);
		this.rightArrow.handler = new Event((short)30);
		this.rightArrow.tapAction = new Event((short)6);
		this.rightArrow.secondaryAction = new Event((short)13);
	}

	public final void onShow() {
		Game.renderer.addSprite(this.panel);
		Game.renderer.addSprite(this.title);
		Game.renderer.addSprite(this.map);
		Game.renderer.addSprite(this.leftArrow);
		Game.renderer.addSprite(this.rightArrow);
		Game.renderer.addSprite(this.buttonA);
		Game.renderer.addSprite(this.buttonB);
		Game.renderer.pointerDownTarget = this.buttonA;
		Game.renderer.pointerUpTarget = this.buttonA;
		Game.renderer.activateTarget = this.leftArrow;
		Game.renderer.deactivateTarget = this.rightArrow;
		Game.renderer.pointerDragTarget = this.buttonB;
	}

	public final void reset() {
		this.panel.setWidth(Game.screenWidth);
		this.panel.setHeight(Game.screenHeight);
		this.map.centerOnScreen();
		this.title.setPosition(this.map.x, this.map.y);
		this.title.setWidth(this.map.width);
		this.title.setHeight(this.map.height);
		this.leftArrow.setPosition(this.map.x - this.leftArrow.width - 1, this.map.y + this.map.height / 2 - this.leftArrow.height / 2);
		this.rightArrow.setPosition(this.map.x + this.map.width + 1, this.leftArrow.y);
		if (this.leftArrow.x - 3 < 0) {
			this.leftArrow.moveBy(3, 0);
		}

		if (this.rightArrow.x + this.rightArrow.width + 3 > Game.screenWidth) {
			this.rightArrow.moveBy(-3, 0);
		}

		this.buttonA.setPosition(0, Game.screenHeight - this.buttonA.height);
		this.buttonB.setPosition(Game.screenWidth - this.buttonB.width, Game.screenHeight - this.buttonB.height);
	}

	public final void release() {
		this.panel = null;
		this.title = null;
		this.buttonA = null;
		this.buttonB = null;
		this.leftArrow = null;
		this.rightArrow = null;
		this.map = null;
	}
}
