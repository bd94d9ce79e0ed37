/*
 * Base screen element: a rectangle with position, size, visibility, an optional parent, and
 * commands posted on keys and taps. Changing position, size or visibility reports the affected
 * area to the shared screen manager for repaint. Subclasses override the empty paint, frame, tick,
 * enter and leave hooks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Widget2 {

	public int posX, posY;
	public int width, height;

	public boolean visible = true;
	public Command action;
	public Command leftAction, rightAction;
	public Widget2 parent;

	public static Region sharedRect = new Region();

	/**
	 * When visible, both the old and the new rectangle are invalidated so the vacated area is
	 * redrawn too. A hidden widget just moves.
	 */
	public void setPosition(int x, int y) {
		if (this.visible) {
			repaintBounds();
			this.posX = x;
			this.posY = y;
			repaintBounds();
		} else {
			this.posX = x;
			this.posY = y;
		}
	}

	public final void centerOnScreen() {
		this.setPosition(
				PetGameCanvas.centerX - this.width / 2,
				PetGameCanvas.centerY - this.height / 2);
	}

	public final void centerOn(Widget2 w) {
		this.setPosition(
				w.centerX() - this.width / 2,
				w.centerY() - this.height / 2);
	}

	public final int centerX() {
		return this.posX + this.width / 2;
	}

	public final int centerY() {
		return this.posY + this.height / 2;
	}

	public void setWidth(int w) {
		repaintBounds();
		this.width = w;
		repaintBounds();
	}

	public void setHeight(int h) {
		repaintBounds();
		this.height = h;
		repaintBounds();
	}

	public void paint(Graphics g) {
	}

	public void onFrame() {
	}

	public void moveBy(int dx, int dy) {
		setPosition(this.posX + dx, this.posY + dy);
	}

	/**
	 * Only a real change of state triggers a repaint.
	 */
	public void setVisible(boolean v) {
		if (this.visible != v) {
			this.visible = v;
			repaintBounds();
		}
	}

	/**
	 * Without a parent, the widget's own rectangle is invalidated. With one, the static sharedRect
	 * is passed up through fillBounds, which overwrites it at every level, so the area invalidated
	 * is the outermost ancestor's rectangle.
	 */
	public final void repaintBounds() {
		int rx, ry, rw, rh;
		if (this.parent == null) {
			rx = posX;
			ry = posY;
			rw = width;
			rh = height;
		} else {
			sharedRect.x = posX;
			sharedRect.y = posY;
			sharedRect.width = width;
			sharedRect.height = height;

			this.parent.fillBounds(sharedRect);

			rx = sharedRect.x;
			ry = sharedRect.y;
			rw = sharedRect.width;
			rh = sharedRect.height;
		}

		PetGameCanvas.screenManager.invalidate(rx, ry, rw, rh);
	}

	/**
	 * Each ancestor overwrites r in turn, leaving the topmost ancestor's bounds.
	 */
	public final void fillBounds(Region r) {
		r.set(posX, posY, width, height);

		if (parent != null) {
			parent.fillBounds(r);
		}
	}

	public void onMessage(Command cmd) {
	}

	public void onSoftKeyLeft() {
		PetGameCanvas.postEvent(action);
	}

	public void onSoftKeyRight() {
		PetGameCanvas.postEvent(action);
	}

	public void onFire() {
		PetGameCanvas.postEvent(action);
	}

	public void onUp() {
		PetGameCanvas.postEvent(action);
	}

	public void onDown() {
		PetGameCanvas.postEvent(action);
	}

	public void onLeft() {
		PetGameCanvas.postEvent(action);
	}

	public void onRight() {
		PetGameCanvas.postEvent(action);
	}

	public void onEnter() {
	}

	public void onLeave() {
	}

	public void onTick() {
	}

	/**
	 * Drops command and parent references. Position and size are kept.
	 */
	public void reset() {
		action = null;
		leftAction = null;
		rightAction = null;
		parent = null;
	}

	/**
	 * leftAction posts its command and consumes the tap. A rightAction alone consumes it without
	 * posting. With neither set, the tap is not handled.
	 */
	public boolean handlePointer(int x, int y) {
		if (leftAction != null) {
			PetGameCanvas.postEvent(leftAction);
			return true;
		} else if (rightAction != null) {
			return true;
		} else {
			return false;
		}
	}

	public final void triggerAltAction() {
		PetGameCanvas.postEvent(rightAction);
	}
}
