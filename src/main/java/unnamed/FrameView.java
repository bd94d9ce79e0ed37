package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * View of a single image or a frame in a sprite.
 */

public final class FrameView extends Component {

    /**
     * Sprite used as source of the graphical resources.
     */
    public Sprite sprite;

    /**
     * Single image to display instead of a sprite.
     */
    public Image image;

    /**
     * Currently visible frame of a sprite.
     */
    public int frame;

    /**
     * Currently applied transformation of a sprite.
     */
    public int transform;

    /**
     * Opacity of this component.
     */
    public int alpha = 100;

    /**
     * Image data necessary to perform semitransparent fill with drawRGB method.
     */
    public int[] pix;

    /**
     * Creates a new view for a single image.
     * @param image resource image
     */
    public FrameView(final Image image) {
        // The view takes the image's size, so paint draws it without tiling.
        this.image = image;
        w = image.getWidth();
        h = image.getHeight();
    }

    /**
     * Creates a new view for the entire sprite.
     * @param sprite sprite to display
     */
    public FrameView(final Sprite sprite) {
        // Passing the sprite's own size means paint draws one frame without tiling.
        this(sprite, 0, 0, sprite.getWidth(), sprite.getHeight());
    }

    /**
     * Creates a new view for a frame with the specified transformation.
     * @param sprite sprite to display
     * @param frame frame to display
     * @param transform transformation to apply
     */
    public FrameView(final Sprite sprite, final int frame, final int transform) 
    {
        this.sprite = sprite;
        // The frame and transform are applied before reading the size, because a rotating
        // transform swaps the sprite's width and height.
        this.sprite.setFrame(frame);
        this.sprite.setTransform(transform);
        this.frame = frame;
        this.transform = transform;
        w = sprite.getWidth();
        h = sprite.getHeight();
    }

    /**
     * Creates a new view for a frame with the specified transformation
     * and dimensions.
     * If the dimensions are equal to frame size, the view will be displayed
     * as a static frame. Otherwise the frame will be displayed with tiling.
     * @param sprite sprite to display
     * @param frame frame to display
     * @param transform transformation to apply
     * @param width width of the view
     * @param height height of the view
     */
    public FrameView(final Sprite sprite, final int frame, final int transform,
            final int width, final int height) {
        // The sprite state is left alone here and applied only in paint. A size different from the
        // frame turns on tiling.
        this.sprite = sprite;
        this.frame = frame;
        this.transform = transform;
        w = width;
        h = height;
    }

    /**
     * Sets current view to a new frame.
     * @param frame new frame number
     */
    public final void setFrame(final int frame) {
        // The sprite is not updated and w/h are kept, so a frame of another size tiles or clips
        // within the old bounds.
        this.frame = frame;
        invalidate();
    }

    /**
     * Sets current view to a new frame and transformation.
     * @param frame new frame number
     * @param transform new transformation number
     */
    public final void setFrameAndTransform(final int frame, final int transform) 
    {
        this.frame = frame;
        this.transform = transform;
        invalidate();
    }

    /**
     * Sets new transformation, with optional update of the dimensions.
     * @param transform new transformation
     * @param fullUpdate a flag indicating if new dimensions should be applied
     */
    public final void setTransform(final int transform, final boolean fullUpdate) {
        if (fullUpdate) {
            // The first invalidate marks the old bounds for redraw, because the size may change
            // below.
            invalidate();
            sprite.setFrame(frame);
            sprite.setTransform(transform);
            // update dimensions
            w = sprite.getWidth();
            h = sprite.getHeight();
        }
        this.transform = transform;
        invalidate();
    }

    /**
     * Retrieves available number of frames, for gaming sprites only.
     * @return number of available frames
     */
    public final int getFrameCount() 
    {
        // Reports 1 for image views, so hasNextFrame is false for them.
        return sprite != null ? sprite.getRawFrameCount() : 1;
    }
    
    /**
     * Checks if sprite displays by this view has next frame.
     * @return true if sprite has next frame, false if not
     */
    public final boolean hasNextFrame()
    {
        return frame < getFrameCount() - 1;
    }

    /**
     * Sets new width of the view.
     * Changing view width leads to tiling of the source frame.
     * @param width new width
     */
    public final void setWidth(final int width) {
        // Invalidates before and after, so both the old and the new area get redrawn.
        invalidate();
        w = width;
        invalidate();
    }

    /**
     * Sets new height of the view.
     * Changing view height leads to tiling of the source frame.
     * @param height new height
     */
    public final void setHeight(final int height) {
        invalidate();
        h = height;
        invalidate();
    }
    
