/*
 * Fills a rectangle with a linear colour gradient from startColor to endColor. It runs top to
 * bottom when direction is 0 and left to right for any other value. paint saves the caller's clip
 * and narrows it to the rectangle. It then splits both colours into channels in 16.16 fixed point
 * and draws one line per pixel row or column, adding a constant step per line, before restoring
 * the clip. The size setters invalidate the widget both before and after the change.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GradientRect extends Widget {
    /**
     * 0 draws horizontal lines stepping down the rows; any other value draws vertical lines
     * stepping across the columns.
     */
    public byte direction;
    public int startColor;
    public int endColor;

    public GradientRect(int x, int y, int width, int height, final int startColor, final int endColor, final byte direction) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.startColor = startColor;
        this.endColor = endColor;
        this.direction = direction;
    }

    /**
     * invalidate runs once with the old width and once with the new one, so both extents are
     * marked.
     */
    public final void setWidth(final int width) {
        this.invalidate();
        this.width = width;
        this.invalidate();
    }

    public final void setHeight(final int height) {
        this.invalidate();
        this.height = height;
        this.invalidate();
    }

    public final void paint(final Graphics graphics) {
        // A zero size skips painting, which also keeps the per-line step division below from
        // dividing by zero.
        if(this.width != 0 && this.height != 0) {
            int clipX = graphics.getClipX();
            int clipY = graphics.getClipY();
            int clipWidth = graphics.getClipWidth();
            int clipHeight = graphics.getClipHeight();
            graphics.clipRect(this.x, this.y, this.width, this.height);
            // Color components are kept in 16.16 fixed point
            graphics.setColor(this.startColor);
            // setColor followed by the component getters splits a packed colour into 0–255
            // channels; shifting left by 16 moves each channel into the integer part.
            int red = graphics.getRedComponent() << 16;
            int green = graphics.getGreenComponent() << 16;
            int blue = graphics.getBlueComponent() << 16;
            graphics.setColor(this.endColor);
            int endRed = graphics.getRedComponent() << 16;
            int endGreen = graphics.getGreenComponent() << 16;
            int endBlue = graphics.getBlueComponent() << 16;
            // One colour step per pixel line. For example, red going from 0 to 255 over a height
            // of 100 gives (255<<16)/100 = 167116 per row, about 2.55.
            int steps = this.direction == 0 ? this.height : this.width;
            int redStep = (endRed - red) / steps;
            int greenStep = (endGreen - green) / steps;
            int blueStep = (endBlue - blue) / steps;
            if(this.direction == 0) {
                // Only rows inside the current clip are drawn, and that clip was already narrowed
                // to the rectangle above.
                int left = Math.max(this.x, graphics.getClipX());
                int right = Math.min(this.x + this.width, graphics.getClipX() + graphics.getClipWidth());
                int top = Math.max(this.y, graphics.getClipY());
                int bottom = Math.min(this.y + this.height, graphics.getClipY() + graphics.getClipHeight());
                // Advances the colours past the rows hidden above the clip, so each visible row
                // gets the shade it would have if drawing began at the top. For example, a clip
                // starting 30 rows down adds 30 steps.
                if(top > this.y) {
                    int skipped = top - this.y;
                    red += redStep * skipped;
                    green += greenStep * skipped;
                    blue += blueStep * skipped;
                }

                for(int lineY = top; lineY < bottom; lineY++) {
                    // Shifting right by 16 drops the fraction and gives back a whole 0–255
                    // channel.
                    graphics.setColor(red >> 16, green >> 16, blue >> 16);
                    graphics.drawLine(left, lineY, right, lineY);
                    red += redStep;
                    green += greenStep;
                    blue += blueStep;
                }
            } else {
                // This branch draws every column and relies on the clip to hide anything outside.
                int top = this.y;
                int bottom = this.y + this.height;

                for(int lineX = this.x; lineX < this.x + this.width; lineX++) {
                    graphics.setColor(red >> 16, green >> 16, blue >> 16);
                    graphics.drawLine(lineX, top, lineX, bottom);
                    red += redStep;
                    green += greenStep;
                    blue += blueStep;
                }
            }

            // Restores the caller's clip so later drawing is not limited to this rectangle.
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }
}
