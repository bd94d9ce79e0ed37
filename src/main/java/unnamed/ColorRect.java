/*
 * Draws a filled and/or outlined rectangle as a widget, with rounded corners when cornerRadius is
 * non-zero. The fill colour and the border colour are separate, and either part can be switched
 * off on its own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ColorRect extends Widget {
	public int fillColor;

	public int borderColor;

	public int cornerRadius;

	public ColorRect(int x, int y, int width, int height, int fillColor) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.fillColor = fillColor;
		// -1 keeps paint from drawing a border until one is set through the six-argument
		// constructor or setBorderColor.
		this.borderColor = -1;
		// Zero selects the square-cornered branch in paint.
		this.cornerRadius = 0;
	}

	public ColorRect(int x, int y, int width, int height, int fillColor, int borderColor) {
		this(x, y, width, height, fillColor);
		this.borderColor = borderColor;
	}

	public final void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		this.invalidate();
	}

	public final void setWidth(int width) {
		// Invalidating before and after the change marks both the old and the new bounds as dirty,
		// so a shrinking rectangle leaves no stale pixels.
		this.invalidate();
		this.width = width;
		this.invalidate();
	}

	public final void setHeight(int height) {
		this.invalidate();
		this.height = height;
		this.invalidate();
	}

	public final void paint(Graphics graphics) {
		// Negative colours mean "do not draw".
		if (this.cornerRadius == 0) {
			if (this.fillColor >= 0) {
				graphics.setColor(this.fillColor);
				graphics.fillRect(this.x, this.y, this.width, this.height);
			}

			if (this.borderColor >= 0) {
				graphics.setColor(this.borderColor);
				// In MIDP, drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps the
				// outline inside the same area as the fill.
				graphics.drawRect(this.x, this.y, this.width - 1, this.height - 1);
			}
		} else {
			if (this.fillColor >= 0) {
				graphics.setColor(this.fillColor);
				graphics.fillRoundRect(this.x, this.y, this.width, this.height, this.cornerRadius, this.cornerRadius);
			}

			if (this.borderColor >= 0) {
				graphics.setColor(this.borderColor);
				graphics.drawRoundRect(this.x, this.y, this.width - 1, this.height - 1, this.cornerRadius, this.cornerRadius);
			}
		}

	}
}
