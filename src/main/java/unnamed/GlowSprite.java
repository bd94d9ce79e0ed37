/*
 * Builds a glow image once from a source image: opaque pixels are spread outward on an enlarged
 * canvas as decreasing levels, and each level is mapped to yellow with its own alpha. paint only
 * draws that cached image inside the widget bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GlowSprite extends Widget {
	public Image glowImage;
	public GlowSprite(Image image) {
		// Glow radius in whole pixels, derived in 16.16 fixed point from the smaller screen side.
		int glowSize = Game.fixedMul(4096, Math.min(Game.screenWidth, Game.screenHeight) << 16) >> 16;
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		this.width = srcWidth + glowSize * 2;
		this.height = srcHeight + glowSize * 2;
		int[] pixels = new int[this.width * this.height];
		// The source is copied at offset (glowSize, glowSize), leaving a margin of that size on
		// every side.
		image.getRGB(pixels, glowSize + glowSize * this.width, this.width, 0, 0, srcWidth, srcHeight);
		// Palette from glow distance level to yellow with alpha fading out.
		int[] palette = new int[glowSize + 1];
		// Level 0 is fully transparent; higher levels get alpha from level over glowSize in fixed
		// point.
		palette[0] = 0;

		for (int level = 1; level < palette.length; ++level) {
			int alpha = Game.fixedMul(Game.fixedDiv(level << 16, glowSize << 16), 16711680) >> 16;
			palette[level] = alpha << 24 | 255 << 16 | 255 << 8 | 0;
		}

		for (int i = pixels.length - 1; i >= 0; --i) {
			// Any pixel with nonzero alpha becomes the full level and all others 0, so the source
			// shape itself turns solid glow colour.
			pixels[i] = (pixels[i] >> 24 & 0xff) > 0 ? glowSize : 0;
		}

		// Spread the levels outwards, one less per step, until nothing changes.
		int settled = 0;
		while (settled == 0) {
			settled = 1;

			for (int px = this.width - 2; px > 0; --px) {
				for (int py = this.height - 2; py > 0; --py) {
					int row = this.width * py;
					int left = pixels[row + px - 1];
					int right = pixels[row + px + 1];
					int up = pixels[this.width * (py - 1) + px];
					int down = pixels[this.width * (py + 1) + px];
					int max = Math.max(Math.max(left, right), Math.max(up, down)) - 1;
					int current = pixels[row + px];
					// Source pixels keep the full level and others take the highest neighbour
					// minus one, e.g. with glowSize 4 a pixel two steps out gets 2; the outermost
					// row and column are never visited and stay 0.
					if (current != glowSize && max > 0 && max > current) {
						pixels[row + px] = max;
						settled = 0;
					}
				}
			}
		}

		for (int i = pixels.length - 1; i >= 0; --i) {
			pixels[i] = palette[pixels[i]];
		}

		this.glowImage = Image.createRGBImage(pixels, this.width, this.height, true);
	}

	public final void paint(Graphics graphics) {
		int clipX = graphics.getClipX();
		int clipY = graphics.getClipY();
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();
		graphics.clipRect(this.x, this.y, this.width, this.height);
		graphics.drawImage(this.glowImage, this.x, this.y, 0);
		// Restoring the clip lets later widgets in the same dirty area draw with the renderer's
		// clip.
		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	public final void release() {
		super.release();
		this.glowImage = null;
	}
}
