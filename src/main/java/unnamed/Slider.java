/*
 * Bar showing value out of maxValue, built from two rows of three pictures: an end cap, a
 * stretchable middle and an end cap. Row 0 is the empty look and row 1 the filled look, and both
 * rows occupy the same positions. The filled row is parented to a Track widget whose length
 * updateDisplay sets in proportion to the value. Orientation 0 lays the cells left to right and 1
 * top to bottom. Position, size and value changes re-lay the cells and resize the track.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Slider extends Widget2
{
	public Track track;
	public Picture[][] cells;
	public int value;
	public int maxValue;
	public byte labelMode;
	public byte orientation;
	public TextLabel label;

	public Slider(final int x, final int y,
					final Sprite cellsImage,
					final int offFulCFrame, final int offFulIFrame, final int offFulNFrame,
					final int onFulCFrame, final int onFulIFrame, final int onFulNFrame,
					final byte orientation, final int span, final int value, final int maxVal,
					final byte labelMode)
	{
		this.x = x;
		this.y = y;
		this.orientation = orientation;
		this.value = value;
		this.maxValue = maxVal;
		this.labelMode = labelMode;
		int ox = x;
		int oy = y;
		int cl, cr;

		cells = new Picture[2][3];

		if (orientation == 0)
		{
			width	= span;
			height	= cellsImage.getHeight();
			// The middle cell takes what is left after the two end caps. With span 100 and a
			// 10-pixel frame it gets 100 - 10 - 10 = 80.
			cl = cr = span - cellsImage.getWidth();
			cl -= cellsImage.getWidth();
			cells[0][0] = new Picture(cellsImage, offFulCFrame, 0);
			cells[0][1] = new Picture(cellsImage, offFulIFrame, 0,
										cl, cellsImage.getHeight());
			cells[0][2] = new Picture(cellsImage, offFulNFrame, 0);

			cells[1][0] = new Picture(cellsImage, onFulCFrame, 0);
			cells[1][1] = new Picture(cellsImage, onFulIFrame, 0,
										cl, cellsImage.getHeight());
			cells[1][2] = new Picture(cellsImage, onFulNFrame, 0);

			track = new Track(x, y, width, height, -1, -1);
			for (int i = 0; i < 3; i++)
			{
				cells[1][i].setPosition(ox, oy);
				ox += cells[1][i].width;
				// Only the filled row is parented to the track. By UiManager.handlePress, a press
				// reaches one of these cells only when it also falls inside the track.
				cells[1][i].parent = track;
				cells[0][i].setPosition(cells[1][i].x, cells[1][i].y);
			}
		}
		else if (orientation == 1)
		{
			width	= cellsImage.getHeight();
			height	= span;
			cl = cr = span - cellsImage.getWidth();
			cl -= cellsImage.getWidth();
			cells[0][0] = new Picture(cellsImage, offFulCFrame, 5);
			cells[0][1] = new Picture(cellsImage, offFulIFrame, 5,
										width, cl);
			cells[0][2] = new Picture(cellsImage, offFulNFrame, 5);

			cells[1][0] = new Picture(cellsImage, onFulCFrame, 5);
			cells[1][1] = new Picture(cellsImage, onFulIFrame, 5,
										width, cl);
			cells[1][2] = new Picture(cellsImage, onFulNFrame, 5);

			track = new Track(x, y, width, height, -1, -1);
			for (int i = 0; i < 3; i++)
			{
				cells[1][i].setPosition(ox, oy);
				oy += cells[1][i].height;
				cells[1][i].parent = track;
				cells[0][i].setPosition(cells[1][i].x, cells[1][i].y);
			}
		}
	}

	private void layoutCells()
	{
		int ox = x;
		int oy = y;

		if (orientation == 0)
		{
			track.setPosition(ox, oy);
			for (int i = 0; i < 3; i++)
			{
				cells[1][i].setPosition(ox, oy);
				ox += cells[1][i].width;
				cells[0][i].setPosition(cells[1][i].x, cells[1][i].y);
			}
		}
		else
		{
			track.setPosition(ox, oy);
			for (int i = 0; i < 3; i++)
			{
				cells[1][i].setPosition(ox, oy);
				oy += cells[1][i].height;
				cells[0][i].setPosition(cells[1][i].x, cells[1][i].y);
			}
		}
	}

	public final void attach()
	{
		// The empty row is added first, so the filled row paints over it, because the manager
		// paints in list order.
		for (int nn = 0; nn < 2; nn++)
		{
			for (int kk = 0; kk < 3; kk++)
			{
				if (cells[nn][kk] != null)
					Game.screenManager.add(cells[nn][kk]);
			}
		}
		if (label != null)
			Game.screenManager.add(label);

		updateDisplay();
	}

	public final void detach()
	{
		for (int nn = 0; nn < 2; nn++)
			for (int kk = 0; kk < 3; kk++)
				if (cells[nn][kk] != null)
					Game.screenManager.remove(cells[nn][kk]);

		if (label != null)
			Game.screenManager.remove(label);
	}

	public final void setEnabled(final boolean state)
	{
		if (enabled != state)
		{
			enabled = state;
			requestRepaint();

			for (int nn = 0; nn < 2; nn++)
				for (int kk = 0; kk < 3; kk++)
					if (cells[nn][kk] != null)
						cells[nn][kk].setEnabled(enabled);

			if (label != null)
				label.setEnabled(enabled);
		}
	}

	public final void setPosition(final int x, final int y)
	{
		super.setPosition(x, y);
		layoutCells();
		updateDisplay();
	}

	public final void setWidth(final int width)
	{
		// Only a horizontal slider reacts to a width change. The middle cells get the new width
		// minus both end caps, and the track is rescaled to the value.
		if (orientation == 0)
		{
			requestRepaint();
			this.width = width;
			final int w = width - cells[0][0].width * 2;
			cells[0][1].setWidth(w);
			cells[1][1].setWidth(w);
			layoutCells();
			updateDisplay();
			requestRepaint();
		}
	}

	public final void setHeight(final int height)
	{
		// Only a vertical slider reacts to a height change. The middle cells get the height minus
		// both end caps.
		if (orientation == 1)
		{
			requestRepaint();
			this.height = height;
			final int h = height - cells[0][0].height * 2;
			cells[0][1].setHeight(h);
			cells[1][1].setHeight(h);
			layoutCells();
			updateDisplay();
			requestRepaint();
		}
	}

	public final void setOrientation(final byte orient)
	{
		if (orientation == orient)
			return;

		requestRepaint();

		// This branches on the old orientation. Width and height swap, and every cell gets the
		// transform the constructor uses for the new orientation. labelMode becomes 3, which makes
		// vertical fill grow from the bottom, or 0, which leaves horizontal fill growing from the
		// left.
		if (orientation == 0)
		{
			int t = height;
			height = width;
			width = t;

			for (int i = 0; i < 3; i++)
			{
				cells[0][i].refreshSprite(5, true);
				cells[1][i].refreshSprite(5, true);
			}

			labelMode = 3;
		}
		else
		{
			int t = height;
			height = width;
			width = t;

			for (int i = 0; i < 3; i++)
			{
				cells[0][i].refreshSprite(0, true);
				cells[1][i].refreshSprite(0, true);
			}

			labelMode = 0;
		}

		// The track takes the full swapped size here. It keeps that size until a later position,
		// size or value change calls updateDisplay.
		track.setWidth(width);
		track.setHeight(height);
		orientation = orient;
		layoutCells();

		requestRepaint();
	}

	public final void setValue(int aValue)
	{
		// Clamps the value into 0..maxValue, and skips the redisplay when the clamped value is
		// unchanged.
		if (aValue > maxValue)
			aValue = maxValue;
		else if (aValue < 0)
			aValue = 0;

		if (value != aValue)
		{
			value = aValue;
			updateDisplay();
		}
	}

	private void updateDisplay()
	{
		if (orientation == 0)
		{
			// track.width = value/maxvalue*...
			final int f1 = Game.fixedDivide(value<<16, maxValue<<16);
			// Track length is value / maxValue × width in 16.16 fixed point. For example, value 3,
			// maxValue 10 and width 100 give 30 pixels.
			final int f2 = Game.fixedMultiply(f1, width<<16);
			final int w = f2>>16;
			track.setWidth(w);

			// labelMode 1 pins the track's right edge to the slider's, so the fill grows leftward.
			if (labelMode == 1)
				track.setPosition(x + width - track.width, y);

			if (label != null)
			{
				// The text reads "value/maxValue" and is centred over the filled row's middle
				// cell.
				label.setText(
					(String.valueOf(value)).concat("/").concat(String.valueOf(maxValue)));
				label.setPosition(
					cells[1][1].x + cells[1][1].width/2 - label.width/2,
					cells[1][1].y);
			}
		}
		else
		{
			// track.height = value/maxvalue*...
			final int f1 = Game.fixedDivide(value<<16, maxValue<<16);
			final int f2 = Game.fixedMultiply(f1, height<<16);
			final int h = f2>>16;
			track.setHeight(h);

			if (labelMode == 3)
				track.setPosition(x, y + height - track.height);
		}
	}
}
