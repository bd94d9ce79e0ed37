/*
 * Draws a border around an inner rectangle using a 3-by-3 frame grid from the border sheet: corner
 * frames 0, 2, 6 and 8, edge frames 1, 3, 5 and 7, and center frame 4. The widget itself stores
 * only the inner rectangle. Each setPosition, setWidth or setHeight reruns layoutPieces, which
 * places corners and edges outside that rectangle. The pieces reach the renderer in onShow and are
 * removed in onHide.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

// A 9-slice border rectangle: nine SpriteViews (4 corners, 4 edges, optional
// center fill) sliced from the border sprite sheet, re-laid-out whenever the
// outer position or size changes.
public final class NinePatch extends Widget {
	public SpriteView topLeft, topRight, bottomLeft, bottomRight;
	public SpriteView left, right, top, bottom, center;

	public NinePatch() {
		this(true);
	}

	// Pass false to skip allocating the center tile.
	public NinePatch(boolean fillCenter) {
		super();
		Sprite patchSheet = Game.getSprite(Game.borderSprite);
		// Until a size is set, the inner rectangle is one frame wide and high, so the edge and
		// center views start one tile in size.
		width = patchSheet.getWidth();
		height = patchSheet.getHeight();
		topLeft = new SpriteView(patchSheet, 0, Sprite.TRANS_NONE);
		topRight = new SpriteView(patchSheet, 2, Sprite.TRANS_NONE);
		bottomRight = new SpriteView(patchSheet, 8, Sprite.TRANS_NONE);
		bottomLeft = new SpriteView(patchSheet, 6, Sprite.TRANS_NONE);
		// Edges and center use the sized constructor, so SpriteView tiles the frame once
		// layoutPieces stretches them.
		top = new SpriteView(patchSheet, 1, Sprite.TRANS_NONE, width, patchSheet.getHeight());
		bottom = new SpriteView(patchSheet, 7, Sprite.TRANS_NONE, width, patchSheet.getHeight());
		left = new SpriteView(patchSheet, 3, Sprite.TRANS_NONE, patchSheet.getWidth(), height);
		right = new SpriteView(patchSheet, 5, Sprite.TRANS_NONE, patchSheet.getWidth(), height);
		if (fillCenter) {
			center = new SpriteView(patchSheet, 4, Sprite.TRANS_NONE, width, height);
		}
	}

	public final void onShow() {
		// The center is handed over before the border pieces, and only if it was allocated.
		if (center != null) {
			Game.renderer.replaceSprite(this, center);
		}
		Game.renderer.replaceSprite(this, topLeft);
		Game.renderer.replaceSprite(this, topRight);
		Game.renderer.replaceSprite(this, bottomLeft);
		Game.renderer.replaceSprite(this, bottomRight);
		Game.renderer.replaceSprite(this, left);
		Game.renderer.replaceSprite(this, right);
		Game.renderer.replaceSprite(this, top);
		Game.renderer.replaceSprite(this, bottom);
	}

	public final void onHide() {
		if (center != null) {
			Game.renderer.removeSprite(center);
		}
		Game.renderer.removeSprite(topLeft);
		Game.renderer.removeSprite(topRight);
		Game.renderer.removeSprite(bottomLeft);
		Game.renderer.removeSprite(bottomRight);
		Game.renderer.removeSprite(left);
		Game.renderer.removeSprite(right);
		Game.renderer.removeSprite(top);
		Game.renderer.removeSprite(bottom);
	}

	public final void setVisible(boolean vis) {
		topLeft.setVisible(vis);
		topRight.setVisible(vis);
		bottomLeft.setVisible(vis);
		bottomRight.setVisible(vis);
		left.setVisible(vis);
		right.setVisible(vis);
		top.setVisible(vis);
		bottom.setVisible(vis);
		if (center != null) {
			center.setVisible(vis);
		}
	}

	public final void setPosition(int newX, int newY) {
		// super.setPosition updates x and y and invalidates the old and new bounds before the
		// pieces move.
		super.setPosition(newX, newY);
		layoutPieces();
	}

	public final void setWidth(int w) {
		// This widget's own area is not invalidated here; the pieces invalidate themselves as
		// layoutPieces moves and resizes them.
		width = w;
		layoutPieces();
	}

	public final void setHeight(int h) {
		height = h;
		layoutPieces();
	}

	// Width of the corner tiles, not the layout width.
	public final int getWidth() {
		return topLeft.width;
	}

	private void layoutPieces() {
		// Example: with x = 16, y = 40, width 208 and 8-pixel tiles, topLeft lands at (8, 32), top
		// at (16, 32) stretched to 208, and topRight at (224, 32).
		topLeft.setPosition(x - topLeft.width, y - topLeft.height);
		topRight.setPosition(x + width, y - topRight.height);
		bottomLeft.setPosition(x - bottomLeft.width, y + height);
		bottomRight.setPosition(x + width, y + height);
		top.setPosition(x, y - top.height);
		bottom.setPosition(x, y + height);
		left.setPosition(x - left.width, y);
		right.setPosition(x + width, y);
		if (center != null) {
			center.setPosition(x, y);
			center.setWidth(width);
			center.setHeight(height);
		}
		// Edges stretch along one axis only, so the border's thickness stays at the frame size.
		top.setWidth(width);
		bottom.setWidth(width);
		left.setHeight(height);
		right.setHeight(height);
	}

	public final void release() {
		super.release();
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
