/*
 * Paints a linear blend between two packed RGB colours across its box, one line per pixel row or
 * column. The blend runs vertically when direction is 0 and horizontally otherwise. Colours are
 * stepped in 16.16 fixed point, and the caller's clip is saved and restored around the drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GradientBox extends Widget2
{
	public byte direction;
	public int startColor;
	public int endColor;

	public GradientBox(final int x, final int y,
					final int width, final int height,
					final int startColor, final int endColor,
					final byte direction)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.startColor = startColor;
		this.endColor = endColor;
		this.direction = direction;
	}

	public final void setWidth(final int width)
	{
		// Repainting before and after the change covers both the old and the new area, whichever
		// is larger.
		requestRepaint();
		this.width = width;
		requestRepaint();
	}

	public final void setHeight(final int height)
	{
		requestRepaint();
		this.height = height;
		requestRepaint();
	}

	public final void paint(final Graphics gc)
	{
		// This also keeps the per-line divisions below from dividing by a zero step count.
		if (width == 0 || height == 0)
			return;

		final int oldClipX = gc.getClipX();
		final int oldClipY = gc.getClipY();
		final int oldClipW = gc.getClipWidth();
		final int oldClipH = gc.getClipHeight();
		gc.clipRect(x, y, width, height);

		// Graphics splits the packed colour into components. Each component is shifted into 16.16
		// fixed point so fractional steps accumulate across lines.
		gc.setColor(startColor);
		int startR = gc.getRedComponent() << 16;
		int startG = gc.getGreenComponent() << 16;
		int startB = gc.getBlueComponent() << 16;

		gc.setColor(endColor);
		int endR = gc.getRedComponent() << 16;
		int endG = gc.getGreenComponent() << 16;
		int endB = gc.getBlueComponent() << 16;

		final int steps = (direction == 0 ? height : width);
		// Example: red going from 0 to 255 over 100 rows gives a step of 16711680 / 100 = 167116,
		// about 2.55 per row.
		int stepR = (endR - startR) / steps;
		int stepG = (endG - startG) / steps;
		int stepB = (endB - startB) / steps;

		int r = startR;
		int g = startG;
		int b = startB;

		int cx0, cx1, cy0, cy1;
	
		if (direction == 0) // Vertical
		{
			cx0 = Math.max(x, gc.getClipX());
			cx1 = Math.min(x + width, gc.getClipX() + gc.getClipWidth());
			cy0 = Math.max(y, gc.getClipY());
			cy1 = Math.min(y + height, gc.getClipY() + gc.getClipHeight());

	    	// Rows above the visible clip are skipped, so the colour is advanced by one step per
	    	// skipped row to keep the gradient aligned with the box.
	    	if (cy0 > y)
			{
	    		final int dd = cy0 - y;
	    		r += (stepR * dd);
	    		g += (stepG * dd);
	    		b += (stepB * dd);
	    	}

			for (int i = cy0; i < cy1; i++)
			{
				gc.setColor(r>>16, g>>16, b>>16);
			    gc.drawLine(cx0, i, cx1, i);
				r += stepR;
				g += stepG;
				b += stepB;
			}
		}
		else // Horizontal
		{
	    	cy0 = y;
	    	cy1 = y + height;
	    	for (int i = x; i < x + width; i++)
	    	{
				gc.setColor(r>>16, g>>16, b>>16);
			    gc.drawLine(i, cy0, i, cy1);
				r += stepR;
				g += stepG;
				b += stepB;
	    	}
		}

		gc.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
	}
}
