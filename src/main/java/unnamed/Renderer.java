/*
 * Keeps an ordered list of widgets and repaints only the screen areas marked dirty. Adding,
 * removing or inserting a widget calls its show or hide hook and marks its bounds dirty through
 * invalidate, which merges rectangles as they arrive. paint then merges any that still overlap,
 * draws every visible widget that meets each area, and empties the list. Rectangles are taken from
 * and returned to a pool, so steady frames allocate none. A pointer press goes top-down to the
 * first widget that accepts it, and that widget later gets the release.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Renderer {
	/**
	 * Draw order: index 0 is painted first, so later entries appear on top and are hit-tested
	 * first.
	 */
	public Vector sprites;
	public Vector dirtyRects;
	public int viewX;
	public int viewY;
	public int viewWidth;
	public int viewHeight;
	public boolean hasDirty;
	public Widget pointerDownTarget;
	public Widget pointerUpTarget;
	public Widget pointerDragTarget;
	public Widget keyDownTarget;
	public Widget keyUpTarget;
	public Widget activateTarget;
	public Widget deactivateTarget;
	public Widget pointerTarget;
	/**
	 * Spare Rect objects: obtainRect takes from the end, and merged or painted rectangles are
	 * returned here.
	 */
	public Vector rectPool;
	/**
	 * When set, every invalidation is widened to the whole view rectangle.
	 */
	public boolean fullRedraw;
	public Renderer() {
		this.fullRedraw = false;
		this.sprites = new Vector(50);
		this.dirtyRects = new Vector(50);
		this.rectPool = new Vector(50, 10);
	}

	/**
	 * The view rectangle clips every dirty rectangle and is the area used for full redraws.
	 */
	public final void setBounds(int x, int y, int width, int height) {
		this.viewX = x;
		this.viewY = y;
		this.viewWidth = width;
		this.viewHeight = height;
	}

	public final void addSprite(Widget sprite) {
		// A widget already listed is ignored, so onShow runs once per insertion; it runs after the
		// add, so widgets it adds land above this one.
		if (sprite != null && !this.sprites.contains(sprite)) {
			this.sprites.addElement(sprite);
			sprite.onShow();
			this.invalidate(sprite.x, sprite.y, sprite.width, sprite.height);
		}

	}

	public final void removeSprite(Widget sprite) {
		if (sprite != null && this.sprites.contains(sprite)) {
			// Invalidated before removal, while the widget's bounds still describe where it was
			// last drawn.
			this.invalidate(sprite.x, sprite.y, sprite.width, sprite.height);
			this.sprites.removeElement(sprite);
			sprite.onHide();
		}

	}

	// Inserts the new sprite in front of the existing one in draw order.
	public final void replaceSprite(Widget existing, Widget sprite) {
		int index;
		// The new widget takes the existing one's index and pushes it one place up; the existing
		// widget stays listed, and nothing happens when it is absent.
		if ((index = this.sprites.indexOf(existing)) != -1) {
			this.sprites.insertElementAt(sprite, index);
			sprite.onShow();
			this.invalidate(sprite.x, sprite.y, sprite.width, sprite.height);
		}

	}

	public final void refreshSprite(Widget sprite) {
		// Moves the widget to the top of the draw order, running onHide then onShow; a widget not
		// yet listed is simply added.
		this.removeSprite(sprite);
		this.addSprite(sprite);
	}

	public final void clearAll() {
		for (int i = 0; i < this.sprites.size(); ++i) {
			((Widget) this.sprites.elementAt(i)).release();
		}

		this.sprites.removeAllElements();
		this.dirtyRects.removeAllElements();
		this.rectPool.removeAllElements();
		this.pointerDownTarget = null;
		this.pointerUpTarget = null;
		this.pointerDragTarget = null;
		this.keyDownTarget = null;
		this.keyUpTarget = null;
		this.activateTarget = null;
		this.deactivateTarget = null;
		this.pointerTarget = null;
		// Queues the whole view so the next paint covers everything that was on screen.
		this.invalidate(this.viewX, this.viewY, this.viewWidth, this.viewHeight);
	}

	public final void updateAll() {
		for (int i = 0; i < this.sprites.size(); ++i) {
			((Widget) this.sprites.elementAt(i)).reset();
		}

	}

	public final void attachAll() {
		for (int i = 0; i < this.sprites.size(); ++i) {
			this.sprites.elementAt(i);
		}

	}

	public final void detachAll() {
		for (int i = 0; i < this.sprites.size(); ++i) {
			this.sprites.elementAt(i);
		}

	}

	public final void lateUpdateAll() {
		for (int i = 0; i < this.sprites.size(); ++i) {
			((Widget) this.sprites.elementAt(i)).update();
		}

	}

	public final void invalidate(int x, int y, int width, int height) {
		// Zero or negative sizes are ignored. The clipped rectangle is merged into the newest
		// overlapping dirty rectangle and pooled again; only when none overlaps is it kept as a
		// new entry.
		if (width > 0 && height > 0) {
			if (this.fullRedraw) {
				x = this.viewX;
				y = this.viewY;
				width = this.viewWidth;
				height = this.viewHeight;
			}

			Rect rect;
			(rect = this.obtainRect()).set(x, y, width, height);
			rect.clipTo(this.viewX, this.viewY, this.viewWidth, this.viewHeight);

			for (int i = this.dirtyRects.size() - 1; i >= 0; --i) {
				Rect dirty;
				if ((dirty = (Rect) this.dirtyRects.elementAt(i)).overlaps(rect)) {
					dirty.merge(rect);
					this.recycleRect(rect);
					return;
				}
			}

			this.dirtyRects.addElement(rect);
		}
	}

	public final void paint(Graphics graphics) {
		int settled = 0;

		// Merge overlapping dirty rectangles until none overlap.
		while (settled == 0) {
			// A merge grows a rectangle, so it may now touch ones already checked; the scan
			// restarts after each merge and ends only after a full pass with none.
			settled = 1;
			int count = this.dirtyRects.size();

			for (int i = 0; i < count; ++i) {
				Rect first = (Rect) this.dirtyRects.elementAt(i);

				for (int j = i + 1; j < count; ++j) {
					Rect second = (Rect) this.dirtyRects.elementAt(j);
					if (first.overlaps(second)) {
						first.merge(second);
						this.dirtyRects.removeElement(second);
						this.recycleRect(second);
						settled = 0;
						break;
					}
				}

				if (settled == 0) {
					break;
				}
			}
		}

		int dirtyCount = this.dirtyRects.size();
		// Tells callers whether this paint had anything to draw.
		this.hasDirty = dirtyCount != 0;

		for (int i = 0; i < dirtyCount; ++i) {
			Rect dirty = (Rect) this.dirtyRects.elementAt(i);
			int spriteCount = this.sprites.size();

			for (int j = 0; j < spriteCount; ++j) {
				Widget sprite;
				if ((sprite = (Widget) this.sprites.elementAt(j)).visible) {
					// The dirty area is loaded into the shared Rect and handed to collectBounds; the
					// widget is painted only if what remains is non-empty and still overlaps,
					// clipped to it.
					Widget.sharedBounds.set(dirty.x, dirty.y, dirty.width, dirty.height);
					sprite.collectBounds(Widget.sharedBounds);
					if (Widget.sharedBounds.width > 0 && Widget.sharedBounds.height > 0
							&& dirty.overlaps(Widget.sharedBounds)) {
						graphics.setClip(Widget.sharedBounds.x, Widget.sharedBounds.y, Widget.sharedBounds.width,
								Widget.sharedBounds.height);
						sprite.paint(graphics);
					}
				}
			}

			// Painted rectangles return to the pool before the list is cleared.
			this.recycleRect(dirty);
		}

		this.dirtyRects.removeAllElements();
	}

	public final void pickSprite(int px, int py) {
		// Scans from the top of the draw order. A child is hit only when its parent is visible and
		// the point lies in both parent and child; the first widget whose onPointerPress returns
		// true becomes the target and ends the scan.
		for (int i = this.sprites.size() - 1; i >= 0; --i) {
			Widget sprite;
			if ((sprite = (Widget) this.sprites.elementAt(i)).parent == null) {
				if (sprite.visible && Rect.contains(sprite.x, sprite.y, sprite.width, sprite.height, px, py)
						&& sprite.onPointerPress(px, py)) {
					this.pointerTarget = sprite;
					break;
				}
			} else if (sprite.visible && sprite.parent.visible
					&& Rect.contains(sprite.parent.x, sprite.parent.y, sprite.parent.width, sprite.parent.height, px,
							py)
					&& Rect.contains(sprite.x, sprite.y, sprite.width, sprite.height, px, py)
					&& sprite.onPointerPress(px, py)) {
				this.pointerTarget = sprite;
				return;
			}
		}

	}

	public final void releasePointer(int px, int py) {
		// The coordinates are not used: only the widget that accepted the press gets
		// fireRelease, once, and the target is then cleared.
		if (this.pointerTarget != null) {
			this.pointerTarget.fireRelease();
			this.pointerTarget = null;
		}

	}

	private Rect obtainRect() {
		Rect rect = null;
		// Reuses the last pooled rectangle when one exists, otherwise allocates a new one.
		if (this.rectPool.isEmpty()) {
			rect = new Rect();
		} else {
			int last = this.rectPool.size() - 1;
			rect = (Rect) this.rectPool.elementAt(last);
			this.rectPool.removeElementAt(last);
		}

		return rect;
	}

	private void recycleRect(Rect rect) {
		this.rectPool.addElement(rect);
	}
}
