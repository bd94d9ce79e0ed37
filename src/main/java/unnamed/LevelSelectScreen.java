/*
 * Shows the four categories as item previews placed on an isometric grid laid over a city scene.
 * The selected one is marked by a glow that blinks on the pattern run by update. Keys, activate
 * and deactivate cycle through the four with wraparound. Tapping an unselected preview selects it;
 * tapping the selected one, or any pointer press while no menu is open, stores it in
 * Game.selectedCategory and posts event 40. A first-steps box, when its flag is set, blocks
 * navigation until the first press. A pointer drag toggles a two-entry scroll menu that takes over
 * key and pointer input while open.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class LevelSelectScreen extends Widget {

    public ColorRect background;
    public SpriteView city, grass, hills, frontHills;
    public SpriteView[] categoryPreviews;
    public GlowSprite[] categoryGlows;
    public PatrolSprite leftButton, rightButton;
    public PagedTextBox firstStepsBox;
    public WrappedText nameLabel;
    public ScrollMenu menu;
    public int selected;
    /**
     * Glow visibility for each update tick: on for three ticks, off for three, repeating.
     */
    public boolean[] blinkPattern = {true, true, true, false, false, false};
    public int blinkPhase;
    public PatrolSprite prevButton, nextButton;
    /**
     * Grid size in tiles; with tileSize these set the grid's pixel extent.
     */
    public short unitsX = 13;
    public short unitsY = 11;
    public int gridWidth, gridHeight;
    public int originX, originY;
    public int tileSize, tileHalf, tileStepX, tileStepY;
    public CountdownHud rankPanel;

    public LevelSelectScreen() {
        width = Game.screenWidth;
        height = Game.screenHeight;
        background = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 8576756);
        city = new SpriteView(Game.getSprite(Game.city));
        grass = new SpriteView(Game.getSprite(Game.cityGrass));
        hills = new SpriteView(Game.getSprite(Game.cityHills));
        frontHills = new SpriteView(Game.getSprite(Game.cityHills2));
        // Tile metrics come from the city sprite's width. A 240-pixel city gives 240 / 24 * 2 = 20
        // for tileSize, 10 for tileHalf and tileStepX, and 5 for tileStepY. The grid is then
        // 240x120. Division truncates before the doubling, so tileSize is always even.
        tileSize = city.width / (unitsX + unitsY) * 2;
        tileHalf = tileSize / 2;
        tileStepX = tileSize / 2;
        tileStepY = tileHalf / 2;
        gridWidth = (unitsX + unitsY) * tileStepX;
        gridHeight = (unitsX + unitsY) * tileStepY;
        // Needs gridWidth and gridHeight, so it must follow their computation.
        layoutGrid();

        if (Game.showFirstSteps) {
            firstStepsBox = new PagedTextBox(StringTable.getString(26), Graphics.HCENTER, 25);
        }

        menu = new ScrollMenu((byte) 4);
        menu.addItem(new WrappedText(StringTable.getString(4)),
                new PatrolSprite(Game.getSprite(Game.menuIconsSprite), 1),
                new Event((short) 8));
        menu.addItem(new WrappedText(StringTable.getString(43)),
                new PatrolSprite(Game.getSprite(Game.menuIconsSprite), 8),
                new Event((short) 22));

        if (Game.showFirstSteps) {
        }
        leftButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
        rightButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);

        categoryPreviews = new SpriteView[4];
        categoryGlows = new GlowSprite[4];
        // Each category's preview and glow use the image of its active tile, or the image at
        // groundImage + i when it has no active tile.
        for (int i = 0; i < 4; i++) {
            int itemId;
            ZooTile tile = Game.findActiveTile(i);
            if (tile != null) {
                itemId = tile.imageIndex;
            } else {
                itemId = Game.groundImage + i;
            }
            categoryPreviews[i] = new SpriteView(Game.getImage(itemId));
            categoryGlows[i] = new GlowSprite(Game.getImage(itemId));
        }

        nameLabel = new WrappedText("");
        nameLabel.createBackground();

        // Starts on the category chosen last time, and clears any tile choice carried over from
        // the item screen.
        selected = Game.selectedCategory;
        Game.selectedTile = null;

        prevButton = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0);
        nextButton = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, Sprite.TRANS_MIRROR);

        prevButton.setState((byte) 1);
        nextButton.setState((byte) 2);

        prevButton.tapAction = new Event((short) 5);
        nextButton.tapAction = new Event((short) 6);

        prevButton.releaseAction = new Event((short) 12);
        nextButton.releaseAction = new Event((short) 13);

        leftButton.tapAction = new Event((short) 7);
        rightButton.tapAction = new Event((short) 8);

        rankPanel = new CountdownHud();
    }

    public final void onShow() {
        Game.renderer.addSprite(background);
        Game.renderer.addSprite(grass);
        Game.renderer.addSprite(hills);
        Game.renderer.addSprite(city);
        // Each glow is added just before its preview and starts hidden; select and update decide
        // which one shows.
        for (int i = 0; i < 4; i++) {
            Game.renderer.addSprite(categoryGlows[i]);
            categoryGlows[i].setVisible(false);
            Game.renderer.addSprite(categoryPreviews[i]);
        }
        Game.renderer.addSprite(frontHills);
        Game.renderer.addSprite(nameLabel);
        Game.renderer.addSprite(prevButton);
        Game.renderer.addSprite(nextButton);
        Game.renderer.addSprite(rankPanel);

        // While the first-steps box is up, only activate and deactivate reach it, and the arrows
        // are hidden. Otherwise all navigation comes to this screen.
        if (Game.showFirstSteps) {
            Game.renderer.addSprite(firstStepsBox);
            Game.renderer.activateTarget = firstStepsBox;
            Game.renderer.deactivateTarget = firstStepsBox;
            prevButton.setVisible(false);
            nextButton.setVisible(false);
        } else {
            Game.renderer.addSprite(rightButton);
            Game.renderer.activateTarget = this;
            Game.renderer.deactivateTarget = this;
            Game.renderer.keyDownTarget = this;
            Game.renderer.keyUpTarget = this;
            Game.renderer.pointerDragTarget = this;
        }

        Game.renderer.addSprite(leftButton);
        // The menu is added but hidden; onPointerDrag reveals it.
        menu.setVisible(false);
        Game.renderer.addSprite(menu);
        Game.renderer.pointerDownTarget = this;
        Game.renderer.pointerUpTarget = this;

        // Re-selecting the current index hides and then shows the same glow, so it ends visible.
        select(selected);
    }

    // isometric placement of an item on the level map
    private void placeItem(int layer, int col, int row, Widget item) {
        // Each step in col or row moves the item half a tile right or down, and each layer lifts
        // it by tileStepY and shifts it right by tileStepX. Subtracting item.height puts the
        // item's bottom on the tile. With tileStepY 5, tileHalf 10, tileStepX 10, layer 0, col 2,
        // row 3 and a 30-pixel-high item: worldY = 4*5 + 10 - 30 = 0 and x = originX + 20.
        int worldY = ((row + col) - 1) * tileStepY - (layer * tileStepY) + tileHalf - item.height;
        item.setPosition(originX + (col * tileStepX) + (layer * tileStepX), originY + worldY);
    }

    private void select(int index) {
        // Hides the old glow before showing the new one and restarts the blink, so a new selection
        // always starts in the visible phase.
        categoryGlows[selected].setVisible(false);
        categoryGlows[index].setVisible(true);
        nameLabel.setTextWrapped(StringTable.getString(32 + index), Game.screenWidth - leftButton.width - rightButton.width);
        nameLabel.setPosition(Game.centerX - nameLabel.width / 2, Game.screenHeight - nameLabel.height - 2);
        blinkPhase = 0;
        selected = index;
    }

    public final void update() {
        // Blinking pauses while the first-steps box or the menu is open.
        if (Game.showFirstSteps || menu.visible) {
            return;
        }
        // Applies the current phase, then advances it and wraps after the sixth entry.
        categoryGlows[selected].setVisible(blinkPattern[blinkPhase]);
        blinkPhase++;
        if (blinkPhase == blinkPattern.length) {
            blinkPhase = 0;
        }
    }

    public final void onPointerDown() {
        // The first press only dismisses the first-steps box and turns on navigation; it also
        // clears the flag, so later presses take the else branch.
        if (Game.showFirstSteps) {
            Game.renderer.removeSprite(firstStepsBox);
            firstStepsBox.release();
            firstStepsBox = null;
            leftButton.setFrameTransform(0, Sprite.TRANS_NONE);
            Game.renderer.addSprite(rightButton);
            Game.renderer.keyDownTarget = this;
            Game.renderer.keyUpTarget = this;
            Game.renderer.activateTarget = this;
            Game.renderer.deactivateTarget = this;
            Game.renderer.pointerDragTarget = this;
            Game.showFirstSteps = false;
            prevButton.setVisible(true);
            nextButton.setVisible(true);
        } else {
            // Commits the highlighted category for the next screen before posting the event.
            Game.selectedCategory = (byte) selected;
            Game.postEvent(new Event((short) 40));
        }
    }

    public final void onPointerUp() {
        // Release runs the same logic. When a press and its release both arrive, the release may
        // commit the category right after the box is dismissed.
        onPointerDown();
    }

    public final void onPointerDrag() {
        // Closing the menu gives key and pointer input back to this screen. Opening it sends that
        // input to the menu and clears the activate and deactivate targets, so category cycling
        // stops while the menu is open.
        if (menu.visible) {
            menu.setVisible(false);
            nameLabel.setVisible(true);
            prevButton.setVisible(true);
            nextButton.setVisible(true);
            leftButton.setFrameTransform(0, Sprite.TRANS_NONE);
            Game.renderer.pointerDownTarget = this;
            Game.renderer.pointerUpTarget = this;
            Game.renderer.keyDownTarget = this;
            Game.renderer.keyUpTarget = this;
            Game.renderer.activateTarget = this;
            Game.renderer.deactivateTarget = this;
        } else {
            menu.setVisible(true);
            nameLabel.setVisible(false);
            prevButton.setVisible(false);
            nextButton.setVisible(false);
            leftButton.setFrameTransform(0, Sprite.TRANS_NONE);
            Game.renderer.pointerDownTarget = menu;
            Game.renderer.pointerUpTarget = menu;
            Game.renderer.keyDownTarget = menu;
            Game.renderer.keyUpTarget = menu;
            Game.renderer.activateTarget = null;
            Game.renderer.deactivateTarget = null;
        }
    }

    public final void onKeyDown() {
        selectPrevious();
    }

    public final void onKeyUp() {
        selectNext();
    }

    public final void onActivate() {
        onKeyDown();
    }

    public final void onDeactivate() {
        onKeyUp();
    }

    public final void selectPrevious() {
        // Wraps below 0 to the last category: 0 becomes 3 with four categories.
        int next = selected - 1;
        if (next < 0) {
            next = categoryGlows.length - 1;
        }
        select(next);
    }

    public final void selectNext() {
        // Wraps past the last category back to 0.
        int next = selected + 1;
        if (next > categoryGlows.length - 1) {
            next = 0;
        }
        select(next);
    }

    /**
     * Hit-tests the previews from the highest index down, so where two overlap the higher index
     * wins. A hit needs the point inside the bounds and on an opaque pixel. Returns true only when
     * a preview took the press.
     */
    public final boolean onPointerPress(int x, int y) {
        for (int i = categoryPreviews.length - 1; i >= 0; i--) {
            if (Rect.contains(categoryPreviews[i].x, categoryPreviews[i].y, categoryPreviews[i].width, categoryPreviews[i].height, x, y)
                    && categoryPreviews[i].isOpaqueAt(x - categoryPreviews[i].x, y - categoryPreviews[i].y)) {
                if (i != selected) {
                    select(i);
                } else {
                    onPointerDown();
                }
                return true;
            }
        }
        return false;
    }

    private void layoutGrid() {
        // Centres the grid horizontally. Vertically, a centre of 160 with gridHeight 120, unitsY
        // 11 and tileStepY 5 gives originY = 160 + 60 - 55 - 5 = 160.
        originX = Game.centerX - gridWidth / 2;
        originY = Game.centerY + gridHeight / 2 - (unitsY * tileStepY) - tileStepY;
    }

    public final void reset() {
        layoutGrid();
        // The city goes first, because grass, hills and background are all sized or placed from
        // city.y.
        city.centerOnScreen();

        grass.setWidth(Game.screenWidth);
        grass.setHeight(Game.screenHeight - city.y);
        grass.setPosition(0, city.y);

        hills.setWidth(Game.screenWidth);
        hills.setPosition(0, city.y - hills.height);

        background.setWidth(Game.screenWidth);
        background.setHeight(city.y);

        ZooTile tile;
        for (int i = 0; i < 4; i++) {
            // Each preview sits at the grid position of its category's first tile.
            tile = Game.tiles[i][0];
            placeItem(tile.layer, tile.col, tile.row, categoryPreviews[i]);
            categoryGlows[i].centerOn(categoryPreviews[i]);
        }

        // Uses an odd number of hill tiles wide enough to cover the screen, centred so the
        // overhang splits evenly. A 240-pixel screen with 64-pixel tiles gives 4, raised to 5:
        // width 320, x = 120 - 160 = -40.
        int iconCount = 1 + Game.screenWidth / frontHills.spriteWidth();
        if (iconCount % 2 == 0) {
            iconCount++;
        }
        frontHills.setWidth(frontHills.spriteWidth() * iconCount);
        frontHills.setPosition(Game.centerX - frontHills.width / 2, Game.screenHeight - frontHills.height);

        nameLabel.setWidth(Game.screenWidth - leftButton.width - rightButton.width);
        nameLabel.setPosition(Game.centerX - nameLabel.width / 2, Game.screenHeight - nameLabel.height - 2);

        // Insets the menu by twice the background width at the sides and twice the arrow height at
        // the top and bottom, then lets fitToContent adjust it.
        menu.setPosition(menu.background.getWidth() * 2, menu.upArrow.height * 2);
        menu.setWidth(Game.screenWidth - menu.background.getWidth() * 4);
        menu.setHeight(Game.screenHeight - menu.upArrow.height * 4);
        menu.fitToContent();

        prevButton.setPosition(4, Game.centerY - prevButton.height / 2);
        nextButton.setPosition(Game.screenWidth - nextButton.width - 4, prevButton.y);
        leftButton.setPosition(0, Game.screenHeight - leftButton.height);
        rightButton.setPosition(Game.screenWidth - rightButton.width, Game.screenHeight - rightButton.height);
    }

    public final void release() {
        super.release();
        background = null;
        city = null;
        grass = null;
        hills = null;
        leftButton = null;
        rightButton = null;
        firstStepsBox = null;
        categoryGlows = null;
        nameLabel = null;
        menu = null;
        blinkPattern = null;
        prevButton = null;
        nextButton = null;
    }
}
