/*
 * Draws a bar from one sprite sheet as two stacked three-slice rows, a base row in cells[0] and an
 * overlay row in cells[1]. Each row is a left cap, a stretched middle and a right cap, with the
 * frames turned 90 degrees in vertical mode. A ColorRect fill is sized to value / maxValue of the
 * bar's length and anchored by fillAlign. The fill can also carry a "value/max" label, which is
 * shown only in horizontal mode. Moving, resizing, changing mode or changing value all rerun
 * layoutCells and, except for setMode, updateBar to keep the cells and fill in step.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ValueBar extends Widget {

    public static final byte MODE_HORIZONTAL = 0;
    public static final byte MODE_VERTICAL = 1;
    public static final byte ALIGN_BOTTOM = 3;
    public static final byte ALIGN_LEFT = 0;
    public static final byte ALIGN_RIGHT = 1;

    public SpriteView[][] cells;
    public ColorRect fill;
    public byte mode;
    public int maxValue;
    public int value;
    public byte fillAlign;
    public WrappedText label;

    public ValueBar(int x, int y, Sprite sprite,
            int overlayLeft, int overlayCenter, int overlayRight,
            int baseLeft, int baseCenter, int baseRight,
            byte mode, int length, int value, int maxValue, byte fillAlign) {
        this.x = x;
        this.y = y;
        this.mode = mode;
        this.maxValue = maxValue;
        this.value = value;
        this.fillAlign = fillAlign;

        cells = new SpriteView[2][3];
        if (mode == MODE_HORIZONTAL) {
            width = length;
            height = sprite.getHeight();
            // The middle slice takes the length left after both caps: a 100-pixel bar with
            // 16-pixel frames gives 68.
            int centerWidth = length - sprite.getWidth() - sprite.getWidth();
            cells[0][0] = new SpriteView(sprite, baseLeft, Sprite.TRANS_NONE);
            cells[0][1] = new SpriteView(sprite, baseCenter, Sprite.TRANS_NONE, centerWidth, sprite.getHeight());
            cells[0][2] = new SpriteView(sprite, baseRight, Sprite.TRANS_NONE);
            cells[1][0] = new SpriteView(sprite, overlayLeft, Sprite.TRANS_NONE);
            cells[1][1] = new SpriteView(sprite, overlayCenter, Sprite.TRANS_NONE, centerWidth, sprite.getHeight());
            cells[1][2] = new SpriteView(sprite, overlayRight, Sprite.TRANS_NONE);
            fill = new ColorRect(this.x, this.y, width, height, -1, -1);
            // Walks the x parameter along the bar, so the slices sit end to end (10, 26, 94 for
            // the numbers above). Each base slice copies its overlay's position so that the two
            // rows coincide.
            for (int i = 0; i < 3; i++) {
                cells[1][i].setPosition(x, y);
                x += cells[1][i].width;
                cells[1][i].parent = fill;
                cells[0][i].setPosition(cells[1][i].x, cells[1][i].y);
            }
        } else if (mode == MODE_VERTICAL) {
            // The frames are rotated, so the frame height becomes the bar's thickness and the
            // frame width sets the size of each cap.
            width = sprite.getHeight();
            height = length;
            int centerHeight = length - sprite.getWidth() - sprite.getWidth();
            cells[0][0] = new SpriteView(sprite, baseLeft, Sprite.TRANS_ROT90);
            cells[0][1] = new SpriteView(sprite, baseCenter, Sprite.TRANS_ROT90, width, centerHeight);
            cells[0][2] = new SpriteView(sprite, baseRight, Sprite.TRANS_ROT90);
            cells[1][0] = new SpriteView(sprite, overlayLeft, Sprite.TRANS_ROT90);
            cells[1][1] = new SpriteView(sprite, overlayCenter, Sprite.TRANS_ROT90, width, centerHeight);
            cells[1][2] = new SpriteView(sprite, overlayRight, Sprite.TRANS_ROT90);
            fill = new ColorRect(this.x, this.y, width, height, -1, -1);
            for (int i = 0; i < 3; i++) {
                cells[1][i].setPosition(x, y);
                y += cells[1][i].height;
                cells[1][i].parent = fill;
                cells[0][i].setPosition(cells[1][i].x, cells[1][i].y);
            }
        }
    }

    private void layoutCells() {
        // The locals shadow the fields so the loop can step along without moving the widget. The
        // fill goes back to the origin here, and updateBar moves it again for right or bottom
        // alignment.
        int x = this.x;
        int y = this.y;
        if (mode == MODE_HORIZONTAL) {
            fill.setPosition(x, y);
            for (int i = 0; i < 3; i++) {
                cells[1][i].setPosition(x, y);
                x += cells[1][i].width;
                cells[0][i].setPosition(cells[1][i].x, cells[1][i].y);
            }
        } else {
            fill.setPosition(x, y);
            for (int i = 0; i < 3; i++) {
                cells[1][i].setPosition(x, y);
                y += cells[1][i].height;
                cells[0][i].setPosition(cells[1][i].x, cells[1][i].y);
            }
        }
    }

    public final void onShow() {
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                if (cells[i][j] != null) {
                    Game.renderer.addSprite(cells[i][j]);
                }
            }
        }
        if (label != null) {
            Game.renderer.addSprite(label);
        }
        updateBar();
    }

    public final void onHide() {
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                if (cells[i][j] != null) {
                    Game.renderer.removeSprite(cells[i][j]);
                }
            }
        }
        if (label != null) {
            Game.renderer.removeSprite(label);
        }
    }

    public final void setVisible(boolean visible) {
        // Runs only on a real change, and passes the new visibility to every cell and to the
        // label.
        if (this.visible != visible) {
            this.visible = visible;
            invalidate();
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 3; j++) {
                    if (cells[i][j] != null) {
                        cells[i][j].setVisible(this.visible);
                    }
                }
            }
            if (label != null) {
                label.setVisible(this.visible);
            }
        }
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        layoutCells();
        updateBar();
    }

    public final void setWidth(int width) {
        // Ignored in vertical mode. The middle slices take the new width less two left-cap widths,
        // and invalidating before and after the change repaints both the old and the new area.
        if (mode == MODE_HORIZONTAL) {
            invalidate();
            this.width = width;
            int innerWidth = width - (cells[0][0].width * 2);
            cells[0][1].setWidth(innerWidth);
            cells[1][1].setWidth(innerWidth);
            layoutCells();
            updateBar();
            invalidate();
        }
    }

    public final void setHeight(int height) {
        // Ignored in horizontal mode; the middle slices take the new height less two top-cap
        // heights.
        if (mode == MODE_VERTICAL) {
            invalidate();
            this.height = height;
            int innerHeight = height - (cells[0][0].height * 2);
            cells[0][1].setHeight(innerHeight);
            cells[1][1].setHeight(innerHeight);
            layoutCells();
            updateBar();
            invalidate();
        }
    }

    public final void setMode(byte mode) {
        if (this.mode != mode) {
            invalidate();
            // Turning vertical swaps width and height, rotates all six slices and forces bottom
            // alignment. Turning horizontal undoes the rotation and forces left alignment. Either
            // way the fill is reset to the full new size.
            if (this.mode == MODE_HORIZONTAL) {
                int temp = height;
                height = width;
                width = temp;
                for (int i = 0; i < 3; i++) {
                    cells[0][i].setTransform(Sprite.TRANS_ROT90, true);
                    cells[1][i].setTransform(Sprite.TRANS_ROT90, true);
                }
                fillAlign = ALIGN_BOTTOM;
            } else {
                int temp = height;
                height = width;
                width = temp;
                for (int i = 0; i < 3; i++) {
                    cells[0][i].setTransform(Sprite.TRANS_NONE, true);
                    cells[1][i].setTransform(Sprite.TRANS_NONE, true);
                }
                fillAlign = ALIGN_LEFT;
            }
            fill.setWidth(width);
            fill.setHeight(height);
            this.mode = mode;
            layoutCells();
            invalidate();
        }
    }

    public final void setValue(int value) {
        // Clamps into 0..maxValue before comparing, so with maxValue 50 both 70 and 50 end up as
        // 50. Only a real change triggers a redraw.
        if (value > maxValue) {
            value = maxValue;
        } else if (value < 0) {
            value = 0;
        }

        if (this.value != value) {
            this.value = value;
            updateBar();
        }
    }

    private void updateBar() {
        // fill size is computed in 16.16 fixed point
        if (mode == MODE_HORIZONTAL) {
            // The ratio value / maxValue scales the bar length: value 25, maxValue 100 and width
            // 80 give 0.25 * 80 = 20 pixels of fill.
            int width = Game.fixedMul(Game.fixedDiv(value << 16, maxValue << 16), this.width << 16) >> 16;
            fill.setWidth(width);
            if (fillAlign == ALIGN_RIGHT) {
                // Right alignment moves the fill so its right edge meets the bar's right edge;
                // left alignment keeps the origin from layoutCells.
                fill.setPosition(x + this.width - fill.width, y);
            }
            if (label != null) {
                label.setText(String.valueOf(value).concat("/").concat(String.valueOf(maxValue)));
                // The label text is "value/max", centred horizontally on the middle overlay slice.
                label.setPosition(cells[1][1].x + (cells[1][1].width / 2) - (label.width / 2), cells[1][1].y);
            }
        } else {
            int height = Game.fixedMul(Game.fixedDiv(value << 16, maxValue << 16), this.height << 16) >> 16;
            fill.setHeight(height);
            if (fillAlign == ALIGN_BOTTOM) {
                // Bottom alignment grows the fill upward from the bar's bottom edge.
                fill.setPosition(x, y + this.height - fill.height);
            }
        }
    }
}
