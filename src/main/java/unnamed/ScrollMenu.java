/*
 * A vertical list of rows, each an icon and a WrappedText label, drawn over a NinePatch frame with
 * a highlight cursor and up and down arrow buttons. reset lays the rows out from the top and calls
 * selectItem. selectItem centres the cursor on the chosen icon, swaps the label fonts, and scrolls
 * every row so the cursor stays inside the frame. It also stores the index in Game.settings under
 * a key built from menuId, so the selection persists. Taps on an icon or label are wrapped in
 * event 43 with an inner event 16; when an event 16 reaches onMessage, it selects that row and
 * forwards a pointer-down to its icon. reset, fitToContent and onPointerDown read row 0 or the
 * selected row, so items must hold at least one row before they run.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ScrollMenu extends Widget {
    public NinePatch background;
    public byte menuId;
    // Each element is an Object[2] row: [0] icon, [1] label
    public Vector items;
    /**
     * May be restored from settings and may exceed the current row count; selectItem clamps it.
     */
    public int selected;
    public PatrolSprite cursor;
    public PatrolSprite upArrow;
    public PatrolSprite downArrow;

    public ScrollMenu(final byte menuId) {
        this.menuId = menuId;
        this.x = 0;
        this.y = 0;
        // Starts at full-screen size; owners set the real bounds afterwards.
        this.width = Game.screenWidth;
        this.height = Game.screenHeight;
        final Byte savedIndex;
        // Settings values are Byte objects; with no saved key, selected stays 0.
        if((savedIndex = (Byte)Game.settings.get("menu." + menuId + ".index")) != null) this.selected = savedIndex.byteValue();
        this.items = new Vector(10);
        this.cursor = new PatrolSprite(Game.getSprite(Game.menuIconHighlight), 0);
        this.background = new NinePatch();
        this.upArrow = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, Sprite.TRANS_ROT90);
        this.downArrow = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, Sprite.TRANS_MIRROR_ROT90);
        this.upArrow.setState((byte)3);
        this.downArrow.setState((byte)4);
        this.upArrow.tapAction = new Event((short)3);
        this.downArrow.tapAction = new Event((short)4);
        this.upArrow.releaseAction = new Event((short)10);
        this.downArrow.releaseAction = new Event((short)11);
    }

    public final void addItem(final WrappedText label, final PatrolSprite icon, final Event action) {
        final Object[] row = new Object[2];
        // When an action is given, the same Event becomes the handler of both the icon and the
        // label; null leaves the icon's existing handler untouched.
        if(action != null) label.handler = (icon.handler = action);
        row[0] = icon;
        row[1] = label;
        this.items.addElement(row);
        // Menu labels are left-aligned, overriding the centred default of WrappedText.
        label.alignment = Graphics.TOP | Graphics.LEFT;
        // Each tap is wrapped with this menu and an event 16 naming the tapped widget, so
        // onMessage can find its row.
        icon.tapAction = new Event((short)43, new Object[]{
            this, new Event((short)16, icon)
        });
        label.tapAction = new Event((short)43, new Object[]{
            this, new Event((short)16, label)
        });
    }

    public final void setVisible(final boolean shown) {
        super.setVisible(shown);
        this.cursor.setVisible(shown);

        for(int index = 0; index < this.items.size(); ++index) {
            final Object[] row;
            final PatrolSprite icon = (PatrolSprite)(row = (Object[])this.items.elementAt(index))[0];
            final WrappedText label = (WrappedText)row[1];
            icon.setVisible(shown);
            label.setVisible(shown);
        }

        this.background.setVisible(shown);
        // When showing, an arrow appears only if a row exists beyond the selection in its
        // direction.
        if(shown) {
            this.upArrow.setVisible(this.selected > 0);
            this.downArrow.setVisible(this.selected < this.items.size() - 1);
            return;
        }

        this.upArrow.setVisible(shown);
        this.downArrow.setVisible(shown);
    }

    public final void onShow() {
        Game.renderer.addSprite(this.background);
        Game.renderer.addSprite(this.cursor);
        // The cursor and every row get this menu as parent; the arrows are added without a parent.
        this.cursor.parent = this;

        for(int index = 0; index < this.items.size(); ++index) {
            final Object[] row;
            final PatrolSprite icon = (PatrolSprite)(row = (Object[])this.items.elementAt(index))[0];
            final WrappedText label = (WrappedText)row[1];
            Game.renderer.addSprite(icon);
            Game.renderer.addSprite(label);
            icon.parent = this;
            label.parent = this;
        }

        Game.renderer.addSprite(this.upArrow);
        Game.renderer.addSprite(this.downArrow);
    }

    /**
     * Removes what onShow added; parent links are left as they are.
     */
    public final void onHide() {
        Game.renderer.removeSprite(this.background);
        Game.renderer.removeSprite(this.cursor);

        for(int index = 0; index < this.items.size(); ++index) {
            final Object[] row;
            final PatrolSprite icon = (PatrolSprite)(row = (Object[])this.items.elementAt(index))[0];
            final WrappedText label = (WrappedText)row[1];
            Game.renderer.removeSprite(icon);
            Game.renderer.removeSprite(label);
        }

        Game.renderer.removeSprite(this.upArrow);
        Game.renderer.removeSprite(this.downArrow);
    }

    private void selectItem(int index) {
        // Both indexes are clamped to the last row. For example, a saved index of 5 with 3 rows
        // becomes 2.
        if(this.selected > this.items.size() - 1) this.selected = this.items.size() - 1;
        if(index > this.items.size() - 1) index = this.items.size() - 1;
        final Object[] oldRow = (Object[])this.items.elementAt(this.selected);
        final Object[] newRow = (Object[])this.items.elementAt(index);
        ((WrappedText)oldRow[1]).setFont(Game.font);
        ((WrappedText)newRow[1]).setFont(Game.font2);
        final PatrolSprite newIcon = (PatrolSprite)newRow[0];
        // Centres the cursor on the new icon.
        this.cursor.setPosition(newIcon.x + newIcon.width / 2 - this.cursor.width / 2, newIcon.y + newIcon.height / 2 - this.cursor.height / 2);
        final int cursorTop = this.cursor.y;
        final int cursorBottom = this.cursor.y + this.cursor.height;
        final int menuBottom = this.y + this.height;

        // Scroll all rows so the cursor stays inside the menu
        scroll: {
            // For example, a cursor bottom of 250 against a menu bottom of 230 moves every row up
            // by 20, so the cursor's bottom lands on the menu's edge.
            if(cursorBottom > menuBottom) {
                final int shift = cursorBottom - menuBottom;

                for(int row = 0; row < this.items.size(); ++row) {
                    final Object[] entry = (Object[])this.items.elementAt(row);
                    ((PatrolSprite)entry[0]).moveBy(0, -shift);
                    ((WrappedText)entry[1]).moveBy(0, -shift);
                }
            } else {
                // If the cursor already fits, no scrolling is needed and the cursor is not
                // repositioned.
                if(cursorTop >= this.y) break scroll;

                final int shift = this.y - cursorTop;

                for(int row = 0; row < this.items.size(); ++row) {
                    final Object[] entry = (Object[])this.items.elementAt(row);
                    ((PatrolSprite)entry[0]).moveBy(0, shift);
                    ((WrappedText)entry[1]).moveBy(0, shift);
                }
            }

            // The icon moved with its row, so the cursor is centred on it again.
            this.cursor.setPosition(newIcon.x + newIcon.width / 2 - this.cursor.width / 2, newIcon.y + newIcon.height / 2 - this.cursor.height / 2);
        }

        this.selected = index;
        Game.settings.put("menu." + this.menuId + ".index", new Byte((byte)this.selected));
        // The arrows stay hidden while the menu itself is hidden.
        this.upArrow.setVisible(this.visible && this.selected > 0);
        this.downArrow.setVisible(this.visible && this.selected < this.items.size() - 1);
    }

    /**
     * Lays the rows out once and measures from the top of the first row to the bottom of the last.
     * It adds cursor.width - firstIcon.height, which is twice the gap. If that is smaller than the
     * current height, it shrinks, centres on screen and lays out again. Scrolling shifts all rows
     * equally, so the measured span is not affected. For example, rows spanning 100 to 260 with a
     * cursor 40 wide and an icon 30 high give 170.
     */
    public final void fitToContent() {
        this.reset();
        final Object[] firstRow = (Object[])this.items.elementAt(0);
        final Object[] lastRow = (Object[])this.items.elementAt(this.items.size() - 1);
        final PatrolSprite firstIcon = (PatrolSprite)firstRow[0];
        final WrappedText firstLabel = (WrappedText)firstRow[1];
        final PatrolSprite lastIcon = (PatrolSprite)lastRow[0];
        final WrappedText lastLabel = (WrappedText)lastRow[1];
        int fittedHeight;
        if((fittedHeight = Math.max(lastIcon.y + lastIcon.height, lastLabel.y + lastLabel.height) - Math.min(firstIcon.y, firstLabel.y) + this.cursor.width - firstIcon.height) < this.height) {
            this.invalidate();
            this.height = fittedHeight;
            this.centerOnScreen();
            this.reset();
        }
    }

    public final void reset() {
        final Object[] firstRow = (Object[])this.items.elementAt(0);
        final PatrolSprite firstIcon = (PatrolSprite)firstRow[0];
        // The gap is both the left inset of the icons and the spacing between rows. For example, a
        // cursor 40 wide and an icon 30 high give a gap of 5.
        final int gap = (this.cursor.width - firstIcon.height) / 2;
        final int iconX = this.x + gap;
        int rowY = this.y + gap;
        // Labels start 2 pixels past a column as wide as the cursor.
        final int labelX = this.x + this.cursor.width + 2;
        final int labelWidth = this.width - (this.cursor.width + 2);

        // Widths are set first because rewrapping changes the label heights used in the row layout
        // below.
        for(int index = 0; index < this.items.size(); ++index) {
            final Object[] row = (Object[])this.items.elementAt(index);
            ((WrappedText)row[1]).setWidth(labelWidth);
        }

        for(int index = 0; index < this.items.size(); ++index) {
            final Object[] row;
            final PatrolSprite icon = (PatrolSprite)(row = (Object[])this.items.elementAt(index))[0];
            final WrappedText label = (WrappedText)row[1];
            int rowHeight;
            // The taller of the icon and the label sits at rowY, and the shorter is centred
            // vertically against it.
            if(icon.height >= label.height) {
                icon.setPosition(iconX, rowY);
                label.setPosition(labelX, rowY + icon.height / 2 - label.height / 2);
                rowHeight = icon.height;
            } else {
                icon.setPosition(iconX, rowY + label.height / 2 - icon.height / 2);
                label.setPosition(labelX, rowY);
                rowHeight = label.height;
            }

            rowY += rowHeight + gap;
        }

        this.background.setPosition(this.x, this.y);
        this.background.setWidth(this.width);
        this.background.setHeight(this.height);
        // The arrows are centred horizontally, just above and just below the frame.
        this.upArrow.setPosition(this.x + this.width / 2 - this.upArrow.width / 2, this.y - this.upArrow.height);
        this.downArrow.setPosition(this.upArrow.x, this.y + this.height);
        // Reapplies the selection, which also repositions the cursor and scrolls the rows.
        this.selectItem(this.selected);
    }

    public final void onKeyDown() {
        // Moves to the previous row and stops at the first one.
        if(this.selected > 0) this.selectItem(this.selected - 1);
    }

    public final void onKeyUp() {
        // Moves to the next row and stops at the last one.
        if(this.selected < this.items.size() - 1) this.selectItem(this.selected + 1);
    }

    /**
     * Pointer up does the same as pointer down: it activates the icon of the selected row.
     */
    public final void onPointerUp() {
        this.onPointerDown();
    }

    public final void onPointerDown() {
        final Object[] row = (Object[])this.items.elementAt(this.selected);
        ((PatrolSprite)row[0]).onPointerDown();
    }

    public final void onMessage(final Event event) {
        switch(event.type) {
        case 16:
            // The data is the tapped icon or label, matched by reference against each row; other
            // event types are ignored.
            final Widget source = (Widget)event.data;

            for(int index = 0; index < this.items.size(); ++index) {
                final Object[] row = (Object[])this.items.elementAt(index);
                if(source == row[0] || source == row[1]) {
                    this.selectItem(index);
                    ((Widget)row[0]).onPointerDown();
                    return;
                }
            }
            break;

        default:
            break;
        }
    }

    public final void release() {
        // Only the row list is dropped; the cursor, arrows and frame keep their references.
        this.items = null;
    }
}