    /**
     * Retrieves width of the originating sprite.
     * @return sprite width
     */
    public final int getSpriteWidth()
    {
        return sprite.getWidth();
    }

    /**
     * Displays the view on the provided graphics object.
     * Simple tiling is performed if the view's dimensions differ from
     * sprite's size.
     * @param g graphics object
     */
    public final void paint(final Graphics g) {
        int origClipX = g.getClipX();
        int origClipY = g.getClipY();
        int origClipW = g.getClipWidth();
        int origClipH = g.getClipHeight();
        // Drawing is clipped to the view's bounds, so tiles and oversized images cannot spill
        // outside. The original clip is restored before returning.
        g.clipRect(x, y, w, h);
        if (image != null) {
            if (pix == null) {
                g.drawImage(image, x, y, 0);
            } else {
                // Once setAlpha has filled pix, the cached semitransparent pixels are drawn
                // instead of the image. They use the w and h in effect when pix was created.
                g.drawRGB(pix, 0, w, x, y, w, h, true);
            }
        } else if (sprite != null) {
            // The shared sprite is reset on every paint, because other views may change its frame
            // or transform.
            sprite.setFrame(frame);
            sprite.setTransform(transform);
            int sw = sprite.getWidth();
            int sh = sprite.getHeight();
            // perform tiling when the dimensions don't match frame size
            if (sw != w || sh != h) {
                // x and y coordinates describing starting position for tiling
                int startX = x + ((g.getClipX() - x) / sw) * sw;
                int startY = y + ((g.getClipY() - y) / sh) * sh;
                // x and y coordinates describing ending position for tiling
                int endX = g.getClipX() + g.getClipWidth();
                int endY = g.getClipY() + g.getClipHeight();
                for (int yi = startY; yi < endY; yi += sh) {
                    for (int xi = startX; xi < endX; xi += sw) {
                        sprite.setPosition(xi, yi);
                        sprite.paint(g);
                    }
                }
                // restore clip and return
                g.setClip(origClipX, origClipY, origClipW, origClipH);
                return;
            } else {
                sprite.setPosition(x, y);
                sprite.paint(g);
            }
        }
        g.setClip(origClipX, origClipY, origClipW, origClipH);
    }

    /**
     * Sets new opacity value for this view.
     * @param alpha new opacity amount
     */
    public final void setAlpha(final int alpha) {
        // The buffer is allocated once at the current size, so it is reused on later calls. This
        // only works for image views, because image must be non-null.
        if (pix == null) {
            pix = new int[w * h];
        }
        // Pixels are reloaded from the image each time, so the scaling is always applied to the
        // original alpha and does not build up over calls.
        image.getRGB(pix, 0, w, 0, 0, w, h);
        // calculate value for scaling, in full range
        // by factor of 65536
        int realAlpha = Assets.divideFixed(alpha << 16, 6553600);
        // Only the alpha byte changes. The colour channels are masked and placed back in their
        // original positions.
        for (int i = pix.length - 1; i >= 0; i--) {
            // original alpha, in full range
            int a = (pix[i] >> 24) & 0xFF;
            a <<= 16;
            // scaled alpha in full range
            a = Assets.multiplyFixed(realAlpha, a);
            // scaled alpha in one byte range
            a >>= 16;
            // apply it to the pixel
            pix[i] = (a << 24) | ((pix[i] & 0xFF0000) >> 16 << 16)
                    | ((pix[i] & 0x00FF00) >> 8 << 8) | (pix[i] & 0x0000FF);
        }
        this.alpha = alpha;
        invalidate();
    }

    /**
     * Checks if pixel at the provided coordinates is opaque.
     * @param x x coordinate of the pixel
     * @param y y coordinate of the pixel
     * @return true if alpha is greater than zero, false otherwise
     */
    public final boolean isOpaqueAt(final int x, final int y) {
        // Coordinates outside the image, and views without an image, cause getRGB to throw, and
        // the catch reports that case as not opaque.
        try {
            int[] singlePix = new int[1];
            image.getRGB(singlePix, 0, w, x, y, 1, 1);
            int alpha = (singlePix[0] >> 24) & 0xFF;
            if (alpha > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears of all allocated resources.
     */
    public final void release() {
        // The parent's resources are released first. After this call, paint draws nothing, and
        // calling setAlpha throws.
        super.release();
        image = null;
        sprite = null;
        pix = null;
    }
}
