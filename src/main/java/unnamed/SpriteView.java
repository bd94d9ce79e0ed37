package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Widget that paints either an Image (optionally with alpha baked into an
// RGB pixel array) or a Sprite frame, tiled when the widget is larger than
// one frame.
public final class SpriteView extends Widget {
	public Sprite sprite;
	public int frame;
	public int transform;
	// Alpha level (0-100) last applied by setAlpha().
	public int alpha = 100;
	public Image image;
	public int[] pixels;

	public SpriteView(Image img) {
		super();
		image = img;
		width = image.getWidth();
		height = image.getHeight();
	}

	// Frame 0, untransformed, sized to the sprite.
	public SpriteView(Sprite spr) {
		this(spr, 0, 0, spr.getWidth(), spr.getHeight());
	}

	public SpriteView(Sprite spr, int frameIndex, int xform) {
		super();
		sprite = spr;
		sprite.setFrame(frameIndex);
		sprite.setTransform(xform);
		frame = frameIndex;
		transform = xform;
		width = sprite.getWidth();
		height = sprite.getHeight();
	}

	// Explicit width/height can exceed one frame, turning paint() into a tiled
	// fill across the full rect (see paint() below).
	public SpriteView(Sprite spr, int frameIndex, int xform, int windowWidth, int windowHeight) {
		super();
		sprite = spr;
		frame = frameIndex;
		transform = xform;
		width = windowWidth;
		height = windowHeight;
	}

	public final void setFrame(int frameIndex) {
		frame = frameIndex;
		invalidate();
	}

	public final void setFrameTransform(int frameIndex, int xform) {
		frame = frameIndex;
		transform = xform;
		invalidate();
	}

	// resize=true re-reads the sprite frame's natural size and snaps width/
	// height to it instead of whatever explicit size was set before.
	public final void setTransform(int xform, boolean resize) {
		if (resize) {
			invalidate();
			sprite.setFrame(frame);
			sprite.setTransform(xform);
			width = sprite.getWidth();
			height = sprite.getHeight();
		}
		transform = xform;
		invalidate();
	}

	public final int frameCount() {
		if (sprite != null) {
			return sprite.getRawFrameCount();
		}
		return 1;
	}

	public final boolean hasMoreFrames() {
		return frame < frameCount() - 1;
	}

	public final void setWidth(int w) {
		invalidate();
		width = w;
		invalidate();
	}

	public final void setHeight(int h) {
		invalidate();
		height = h;
		invalidate();
	}

	public final int spriteWidth() {
		return sprite.getWidth();
	}

	public final void paint(Graphics g) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		g.clipRect(x, y, width, height);
		if (image != null) {
			if (pixels == null) {
				g.drawImage(image, x, y, 0);
			} else {
				g.drawRGB(pixels, 0, width, x, y, width, height, true);
			}
		} else if (sprite != null) {
			sprite.setFrame(frame);
			sprite.setTransform(transform);
			int frameW = sprite.getWidth();
			int frameH = sprite.getHeight();
			if (frameW != width || frameH != height) {
				int aligned_x = x + (g.getClipX() - x) / frameW * frameW;
				int aligned_y = y + (g.getClipY() - y) / frameH * frameH;
				int clipRight = g.getClipX() + g.getClipWidth();
				int clipBottom = g.getClipY() + g.getClipHeight();
				int cursor_y = aligned_y;
				while (cursor_y < clipBottom) {
					int cursor_x = aligned_x;
					while (cursor_x < clipRight) {
						sprite.setPosition(cursor_x, cursor_y);
						sprite.paint(g);
						cursor_x += frameW;
					}
					cursor_y += frameH;
				}
				g.setClip(clipX, clipY, clipW, clipH);
				return;
			}
			sprite.setPosition(x, y);
			sprite.paint(g);
		}
		g.setClip(clipX, clipY, clipW, clipH);
	}

	// Scales the alpha of every pixel of `image` by newAlpha/100 into `pixels`.
	public final void setAlpha(int newAlpha) {
		int ptr;
		if (pixels == null) {
			pixels = new int[width * height];
		}
		image.getRGB(pixels, 0, width, 0, 0, width, height);
		int factor = Game.fixedDiv(newAlpha << 16, 6553600);
		for (ptr = pixels.length - 1; ptr >= 0; ptr--) {
			int px = pixels[ptr];
			int px_alpha = px >> 24 & 0xff;
			int blended = Game.fixedMul(factor, px_alpha << 16) >> 16;
			pixels[ptr] = blended << 24 | ((px & 0xff0000) >> 16) << 16 | ((px & 0xff00) >> 8) << 8 | px & 0xff;
		}
		alpha = newAlpha;
		invalidate();
	}

	// RGB alpha of 0 == fully transparent: 1-pixel RGB probe at (px, py).
	public final boolean isOpaqueAt(int px, int py) {
		try {
			int[] color = new int[1];
			image.getRGB(color, 0, width, px, py, 1, 1);
			return (color[0] >> 24 & 0xff) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	public final void release() {
		super.release();
		image = null;
		sprite = null;
		pixels = null;
	}
}
