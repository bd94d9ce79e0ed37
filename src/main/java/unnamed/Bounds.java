/*
 * Draws a nine-piece frame from frames 0 to 8 of the border sprite: four corners, four stretched
 * edges and an optional stretched centre. The widget's own rectangle is the interior; corners and
 * edges sit just outside it and the centre fills it. Every move or resize calls layoutParts. The
 * parts join the screen manager as children in onEnter and leave in onLeave.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Bounds extends Widget2 {

	public Picture topLeft, topRight, bottomLeft, bottomRight;
	public Picture left, right, top, bottom;
	public Picture center;

	public Bounds() {
		this(true);
	}

	public Bounds(boolean hasCenter) {
		Sprite spr = PetGameCanvas
				.getSprite(PetGameCanvas.borderSprite);

		// Until resized, the interior is one sprite frame in each direction.
		this.width = spr.getWidth();
		this.height = spr.getHeight();

		topLeft = new Picture(spr, 0, 0);
		topRight = new Picture(spr, 2, 0);
		bottomRight = new Picture(spr, 8, 0);
		bottomLeft = new Picture(spr, 6, 0);

		// Edges and centre start at the initial size and are resized by layoutParts.
		top = new Picture(spr, 1, 0, this.width, spr.getHeight());
		bottom = new Picture(spr, 7, 0, this.width, spr.getHeight());
		left = new Picture(spr, 3, 0, spr.getWidth(), this.height);
		right = new Picture(spr, 5, 0, spr.getWidth(), this.height);

		if (hasCenter) {
			center = new Picture(spr, 4, 0, this.width, this.height);
		}
	}

	public final void onEnter() {
		if (center != null) {
			PetGameCanvas.screenManager.addChild(this, center);
		}
		PetGameCanvas.screenManager
				.addChild(this, topLeft);
		PetGameCanvas.screenManager
				.addChild(this, topRight);
		PetGameCanvas.screenManager
				.addChild(this, bottomLeft);
		PetGameCanvas.screenManager
				.addChild(this, bottomRight);
		PetGameCanvas.screenManager
				.addChild(this, left);
		PetGameCanvas.screenManager
				.addChild(this, right);
		PetGameCanvas.screenManager
				.addChild(this, top);
		PetGameCanvas.screenManager
				.addChild(this, bottom);
	}

	public final void onLeave() {
		if (center != null) {
			PetGameCanvas.screenManager.remove(center);
		}
		PetGameCanvas.screenManager.remove(topLeft);
		PetGameCanvas.screenManager.remove(topRight);
		PetGameCanvas.screenManager.remove(bottomLeft);
		PetGameCanvas.screenManager.remove(bottomRight);
		PetGameCanvas.screenManager.remove(left);
		PetGameCanvas.screenManager.remove(right);
		PetGameCanvas.screenManager.remove(top);
		PetGameCanvas.screenManager.remove(bottom);
	}

	public final void setPosition(int x, int y) {
		super.setPosition(x, y);
		// super.setPosition repaints this rectangle; the parts then move and repaint themselves.
		layoutParts();
	}

	/**
	 * Sets the size without repainting this rectangle; the parts repaint as layoutParts moves and
	 * resizes them.
	 */
	public final void setWidth(int w) {
		this.width = w;
		layoutParts();
	}

	public final void setHeight(int h) {
		this.height = h;
		layoutParts();
	}

	public final int getCornerWidth() {
		return topLeft.width;
	}

	/**
	 * Forwards to every part without changing this widget's own visible flag.
	 */
	public final void setVisible(boolean v) {
		topLeft.setVisible(v);
		topRight.setVisible(v);
		bottomLeft.setVisible(v);
		bottomRight.setVisible(v);
		left.setVisible(v);
		right.setVisible(v);
		top.setVisible(v);
		bottom.setVisible(v);
		if (center != null) {
			center.setVisible(v);
		}
	}

	/**
	 * Corners sit diagonally outside the interior, horizontal edges above and below it at its
	 * width, and vertical edges left and right at its height. Example: an interior at (20, 30)
	 * sized 100 by 50 with 8-pixel parts puts topLeft at (12, 22) and bottomRight at (120, 80).
	 */
	private void layoutParts() {
		topLeft.setPosition(
				this.posX - topLeft.width,
				this.posY - topLeft.height);
		topRight.setPosition(
				this.posX + this.width,
				this.posY - topRight.height);
		bottomLeft.setPosition(
				this.posX - bottomLeft.width,
				this.posY + this.height);
		bottomRight.setPosition(
				this.posX + this.width,
				this.posY + this.height);
		top.setPosition(this.posX, this.posY - top.height);
		bottom.setPosition(this.posX, this.posY + this.height);
		left.setPosition(this.posX - left.width, this.posY);
		right.setPosition(this.posX + this.width, this.posY);

		if (center != null) {
			center.setPosition(this.posX, this.posY);
			center.setWidth(this.width);
			center.setHeight(this.height);
		}

		top.setWidth(this.width);
		bottom.setWidth(this.width);
		left.setHeight(this.height);
		right.setHeight(this.height);
	}

	/**
	 * layoutParts and setVisible need the parts, so neither may be called after this.
	 */
	public final void reset() {
		super.reset();
		topLeft = null;
		topRight = null;
		bottomLeft = null;
		bottomRight = null;
		left = null;
		right = null;
		top = null;
		bottom = null;
		center = null;
	}
}
