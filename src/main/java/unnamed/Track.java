/*
 * Paints a filled and outlined rectangle, square when cornerRadius is 0 and rounded otherwise; a
 * negative color skips the fill or the outline.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Track extends Widget2 {
	public int borderColor;
	public int fillColor;

	public int cornerRadius;

	public Track(int x, int y, int w, int h, int style) {
		this.posX = x;
		this.posY = y;
		this.width = w;
		this.height = h;

		this.fillColor = style;
		// -1 means no outline until one is given through the second constructor or setBorderColor.
		this.borderColor = -1;
		this.cornerRadius = 0;
	}
	public Track(int x, int y, int w, int h, int style, int edge) {
		this(x, y, w, h, style);

		this.borderColor = edge;
	}

	public final void setBorderColor(int edge) {
		this.borderColor = edge;
		this.repaintBounds();
	}
	/**
	 * Bounds are repainted before and after the change, covering both the old and the new area.
	 */
	public final void setWidth(int w) { this.repaintBounds(); this.width = w; this.repaintBounds(); }
	public final void setHeight(int h) { this.repaintBounds(); this.height = h; this.repaintBounds(); }
	public final void paint(Graphics buffer) {
		if(this.cornerRadius == 0) {
			if(this.fillColor >= 0) {
				buffer.setColor(this.fillColor);
				buffer.fillRect(this.posX, this.posY, this.width, this.height);
			}

			if(this.borderColor >= 0) {
				buffer.setColor(this.borderColor);
				// drawRect covers width plus one pixels, so subtracting 1 keeps the outline inside
				// the filled area.
				buffer.drawRect(this.posX, this.posY, this.width - 1, this.height - 1);
			}
		} else {
			if(this.fillColor >= 0) {
				buffer.setColor(this.fillColor);
				buffer.fillRoundRect(this.posX, this.posY, this.width, this.height, this.cornerRadius, this.cornerRadius);
			}

			if(this.borderColor >= 0) {
				buffer.setColor(this.borderColor);
				buffer.drawRoundRect(this.posX, this.posY, this.width - 1, this.height - 1, this.cornerRadius, this.cornerRadius);
			}
		}
	}
}
