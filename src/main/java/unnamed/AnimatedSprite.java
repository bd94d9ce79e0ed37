/*
 * Wraps a MIDP Sprite as a widget sized to one frame of that sprite, and paints the chosen frame
 * and transform at the widget's position. An optional move mode makes tick() shuttle the widget by
 * one pixel per call. Modes 1 and 2 move it horizontally and 3 and 4 vertically, with stepCount
 * and direction carrying the phase from one call to the next.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class AnimatedSprite extends Widget2
{
	public int frame;		// Frame index used when painting.
	public int transform;	// Used by drawing code when flipping/rotating.
	public Sprite sprite;	// The sprite
	public int moveMode;	// Movement mode, 0 for none.
	public int stepCount;
	public int direction;

	public AnimatedSprite(Sprite frames, int frame)
	{
		moveMode = 0;
		stepCount = 0;
		direction = 0;
		this.sprite = frames;
		this.frame = frame;
		width = sprite.getWidth();
		height = sprite.getHeight();
	}

	public AnimatedSprite(Sprite frames, int frame, int trans)
	{
		this(frames, frame);
		this.transform = trans;
	}

	public final void setFrameAndTransform(final int index, final int trans)
	{
		frame = index;
		transform = trans;
		requestRepaint();
	}

	/**
	 * Modes 1 and 3 start toward smaller coordinates and 2 and 4 toward larger ones. Any other
	 * value keeps the old direction, and stepCount is not reset here.
	 */
	public final void setMoveMode(final byte mode)
	{
		moveMode = mode;
		switch (moveMode)
		{
		case 1:
			direction = -1;
			break;
		case 2:
			direction = 1;
			break;
		case 3:
			direction = -1;
			break;
		case 4:
			direction = 1;
			break;
		}
	}

	public void paint(final Graphics gc)
	{
		sprite.setFrame(frame);
		sprite.setTransform(transform);
		sprite.setPosition(x, y);
		sprite.paint(gc);
	}

	// Moves back and forth by one pixel, reversing every 3 steps.
	public final void tick()
	{
		switch (moveMode)
		{
			case 1:
			case 2:
				// Example for mode 1 starting at x = 10: three ticks reach 7, the direction flips,
				// and three more ticks return to 10.
				if (direction < 0)
				{
					setPosition(x - 1, y);
					if (++stepCount == 3)
					{
						direction = 1;
						stepCount = 0;
					}
				}
				else
				{
					setPosition(x + 1, y);
					if (++stepCount == 3)
					{
						direction = -1;
						stepCount = 0;
					}
				}
				break;

			case 3:
			case 4:
				if (direction < 0)
				{
					setPosition(x, y - 1);
					if (++stepCount == 3)
					{
						direction = 1;
						stepCount = 0;
					}
				}
				else
				{
					setPosition(x, y + 1);
					if (++stepCount == 3)
					{
						direction = -1;
						stepCount = 0;
					}
				}
				break;
		}
	}

	public final void layout()
	{
		// Restarting the count makes the next reversal come only after a full three steps.
		stepCount = 0;
	}

	public void release()
	{
		sprite = null;
	}
}
