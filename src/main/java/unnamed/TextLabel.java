package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends Widget2 {
    
    /** The lines that the text is split into. */
    public Vector lines;
    
    /** Whether the label is blinking or not. */
    public boolean blinking;
    
    /** Blink time counter. */
    public int blinkCounter = 5;
    
    /** The id of the font to render the text in. */
    public int fontId = Game.fontBitmap;
    
    /** The label alignment. */
    public int alignment = 17; /* TOP | HCENTER */
    
    /** The label frame. */
    public Picture frame;
    
    /** The text to render. */
    public String text;

    /** The width the text was last wrapped to. */
    public int wrapWidth;

    public TextLabel(String text) {
        this(text, Game.screenWidth);
    }

    private TextLabel(String text, int wrapWidth) {
        setTextWithAlignment(text, wrapWidth);
    }

    public final void setFontId(int fontId) {
        this.fontId = fontId;
        setWidth(wrapWidth);
    }

    public final void createFrame() {
    	frame = new Picture(Game.getSprite(Game.hudBgTileImage));
    	updateFrame();
    }
    
    public final void setPosition(int x, int y) {
    	super.setPosition(x, y);
    	updateFrame();
    }

    public final void setVisible(boolean visible) {
        super.setVisible(visible);
        if (frame != null) {
            frame.setVisible(visible);
        }
    }
    
    private void updateFrame() {
    	if (frame != null) {
    		frame.setPosition(posX - 3, posY - 1);
    		frame.setWidth(width + 5);
    		frame.setHeight(height + 2);
    	}
    }

    public final void addSprites() {
    	if (frame != null) {
    		Game.screenManager.addSprite(this, frame);
    	}
    }

    public final void removeSprites() {
    	if (frame != null) {
    		Game.screenManager.removeSprite(frame);
    	}
    }

    public final void setText(String text) {
        setTextWithAlignment(text, Game.screenWidth);
    }

    /** Re-wraps the current text to the given width. */
    public final void setWidth(int wrapWidth) {
        setTextWithAlignment(text, wrapWidth);
        updateFrame();
    }

    /** Sets the text and wraps it to the given width. */
    public final void setTextWithAlignment(String text, int wrapWidth) {
        this.text = text;
        this.wrapWidth = wrapWidth;
        relayout();

        Font2 font = Game.getBitmap(fontId);
        lines = font.wrap(text, wrapWidth);

        // Set height and width
        if (lines.size() == 1) {
            width = font.stringWidth(text);
            height = font.height();
        } else {
            width = 0;
            int w = 0;
            for (int i = 0; i < lines.size(); i++) {
                w = font.stringWidth((String) lines.elementAt(i));
                if (w > width) {
                    width = w;
                }
            }
            height = font.height() * lines.size();
        }

        relayout();
    }

    /** Updates the blink state. */
    public final void tick() {

        // Handle blinking label
        if (blinking) {
            blinkCounter--;
            if (blinkCounter <= 0) {
                blinkCounter = 5;
                setVisible(!visible);
            }
        }

    }

    /** Paints the label. */
    public final void paint(Graphics g) {
        Font2 font = Game.getBitmap(fontId);
        int lh = font.height();

        // Determine the drawing coordinates
        int x = posX + width / 2;
        int y = posY;
        if ((alignment & Graphics.LEFT) != 0) {
            x = posX;
        } else if ((alignment & Graphics.HCENTER) != 0) {
            x = posX + width / 2;
        } else if ((alignment & Graphics.RIGHT) != 0) {
            x = posX + width;
        }

        // Draw text
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(posX, posY, width, height);
        for (int i = 0; i < lines.size(); i++) {
            font.drawString((String) lines.elementAt(i), x, y, alignment, g);
            y += lh;
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /** Releases the references held by the label. */
    public final void release() {
        super.release();
        lines = null;
        text = null;
    }

}
