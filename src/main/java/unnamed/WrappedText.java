/*
 * A multi-line text widget. It wraps its text with a BitmapFont to a maximum width, takes the
 * widest line as its width and the line count times the font height as its height, then draws each
 * line within its bounds using its alignment. An optional tiled background follows the text's
 * position and size with a small margin. While blinking is set, the text toggles its visibility
 * every fifth update. Changing the font or the width rewraps the stored text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WrappedText extends Widget {
    public Vector lines;
    /**
     * Counts down once per update while blinking and is reset to 5 at each toggle.
     */
    public int blinkDelay;
    public String text;
    public int fontId;
    public int alignment;
    // The width the text was last wrapped to; a new font wraps it again to that width
    public int wrapWidth;
    // When set, the text blinks by toggling its visibility every few updates
    public boolean blinking;
    public SpriteView background;

    public WrappedText(final String text) {
        this(text, Game.screenWidth);
    }

    private WrappedText(final String text, final int maxWidth) {
        this.blinkDelay = 5;
        this.fontId = Game.font;
        this.alignment = Graphics.TOP | Graphics.HCENTER;
        this.setTextWrapped(text, maxWidth);
    }

    public final void setFont(final int fontId) {
        this.fontId = fontId;
        // Line breaks and size depend on the font, so the text is rewrapped at the last width.
        this.setWidth(this.wrapWidth);
    }

    public final void createBackground() {
        this.background = new SpriteView(Game.getSprite(Game.hudBgTile));
        this.updateBackground();
    }

    public final void setPosition(final int x, final int y) {
        super.setPosition(x, y);
        this.updateBackground();
    }

    public final void setVisible(final boolean shown) {
        super.setVisible(shown);
        if(this.background != null) this.background.setVisible(shown);
    }

    private void updateBackground() {
        if(this.background != null) {
            // The background reaches 3 pixels to the left, 2 to the right and 1 above and below.
            // For example, text at (10,20) sized 100x12 gets a background at (7,19) sized 105x14.
            this.background.setPosition(this.x - 3, this.y - 1);
            this.background.setWidth(this.width + 5);
            this.background.setHeight(this.height + 2);
        }
    }

    public final void onShow() {
        if(this.background != null) Game.renderer.replaceSprite(this, this.background);
    }

    public final void onHide() {
        if(this.background != null) Game.renderer.removeSprite(this.background);
    }

    public final void setText(final String text) {
        // setText always wraps to the full screen width, not to the previous wrapWidth.
        this.setTextWrapped(text, Game.screenWidth);
    }

    public final void setWidth(int maxWidth) {
        // The resulting width is measured from the wrapped lines, so it can be less than maxWidth.
        this.setTextWrapped(this.text, maxWidth);
        this.updateBackground();
    }

    public final void setTextWrapped(final String text, final int maxWidth) {
        this.text = text;
        this.wrapWidth = maxWidth;
        // invalidate runs once with the old size and once with the new one.
        this.invalidate();
        BitmapFont font = Game.getFont(this.fontId);
        this.lines = font.wrapText(text, maxWidth);
        if(this.lines.size() == 1) {
            this.width = font.measureWidth(text);
            this.height = font.getHeight();
        } else {
            this.width = 0;
            for(int line = 0; line < this.lines.size(); ++line) {
                int lineWidth;
                if((lineWidth = font.measureWidth((String)this.lines.elementAt(line))) > this.width) this.width = lineWidth;
            }
            this.height = font.getHeight() * this.lines.size();
        }

        this.invalidate();
    }

    public final void update() {
        // Decrementing first makes the toggle happen every fifth update.
        if(this.blinking && --this.blinkDelay <= 0) {
            this.blinkDelay = 5;
            this.setVisible(!this.visible);
        }
    }

    public final void paint(final Graphics graphics) {
        final BitmapFont font = Game.getFont(this.fontId);
        int lineHeight = font.getHeight();
        // Centred by default when no horizontal flag is set; LEFT is checked before HCENTER and
        // RIGHT.
        int textX = this.x + this.width / 2;
        int textY = this.y;
        if((this.alignment & Graphics.LEFT) != 0) {
            textX = this.x;
        } else if((this.alignment & Graphics.HCENTER) != 0) {
            textX = this.x + this.width / 2;
        } else if((this.alignment & Graphics.RIGHT) != 0) {
            textX = this.x + this.width;
        }

        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        // Clips to the widget's bounds while drawing and restores the caller's clip afterwards.
        graphics.clipRect(this.x, this.y, this.width, this.height);

        // textY advances in the loop header while the line index advances in the body, so each
        // line sits one font height below the last.
        for(int line = 0; line < this.lines.size(); textY += lineHeight) {
            font.drawText((String)this.lines.elementAt(line), textX, textY, this.alignment, graphics);
            ++line;
        }

        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void release() {
        super.release();
        this.lines = null;
        this.text = null;
    }
}
