/*
 * Base for on-screen elements: it holds a rectangle, a visibility flag, a parent link and messages
 * posted to the game. Each position or size change calls refresh before and after, so both the old
 * and new areas are invalidated on the stage. With a parent, that area is first clipped by each
 * ancestor in turn through fillBounds. Subclasses override paint, tick, layout and the other empty
 * hooks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Entity {
	public int x, y, width, height;
	public boolean visible = true;
	public Message onShow, onTap, onHold;
	public Entity parent;
	/// shared rect reused by refresh()
	public static Rect scratchRect = new Rect();

	public void setPosition(int nx, int ny) {
		// A hidden element draws nothing, so only the coordinates change and the stage is not
		// invalidated.
		if (visible) {
			refresh();
			x = nx;
			y = ny;
			refresh();
		} else {
			x = nx;
			y = ny;
		}
	}

	public final void centerInScreen() {
		// Halves round down: with width 41 the left edge is the center minus 20.
		setPosition(Game.screenCenterX-(width/2),Game.screenCenterY-(height/2));
	}

	public final void centerOn(Entity e) {
		setPosition(
			e.centerX()-(width/2),
			e.centerY()-(height/2));
	}

	public final int centerX() {
		return x + (width / 2);
	}

	public final int centerY() {
		return y + (height / 2);
	}

	public void setWidth(int w) {
		refresh();
		width = w;
		refresh();
	}

	public void setHeight(int h) {
		refresh();
		height = h;
		refresh();
	}

	public void paint(Graphics g) {

	}

	public void tick() {

	}

	public void move(int rx, int ry) {
		setPosition(x+rx,y+ry);
	}

	public void setVisible(boolean v) {
		// A refresh runs only on a real change; it does not check visibility, so hiding still
		// repaints the last area.
		if (visible != v) {
			visible = v;
			refresh();
		}
	}

	// Marks the area covered by this entity on the stage for repainting.
	public final void refresh() {
		if (parent == null) {
			Game.stage.invalidate(x,y,width,height);
		} else {
			// Each refresh overwrites the static rect, so its contents hold only until the next
			// call; fillBounds then clips it against the parent and each ancestor above.
			scratchRect.x = x;
			scratchRect.y = y;
			scratchRect.width = width;
			scratchRect.height = height;
			parent.fillBounds(scratchRect);
			Game.stage.invalidate(
				scratchRect.x,
				scratchRect.y,
				scratchRect.width,
				scratchRect.height
			);
		}
	}

	// Applies the bounds of this entity and all its parents to the rect.
	public final void fillBounds(Rect rect) {
		rect.clip(x,y,width,height);
		if (parent != null) parent.fillBounds(rect);
	}

	public void onEvent(Message msg) {

	}
	
	public void fireShow() {
		Game.postMessage(onShow);	
	}

	public void fireFocus() {
		Game.postMessage(onShow);	
	}

	public void fireBack() {
		Game.postMessage(onShow);	
	}

	public void fireSelect() {
		Game.postMessage(onShow);	
	}

	public final void fireRelease() {
		Game.postMessage(onHold);	
	}

	public void fireLoad() {
		Game.postMessage(onShow);	
	}

	public void fireClose() {
		Game.postMessage(onShow);	
	}

	public void fireHide() {
		Game.postMessage(onShow);	
	}

	public void register() {

	}
	
	public void update() {

	}
	
	public void layout() {
		
	}
	
	public void clear() {
		onShow = null;
		onTap  = null;
		onHold = null;
		parent = null;
	}

    public boolean handleTouch(int tx, int ty) {
        // A tap message is posted at once; a hold message alone still claims the touch without
        // posting anything.
        boolean used = false;

        if (onTap != null) {
		    Game.postMessage(onTap);
            used = true;
        }
        if (onHold != null) {
            used = true;
        }

        return used;
    }

}
