package unnamed;

import javax.microedition.lcdui.Graphics;

// Base widget: a rectangle with visibility, an optional parent and the
// events it posts on input.
public class Widget {
	public int x, y, width, height;
	public boolean visible = true;
	// Event posted by the input callbacks below.
	public Event handler;
	// A non-null parent maps this widget's bounds through the parent chain
	// when invalidating.
	public Widget parent;
	// Scratch rect reused by invalidate().
	public static Rect sharedBounds = new Rect();
	// Posted by onPointerPress(); releaseAction alone only marks the press
	// as handled and is posted by fireRelease().
	public Event tapAction;
	public Event releaseAction;

	public void setPosition(int newX, int newY) {
		if (visible) {
			invalidate();
			x = newX;
			y = newY;
			invalidate();
		} else {
			x = newX;
			y = newY;
		}
	}

	public final void centerOnScreen() {
		setPosition(Game.centerX - width / 2, Game.centerY - height / 2);
	}

	public final void centerOn(Widget other) {
		setPosition(other.centerX() - width / 2, other.centerY() - height / 2);
	}

	public final int centerX() {
		return x + width / 2;
	}

	public final int centerY() {
		return y + height / 2;
	}

	public void setWidth(int w) {
		invalidate();
		width = w;
		invalidate();
	}

	public void setHeight(int h) {
		invalidate();
		height = h;
		invalidate();
	}

	public void paint(Graphics g) {
	}

	public void update() {
	}

	public void moveBy(int dx, int dy) {
		setPosition(x + dx, y + dy);
	}

	public void setVisible(boolean vis) {
		if (visible != vis) {
			visible = vis;
			invalidate();
		}
		return;
	}

	public final void invalidate() {
		if (parent == null) {
			Game.renderer.invalidate(x, y, width, height);
		} else {
			sharedBounds.x = x;
			sharedBounds.y = y;
			sharedBounds.width = width;
			sharedBounds.height = height;
			parent.collectBounds(sharedBounds);
			Game.renderer.invalidate(sharedBounds.x, sharedBounds.y, sharedBounds.width, sharedBounds.height);
		}
	}

	// Passes the rect through this widget and then up the parent chain.
	public final void collectBounds(Rect r) {
		r.set(x, y, width, height);
		if (parent != null)
			parent.collectBounds(r);
	}

	public void onMessage(Event e) {
	}

	public void onPointerDown() {
		Game.postEvent(handler);
	}

	public void onPointerUp() {
		Game.postEvent(handler);
	}

	public void onPointerDrag() {
		Game.postEvent(handler);
	}

	public void onKeyDown() {
		Game.postEvent(handler);
	}

	public void onKeyUp() {
		Game.postEvent(handler);
	}

	public void onActivate() {
		Game.postEvent(handler);
	}

	public void onDeactivate() {
		Game.postEvent(handler);
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void reset() {
	}

	public void release() {
		handler = null;
		tapAction = null;
		releaseAction = null;
		parent = null;
	}

	// Posts tapAction if set; returns whether either action is set.
	public boolean onPointerPress(int px, int py) {
		if (tapAction != null) {
			Game.postEvent(tapAction);
			return true;
		}
		return releaseAction != null;
	}

	public final void fireRelease() {
		Game.postEvent(releaseAction);
	}
}
