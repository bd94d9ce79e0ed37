/*
 * Shows a block of text as word-wrapped lines split into pages, with a framed header,
 * previous/next arrow buttons and an optional "title n/m" page label above it. The constructor
 * builds the parts and then calls onTick, which sizes the view from the screen, wraps the text and
 * works out the paging. onLeft and onRight step through pages and refresh the arrows and the
 * label. paint draws only the lines of the current page, clipping each one to its own row.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextView extends Widget2 {
	public AnimatedSprite prevButton;
	public AnimatedSprite nextButton;
	public Bounds header;

	public int alignment;
	public int pageIndex = 0;
	/**
	 * Set only in onTick; 0 until then, so the label built in the constructor reads "title 1/0"
	 * until onTick rewrites it.
	 */
	public int pageCount;
	public short titleId = -1;
	public String title;
	/**
	 * Wrapped lines of title, rebuilt by onTick; paint indexes into it by page.
	 */
	public Vector items;
	public int itemsPerPage;
	public int listHeight;
	/**
	 * Reused by paint as the rectangle of the line being drawn.
	 */
	public Region highlight;
	public TextLabel pageLabel;

	public TextView(String _title, int _alignment, int labelId) {
		title = _title;
		alignment = _alignment;
		highlight = new Region();
		header = new Bounds();
		prevButton = new AnimatedSprite(GameEngine.getSprite(GameEngine.scrollButtonsSprite), 0);
		nextButton = new AnimatedSprite(GameEngine.getSprite(GameEngine.scrollButtonsSprite), 0, 2);
		prevButton.setMoveMode((byte) 1);
		nextButton.setMoveMode((byte) 2);

		if (labelId >= 0) {
			titleId = (short) labelId;
			// The label is built here so its height is known when onTick lays out the view.
			pageLabel = new TextLabel(StringTable2.getString(titleId) + " " + (pageIndex + 1) + "/" + pageCount);
			pageLabel.createFrame();
		}

		prevButton.leftAction = new Command((short) 5);
		nextButton.leftAction = new Command((short) 6);
		prevButton.rightAction = new Command((short) 12);
		nextButton.rightAction = new Command((short) 13);

		// Runs the full layout so the view is usable as soon as it is constructed.
		onTick();
	}

	public final void onLeft() {
		// Page index is clamped to 0..pageCount-1; repaint, arrows and label still refresh at the
		// ends.
		if (pageIndex > 0)
			pageIndex--;
		repaintBounds();
		updateArrows();
		updatePageLabel();
	}

	public final void onRight() {
		if (pageIndex < pageCount - 1)
			pageIndex++;
		repaintBounds();
		updateArrows();
		updatePageLabel();
	}

	private void updatePageLabel() {
		if (pageLabel != null) {
			pageLabel.setTextWithAlignment(StringTable2.getString(titleId) + " " + (pageIndex + 1) + "/" + pageCount, width);
			// Centres the label horizontally over the view and places it 2 pixels above the
			// header's corner band.
			pageLabel.setPosition((posX + width / 2) - pageLabel.width / 2, posY - header.getCornerWidth() - pageLabel.height - 2);
		}
	}

	public final void onEnter() {
		GameEngine.screenManager.addFramedWidget(this, header);
		GameEngine.screenManager.addWidget(prevButton);
		GameEngine.screenManager.addWidget(nextButton);
		if (pageLabel != null)
			GameEngine.screenManager.addWidget(pageLabel);
	}

	public final void onLeave() {
		GameEngine.screenManager.removeWidget(header);
		GameEngine.screenManager.removeWidget(prevButton);
		GameEngine.screenManager.removeWidget(nextButton);
		if (pageLabel != null)
			GameEngine.screenManager.removeWidget(pageLabel);
	}

	public final void setPosition(int x, int y) {
		super.setPosition(x, y);
		header.setPosition(posX, posY);
		// Arrows sit 1 pixel outside the view on each side, centred on its height.
		prevButton.setPosition(posX - prevButton.width - 1, posY + height / 2 - prevButton.height / 2);
		nextButton.setPosition(posX + width + 1, posY + height / 2 - nextButton.height / 2);
		if (pageLabel != null)
			pageLabel.setPosition((posX + width / 2) - pageLabel.width / 2, posY - header.getCornerWidth() - pageLabel.height - 2);
	}

	public final void onTick() {
		// Leaves room for one arrow plus half a header corner on the left; width takes two arrows
		// and a full corner off the screen width.
		posX = prevButton.width + header.getCornerWidth() / 2;
		width = GameEngine.screenWidth - prevButton.width * 2 - header.getCornerWidth();

		// Refreshes the label first so its height is current before it is taken out of the
		// available height.
		updatePageLabel();
		int labelH = pageLabel != null ? pageLabel.height : 0;

		height = GameEngine.screenHeight - prevButton.width * 2 - header.getCornerWidth() * 3 - labelH;
		posY = prevButton.height + header.getCornerWidth() + labelH;

		Font2 font = GameEngine.getBitmap(GameEngine.fontBitmap);
		items = font.wrapText(title, width);
		listHeight = items.size() * font.getLineHeight();
		// Short text shrinks the view to its lines and centres it vertically. If the lines fill
		// the height exactly, the else branch still gives one page.
		if (listHeight < height) {
			height = listHeight;
			itemsPerPage = items.size();
			pageCount = 1;
			posY = GameEngine.centerY - height / 2;
		} else {
			// Paging rounds up: 25 lines at 10 per page gives 25/10 = 2, and the remainder of 5
			// adds a third page.
			itemsPerPage = height / font.getLineHeight();
			pageCount = items.size() / itemsPerPage;
			if (items.size() % itemsPerPage != 0)
				pageCount++;
		}

		// Any re-layout returns to the first page, because the page count may have changed.
		pageIndex = 0;
		prevButton.setPosition(posX - prevButton.width - 1, posY + height / 2 - prevButton.height / 2);
		nextButton.setPosition(posX + width + 1, posY + height / 2 - nextButton.height / 2);
		// An arrow that would land within 3 pixels of a screen edge is pulled 3 pixels inward.
		if (prevButton.posX - 3 < 0)
			prevButton.moveBy(3, 0);
		if (nextButton.posX + nextButton.width + 3 > GameEngine.screenWidth)
			nextButton.moveBy(-3, 0);
		header.setPosition(posX, posY);
		header.setWidth(width);
		header.setHeight(height);
		// Called again so the label shows the page count just worked out.
		updatePageLabel();

		updateArrows();
	}

	private void updateArrows() {
		prevButton.setVisible(pageIndex > 0);
		nextButton.setVisible(pageIndex < pageCount - 1);
	}

	public final void paint(javax.microedition.lcdui.Graphics g) {
		Font2 font = GameEngine.getBitmap(GameEngine.fontBitmap);
		// Lines from start up to end (exclusive), clamped so the last page may be shorter than
		// itemsPerPage.
		int start = pageIndex * itemsPerPage;
		int end = start + itemsPerPage;
		if (end > items.size())
			end = items.size();

		int oldClipX = g.getClipX();
		int oldClipY = g.getClipY();
		int oldClipWidth = g.getClipWidth();
		int oldClipHeight = g.getClipHeight();

		int x = posX;
		int y = posY;
		int anchor = 0;
		final int lineHeight = font.getLineHeight();
		// 4, 1 and 8 give left, centred and right anchors; any other value keeps anchor 0 and x at
		// posX.
		if (alignment == 4) {
			anchor = Graphics.LEFT | Graphics.TOP;
			x = posX;
		} else if (alignment == 1) {
			anchor = Graphics.HCENTER | Graphics.TOP;
			x = posX + width / 2;
		} else if (alignment == 8) {
			anchor = Graphics.RIGHT | Graphics.TOP;
			x = posX + width;
		}

		highlight.x = posX;
		highlight.width = width;
		highlight.height = lineHeight;

		for (int i = start; i < end; i++) {
			highlight.y = y;
			// Lines outside the incoming clip are skipped. Drawn lines are clipped to their own
			// row, then the caller's clip is put back before the next line.
			if (highlight.intersects(oldClipX, oldClipY, oldClipWidth, oldClipHeight)) {
				g.clipRect(highlight.x, highlight.y, highlight.width, highlight.height);
				font.drawText((String) items.elementAt(i), x, y, anchor, g);
				g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
			}
			y += lineHeight;
		}
		g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
	}

	public final void reset() {
		// Drops the references to the wrapped lines, the buttons and the header.
		items = null;
		prevButton = null;
		nextButton = null;
		header = null;
	}
}
