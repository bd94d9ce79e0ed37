/*
 * Shows wrapped text in a framed box with page arrows at its sides and an optional title label
 * reading the title string plus "page/count". reset wraps the text to the box width and decides
 * whether it fits on one page. onActivate and onDeactivate step back and forward and refresh the
 * arrows and title, and paint draws only the current page's lines. onShow hands this box and its
 * frame to the renderer's replaceSprite and adds the arrows and title; onHide removes them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class PagedTextBox extends Widget {
	public NinePatch frame;

	public PatrolSprite prevArrow;

	public PatrolSprite nextArrow;

	public WrappedText titleLabel;

	/**
	 * Zero-based; the title shows it plus one.
	 */
	public int pageIndex;

	public Vector lines;

	public short titleIndex;

	public String text;

	public int align;

	public int pageCount;

	public int linesPerPage;

	/**
	 * Reused for each line in paint to test that line against the current clip.
	 */
	public Rect clipBox;

	public int contentHeight;

	public PagedTextBox(String text, int align, int titleIndex) {
		this.pageIndex = 0;
		this.titleIndex = -1;
		this.text = text;
		this.align = align;
		this.clipBox = new Rect();
		this.frame = new NinePatch();
		this.prevArrow = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0);
		this.nextArrow = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, Sprite.TRANS_MIRROR);
		this.prevArrow.setState((byte)1);
		this.nextArrow.setState((byte)2);
		if (titleIndex >= 0) {
			this.titleIndex = (short)titleIndex;
			// The label's final text is set in reset, once pageCount is known.
			this.titleLabel = new WrappedText(StringTable.getString(this.titleIndex) + " " + (this.pageIndex + 1) + "/" + this.pageCount);
			this.titleLabel.createBackground();
		}

		this.prevArrow.tapAction = new Event((short)5);
		this.nextArrow.tapAction = new Event((short)6);
		this.prevArrow.releaseAction = new Event((short)12);
		this.nextArrow.releaseAction = new Event((short)13);
		// reset needs the arrows, frame and title to exist, so it runs last.
		this.reset();
	}

	/**
	 * Steps back one page and stops at the first.
	 */
	public final void onActivate() {
		if (this.pageIndex > 0) {
			--this.pageIndex;
		}

		this.invalidate();
		this.updateArrows();
		this.updateTitle();
	}

	/**
	 * Steps forward one page and stops at the last.
	 */
	public final void onDeactivate() {
		if (this.pageIndex < this.pageCount - 1) {
			++this.pageIndex;
		}

		this.invalidate();
		this.updateArrows();
		this.updateTitle();
	}

	private void updateTitle() {
		if (this.titleLabel != null) {
			this.titleLabel.setTextWrapped(StringTable.getString(this.titleIndex) + " " + (this.pageIndex + 1) + "/" + this.pageCount, this.width);
			// The title is centred above the box, separated from it by the frame's border width
			// plus 2 pixels.
			this.titleLabel.setPosition(this.x + this.width / 2 - this.titleLabel.width / 2, this.y - this.frame.getWidth() - this.titleLabel.height - 2);
		}

	}

	public final void onShow() {
		Game.renderer.replaceSprite(this, this.frame);
		Game.renderer.addSprite(this.prevArrow);
		Game.renderer.addSprite(this.nextArrow);
		if (this.titleLabel != null) {
			Game.renderer.addSprite(this.titleLabel);
		}

	}

	public final void onHide() {
		Game.renderer.removeSprite(this.frame);
		Game.renderer.removeSprite(this.prevArrow);
		Game.renderer.removeSprite(this.nextArrow);
		if (this.titleLabel != null) {
			Game.renderer.removeSprite(this.titleLabel);
		}

	}

	/**
	 * The frame, arrows and title move with the box, but the arrows are not nudged away from the
	 * screen edges as they are in reset.
	 */
	public final void setPosition(int x, int y) {
		super.setPosition(x, y);
		this.frame.setPosition(this.x, this.y);
		this.prevArrow.setPosition(this.x - this.prevArrow.width - 1, this.y + this.height / 2 - this.prevArrow.height / 2);
		this.nextArrow.setPosition(this.x + this.width + 1, this.y + this.height / 2 - this.nextArrow.height / 2);
		if (this.titleLabel != null) {
			this.titleLabel.setPosition(this.x + this.width / 2 - this.titleLabel.width / 2, this.y - this.frame.getWidth() - this.titleLabel.height - 2);
		}

	}

	public final void reset() {
		// Example: screen 240, arrow 16 wide, frame border 8 give x = 20 and width = 240 - 32 - 8
		// = 200.
		this.x = this.prevArrow.width + this.frame.getWidth() / 2;
		this.width = Game.screenWidth - this.prevArrow.width * 2 - this.frame.getWidth();
		// The title is rewrapped to the new width first, so the height it takes below is current.
		this.updateTitle();
		int titleHeight = this.titleLabel != null ? this.titleLabel.height : 0;
		this.height = Game.screenHeight - this.prevArrow.width * 2 - this.frame.getWidth() * 3 - titleHeight;
		this.y = this.prevArrow.height + this.frame.getWidth() + titleHeight;
		BitmapFont font = Game.getFont(Game.font);
		this.lines = font.wrapText(this.text, this.width);
		this.contentHeight = this.lines.size() * font.getHeight();
		if (this.contentHeight < this.height) {
			// Everything fits on one page: shrink the box and centre it vertically.
			this.height = this.contentHeight;
			this.linesPerPage = this.lines.size();
			this.pageCount = 1;
			this.y = Game.centerY - this.height / 2;
		} else {
			this.linesPerPage = this.height / font.getHeight();
			// Rounds up: 23 lines at 10 per page give 2, then 3 for the remainder.
			this.pageCount = this.lines.size() / this.linesPerPage;
			if (this.lines.size() % this.linesPerPage != 0) {
				++this.pageCount;
			}
		}

		// Any relayout returns to the first page.
		this.pageIndex = 0;
		this.prevArrow.setPosition(this.x - this.prevArrow.width - 1, this.y + this.height / 2 - this.prevArrow.height / 2);
		this.nextArrow.setPosition(this.x + this.width + 1, this.y + this.height / 2 - this.nextArrow.height / 2);
		if (this.prevArrow.x - 3 < 0) {
			this.prevArrow.moveBy(3, 0);
		}

		if (this.nextArrow.x + this.nextArrow.width + 3 > Game.screenWidth) {
			this.nextArrow.moveBy(-3, 0);
		}

		this.frame.setPosition(this.x, this.y);
		this.frame.setWidth(this.width);
		this.frame.setHeight(this.height);
		// Called again so the title shows the new pageCount and sits against the final y.
		this.updateTitle();
		this.updateArrows();
	}

	private void updateArrows() {
		this.prevArrow.setVisible(this.pageIndex > 0);
		this.nextArrow.setVisible(this.pageIndex < this.pageCount - 1);
	}

	public final void paint(Graphics graphics) {
		BitmapFont font = Game.getFont(Game.font);
		int first = this.pageIndex * this.linesPerPage;
		int last = first + this.linesPerPage;
		if (last > this.lines.size()) {
			last = this.lines.size();
		}

		int clipX = graphics.getClipX();
		int clipY = graphics.getClipY();
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();
		int textX = this.x;
		int textY = this.y;
		int anchor = 0;
		int lineHeight = font.getHeight();
		// Anchor is TOP combined with the horizontal alignment.
		if (this.align == Graphics.LEFT) {
			textX = this.x;
			anchor = Graphics.TOP | Graphics.LEFT;
		} else if (this.align == Graphics.HCENTER) {
			textX = this.x + this.width / 2;
			anchor = Graphics.TOP | Graphics.HCENTER;
		} else if (this.align == Graphics.RIGHT) {
			textX = this.x + this.width;
			anchor = Graphics.TOP | Graphics.RIGHT;
		}

		this.clipBox.x = this.x;
		this.clipBox.width = this.width;
		this.clipBox.height = lineHeight;

		for(int line = first; line < last; ++line) {
			this.clipBox.y = textY;
			// Lines outside the current clip are skipped. Each drawn line is clipped to its own
			// row, and the caller's clip is restored after it.
			if (this.clipBox.overlaps(clipX, clipY, clipWidth, clipHeight)) {
				graphics.clipRect(this.clipBox.x, this.clipBox.y, this.clipBox.width, this.clipBox.height);
				font.drawText((String)this.lines.elementAt(line), textX, textY, anchor, graphics);
				graphics.setClip(clipX, clipY, clipWidth, clipHeight);
			}

			textY += lineHeight;
		}

		// Restores the caller's clip even when the page had no lines to draw.
		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	public final void release() {
		this.lines = null;
		this.prevArrow = null;
		this.nextArrow = null;
		this.frame = null;
	}
}
