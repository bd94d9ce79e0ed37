/*
 * Paints one frame of a Sprite and, through update(), can jitter itself one pixel per call along X
 * or Y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class PatrolSprite extends Widget {
	public Sprite sprite;
	public int frame;
	public int transform;
	// Animation state: 0 = idle, 1/2 = oscillate along X, 3/4 = oscillate
	// along Y. `direction` (-1/+1) flips each time `counter` reaches 3.
	public int state = 0;
	public int counter = 0;
	public int direction = 0;

	public PatrolSprite(Sprite spr, int frameIndex) {
		sprite = spr;
		frame = frameIndex;
		width = sprite.getWidth();
		height = sprite.getHeight();
	}

	public PatrolSprite(Sprite spr, int frameIndex, int xform) {
		this(spr, frameIndex);
		transform = xform;
	}

	public final void setFrameTransform(int frameIndex, int xform) {
		frame = frameIndex;
		transform = xform;
		invalidate();
	}

	public final void setState(byte newState) {
		// States 1 and 3 start toward lower coordinates and states 2 and 4 toward higher ones; any
		// other value leaves direction unchanged.
		state = newState;
		switch (state) {
		case 1:
		case 3:
			direction = -1;
			break;

		case 2:
		case 4:
			direction = 1;
			break;
		}
		return;
	}

	public void paint(Graphics g) {
		// Frame, transform and position are set on the Sprite at every paint because one Sprite
		// object can back several widgets.
		sprite.setFrame(frame);
		sprite.setTransform(transform);
		sprite.setPosition(x, y);
		sprite.paint(g);
	}

	public final void update() {
		switch (state) {
		case 1:
		case 2: {
			// Three one-pixel steps, then a reversal: from x = 10 in state 1 the sprite goes 9, 8,
			// 7, then 8, 9, 10, and repeats.
			if (direction < 0) {
				setPosition(x - 1, y);
				counter++;
				if (counter == 3) {
					direction = 1;
					counter = 0;
				}
			} else {
				setPosition(x + 1, y);
				counter++;
				if (counter == 3) {
					direction = -1;
					counter = 0;
				}
			}
			break;
		}

		case 3:
		case 4: {
			if (direction < 0) {
				setPosition(x, y - 1);
				counter++;
				if (counter == 3) {
					direction = 1;
					counter = 0;
				}
			} else {
				setPosition(x, y + 1);
				counter++;
				if (counter == 3) {
					direction = -1;
					counter = 0;
				}
			}
			break;
		}
		}
	}

	public final void reset() {
		// Only the step counter is cleared; position and direction keep their values.
		counter = 0;
	}

	public void release() {
		sprite = null;
	}
}
