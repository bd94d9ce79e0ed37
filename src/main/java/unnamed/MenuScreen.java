/*
 * Shows one entry of Game.moreGames as a framed picture centred on a full-screen backdrop. Arrows
 * sit at the picture's sides and two softkeys at the bottom corners. The constructor picks the
 * image for the entry at Game.moreGamesIndex, onShow registers the sprites and spreads the
 * renderer's input targets across the buttons, and reset lays them out for the screen size.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen extends Widget {
	public SpriteView picture;

	public BackdropPanel background;

	public NinePatch frame;

	public PatrolSprite leftArrow;

	public PatrolSprite rightArrow;

	public PatrolSprite openButton;

	public PatrolSprite backButton;

	public MenuScreen() {
		this.background = new BackdropPanel();
		// The entry's second element must be a Byte; it is added as an offset to
		// Game.moreGamesImage.
		Object[] link = (Object[])Game.moreGames.elementAt(Game.moreGamesIndex);
		this.picture = new SpriteView(Game.getImage(Game.moreGamesImage + ((Byte)link[1]).byteValue()));
		this.frame = new NinePatch();
		this.openButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
		this.openButton.handler = new Event((short)31);
		this.openButton.tapAction = new Event((short)7);
		this.backButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
		this.backButton.handler = new Event((short)22);
		this.backButton.tapAction = new Event((short)8);
		this.leftArrow = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0);
		this.leftArrow.setState((byte)1);
		this.leftArrow.handler = new Event((short)29);
		this.leftArrow.tapAction = new Event((short)5);
		this.leftArrow.releaseAction = new Event((short)12);
		// The right arrow reuses frame 0 mirrored horizontally, so it points the other way.
		this.rightArrow = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, Sprite.TRANS_MIRROR);
		this.rightArrow.setState((byte)2);
		this.rightArrow.handler = new Event((short)30);
		this.rightArrow.tapAction = new Event((short)6);
		this.rightArrow.releaseAction = new Event((short)13);
	}

	public final void onShow() {
		Game.renderer.addSprite(this.background);
		Game.renderer.addSprite(this.frame);
		Game.renderer.addSprite(this.picture);
		Game.renderer.addSprite(this.leftArrow);
		Game.renderer.addSprite(this.rightArrow);
		Game.renderer.addSprite(this.openButton);
		Game.renderer.addSprite(this.backButton);
		// Pointer taps go to the open button, activate and deactivate go to the two arrows, and
		// drag goes to the back button.
		Game.renderer.pointerDownTarget = this.openButton;
		Game.renderer.pointerUpTarget = this.openButton;
		Game.renderer.activateTarget = this.leftArrow;
		Game.renderer.deactivateTarget = this.rightArrow;
		Game.renderer.pointerDragTarget = this.backButton;
	}

	public final void reset() {
		this.background.setWidth(Game.screenWidth);
		this.background.setHeight(Game.screenHeight);
		this.picture.centerOnScreen();
		this.frame.setPosition(this.picture.x, this.picture.y);
		this.frame.setWidth(this.picture.width);
		this.frame.setHeight(this.picture.height);
		// Each arrow sits 1 pixel outside the picture, vertically centred on it.
		this.leftArrow.setPosition(this.picture.x - this.leftArrow.width - 1, this.picture.y + this.picture.height / 2 - this.leftArrow.height / 2);
		this.rightArrow.setPosition(this.picture.x + this.picture.width + 1, this.leftArrow.y);
		// An arrow within 3 pixels of a screen edge is nudged 3 pixels inward. Example: a left
		// arrow at x=1 moves to x=4.
		if (this.leftArrow.x - 3 < 0) {
			this.leftArrow.moveBy(3, 0);
		}

		if (this.rightArrow.x + this.rightArrow.width + 3 > Game.screenWidth) {
			this.rightArrow.moveBy(-3, 0);
		}

		this.openButton.setPosition(0, Game.screenHeight - this.openButton.height);
		this.backButton.setPosition(Game.screenWidth - this.backButton.width, Game.screenHeight - this.backButton.height);
	}

	/**
	 * Drops the references only; nothing is removed from the renderer here.
	 */
	public final void release() {
		this.background = null;
		this.frame = null;
		this.openButton = null;
		this.backButton = null;
		this.leftArrow = null;
		this.rightArrow = null;
		this.picture = null;
	}
}
