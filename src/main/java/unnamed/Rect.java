package unnamed;

// A rectangle: the dirty areas of the Renderer and the bounds of a Widget.
public final class Rect {
	public int x, y, width, height;

	public void set(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	// Shrinks this rectangle to its intersection with the given one.
	public void clipTo(int cx, int cy, int cw, int ch) {
		int right = Math.min(x + width, cx + cw);
		int bottom = Math.min(y + height, cy + ch);
		x = Math.max(x, cx);
		y = Math.max(y, cy);
		width = right - x;
		height = bottom - y;
	}

	public boolean overlaps(Rect r) {
		return overlaps(r.x, r.y, r.width, r.height);
	}

	public boolean overlaps(int ox, int oy, int ow, int oh) {
		return ox < x + width && x < ox + ow && oy < y + height && y < oy + oh;
	}

	// Grows this rectangle to the bounding box of both.
	public void merge(Rect r) {
		int right = Math.max(x + width, r.x + r.width);
		int bottom = Math.max(y + height, r.y + r.height);
		x = Math.min(x, r.x);
		y = Math.min(y, r.y);
		width = right - x;
		height = bottom - y;
	}

	public static boolean contains(int rx, int ry, int rw, int rh, int px, int py) {
		return px >= rx && py >= ry && px < rx + rw && py < ry + rh;
	}
}
