/*
 * Lets the player browse the tiles of the category in Game.selectedCategory, one at a time, inside
 * a centred frame. If that category's showShopHint flag is set, only a hint box and the left
 * softkey show at first. The first pointer press removes the hint, clears the flag and brings up
 * the browsing controls. Activate and deactivate step back and forward through the tiles with
 * wraparound via select. select swaps the item image and adds a padlock, a sold marker or the left
 * softkey to match the tile's state. A press on a state-1 tile stores it in Game.selectedTile and
 * posts event 41.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ItemSelectScreen extends Widget {

    public BackdropPanel backdrop;
    public SpriteView itemSprite;
    public SpriteView padlockIcon, soldIcon;
    public SpriteView titleBar;
    public WrappedText titleLabel;
    public PatrolSprite leftButton, rightButton;
    public PatrolSprite prevButton, nextButton;
    public PagedTextBox hintBox;
    public WrappedText nameLabel;
    public int selected;
    public ZooTile selectedInfo;
    public NinePatch frame;

    public ItemSelectScreen() {
        x = 0;
        y = 0;
        width = Game.screenWidth;
        height = Game.screenHeight;
        if (Game.showShopHint[Game.selectedCategory]) {
            // Both the text index and the last argument are offset by the category index, so each
            // category gets its own hint.
            hintBox = new PagedTextBox(StringTable.getString(28 + Game.selectedCategory), Graphics.HCENTER, 32 + Game.selectedCategory);
        }
        nameLabel = new WrappedText("");
        nameLabel.createBackground();
        backdrop = new BackdropPanel();
        if (Game.showShopHint[Game.selectedCategory]) {
        }
        leftButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
        rightButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 1);
        prevButton = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0);
        nextButton = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, Sprite.TRANS_MIRROR);
        prevButton.setState((byte) 1);
        nextButton.setState((byte) 2);
        padlockIcon = new SpriteView(Game.getSprite(Game.padlock));
        soldIcon = new SpriteView(Game.getSprite(Game.sold));
        frame = new NinePatch();
        titleBar = new SpriteView(Game.getSprite(Game.shopHeader));
        titleLabel = new WrappedText(StringTable.getString(27));

        leftButton.tapAction = new Event((short) 7);
        rightButton.tapAction = new Event((short) 8);
        prevButton.tapAction = new Event((short) 5);
        nextButton.tapAction = new Event((short) 6);
        prevButton.releaseAction = new Event((short) 12);
        nextButton.releaseAction = new Event((short) 13);

        // Picks the starting tile: the first tile with state 1 wins because of the break; failing
        // that, the last tile with state 2; failing both, selected stays 0. For states [2,0,2,1,1]
        // it passes through 0 and 2 and stops at 3.
        for (int i = 0; i < Game.tiles[Game.selectedCategory].length; i++) {
            if (Game.tiles[Game.selectedCategory][i].state == 2) {
                selected = i;
            }
            if (Game.tiles[Game.selectedCategory][i].state == 1) {
                selected = i;
                break;
            }
        }
        // Set here, before onShow, so onPointerDown can read selectedInfo.state even when no
        // select call has run yet.
        selectedInfo = Game.tiles[Game.selectedCategory][selected];
    }

    /**
     * With the hint showing, only activate and deactivate go to the hint box. Otherwise every
     * navigation input comes to this screen and select draws the current item. Pointer down and up
     * always come here, so a tap either dismisses the hint or acts on the item.
     */
    public final void onShow() {
        Game.renderer.replaceSprite(this, backdrop);
        Game.renderer.addSprite(titleBar);
        Game.renderer.addSprite(titleLabel);
        if (Game.showShopHint[Game.selectedCategory]) {
            Game.renderer.addSprite(hintBox);
            Game.renderer.activateTarget = hintBox;
            Game.renderer.deactivateTarget = hintBox;
            Game.renderer.addSprite(leftButton);
        } else {
            Game.renderer.replaceSprite(this, frame);
            Game.renderer.addSprite(rightButton);
            Game.renderer.addSprite(prevButton);
            Game.renderer.addSprite(nextButton);
            Game.renderer.addSprite(nameLabel);
            Game.renderer.activateTarget = this;
            Game.renderer.deactivateTarget = this;
            Game.renderer.keyDownTarget = this;
            Game.renderer.keyUpTarget = this;
            Game.renderer.pointerDragTarget = this;
            select(selected);
        }
        Game.renderer.pointerDownTarget = this;
        Game.renderer.pointerUpTarget = this;
    }

    /**
     * Takes the index to show; selected still holds the previous index on entry.
     */
    private void select(int selection) {
        // Looks up the outgoing tile through the old selected index so that the image it loaded
        // can be cleared. If selection equals selected, the same image is cleared and then loaded
        // again.
        selectedInfo = Game.tiles[Game.selectedCategory][selected];
        if (itemSprite != null) {
            Game.renderer.removeSprite(itemSprite);
            Game.clearImage(selectedInfo.itemId);
        }
        // Removes all three state overlays so that only the one matching the new tile's state is
        // added back below.
        Game.renderer.removeSprite(padlockIcon);
        Game.renderer.removeSprite(soldIcon);
        Game.renderer.removeSprite(leftButton);
        selectedInfo = Game.tiles[Game.selectedCategory][selection];
        itemSprite = new SpriteView(Game.getImage(selectedInfo.itemId));
        itemSprite.parent = this;
        // Shape 2 items are centred in the frame; all others stand on its bottom edge. With x =
        // 25, width 190 and a 60-pixel-wide item, the left edge is 25 + 95 - 30 = 90.
        if (selectedInfo.shape == 2) {
            itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height / 2 - itemSprite.height / 2);
        } else {
            itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height - itemSprite.height);
        }
        Game.renderer.addSprite(itemSprite);
        Game.renderer.refreshSprite(titleBar);
        Game.renderer.refreshSprite(titleLabel);
        // Wraps the name to the gap between the two softkeys, then centres it 2 pixels above the
        // screen's bottom edge.
        nameLabel.setTextWrapped(StringTable.getString(selectedInfo.textId), Game.screenWidth - leftButton.width - rightButton.width);
        nameLabel.setPosition(Game.centerX - nameLabel.width / 2, Game.screenHeight - nameLabel.height - 2);
        // Only state 1 gets the left softkey and a tap action (event 2) on the item; state 0 shows
        // the padlock, and state 2 shows the sold icon.
        if (selectedInfo.state == 0) {
            Game.renderer.addSprite(padlockIcon);
        } else if (selectedInfo.state == 1) {
            Game.renderer.addSprite(leftButton);
            itemSprite.tapAction = new Event((short) 2);
        } else if (selectedInfo.state == 2) {
            Game.renderer.addSprite(soldIcon);
        }
        // Updated last, because the start of the next select call uses it to find the image to
        // clear.
        selected = selection;
    }

    public final void update() {
    }

    public final void reset() {
        backdrop.setWidth(Game.screenWidth);
        backdrop.setHeight(Game.screenHeight);
        // Frame width is the screen width less 2.5 arrow widths; height is the screen height less
        // 4 arrow widths. A 240x320 screen with 20-pixel arrows gives 190x240, centred at (25,
        // 40), with the arrows at x = 5 and x = 215.
        setWidth(Game.screenWidth - prevButton.width * 2 - prevButton.width / 2);
        setHeight(Game.screenHeight - prevButton.width * 4);
        centerOnScreen();
        prevButton.setPosition(x - prevButton.width, y + height / 2 - prevButton.height / 2);
        nextButton.setPosition(x + width, prevButton.y);
        // Moves an arrow 3 pixels inward when it would come within 3 pixels of a screen edge.
        if (prevButton.x - 3 < 0) {
            prevButton.moveBy(3, 0);
        }
        if (nextButton.x + nextButton.width + 3 > Game.screenWidth) {
            nextButton.moveBy(-3, 0);
        }
        leftButton.setPosition(0, Game.screenHeight - leftButton.height);
        rightButton.setPosition(Game.screenWidth - rightButton.width, Game.screenHeight - rightButton.height);
        frame.setWidth(width);
        frame.setHeight(height);
        frame.setPosition(x, y);
        padlockIcon.centerOn(this);
        soldIcon.centerOn(this);
        // itemSprite stays null until the first select, so a reset before then skips it.
        if (selectedInfo != null && itemSprite != null) {
            if (selectedInfo.shape == 2) {
                itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height / 2 - itemSprite.height / 2);
            } else {
                itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height - itemSprite.height);
            }
        }
        nameLabel.setWidth(Game.screenWidth - leftButton.width - rightButton.width);
        nameLabel.setPosition(Game.centerX - nameLabel.width / 2, Game.screenHeight - nameLabel.height - 2);
        // Centres the title bar horizontally, with its vertical centre frame.getWidth()/2 above
        // the frame's top edge; the label is then centred on the bar.
        titleBar.setPosition(Game.centerX - titleBar.width / 2, frame.y - frame.getWidth() / 2 - titleBar.height / 2);
        titleLabel.centerOn(titleBar);
    }

    public final void onActivate() {
        // Steps back with wraparound: from 0 with 5 tiles it goes to 4.
        int next = selected - 1;
        if (next < 0) {
            next = Game.tiles[Game.selectedCategory].length - 1;
        }
        select(next);
    }

    public final void onDeactivate() {
        // Steps forward with wraparound: from 4 with 5 tiles it goes back to 0.
        int next = selected + 1;
        if (next > Game.tiles[Game.selectedCategory].length - 1) {
            next = 0;
        }
        select(next);
    }

    public final void onPointerDown() {
        // Dismissing the hint sets up the same renderers and routing as onShow's browsing branch.
        // It also resets the left softkey's frame and clears the flag, so later presses take the
        // else branch.
        if (Game.showShopHint[Game.selectedCategory]) {
            Game.renderer.removeSprite(hintBox);
            hintBox.release();
            hintBox = null;
            Game.renderer.replaceSprite(this, frame);
            Game.renderer.addSprite(rightButton);
            Game.renderer.addSprite(prevButton);
            Game.renderer.addSprite(nextButton);
            Game.renderer.addSprite(nameLabel);
            leftButton.setFrameTransform(0, Sprite.TRANS_NONE);
            select(selected);
            Game.renderer.keyDownTarget = this;
            Game.renderer.keyUpTarget = this;
            Game.renderer.activateTarget = this;
            Game.renderer.deactivateTarget = this;
            Game.renderer.pointerDragTarget = this;
            Game.showShopHint[Game.selectedCategory] = false;
        } else if (selectedInfo.state == 1) {
            Game.selectedTile = selectedInfo;
            Game.postEvent(new Event((short) 41));
        }
    }

    public final void onPointerUp() {
        // Runs the same logic on release. When a press and its release both arrive, the release
        // sees the cleared hint flag and may go on to choose a state-1 tile.
        onPointerDown();
    }

    public final void onPointerDrag() {
        Game.postEvent(new Event((short) 39));
    }

    public final void release() {
        super.release();
    }
}
