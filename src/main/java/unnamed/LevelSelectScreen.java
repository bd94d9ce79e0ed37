package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class LevelSelectScreen extends Widget {

    public ColorRect background;
    public SpriteView iconLeft, iconRight, iconTop, iconBottom;
    public SpriteView[] levelPreviews;
    public GlowSprite[] levelPanels;
    public PatrolSprite helpButton, startButton;
    public PagedTextBox lockOverlay;
    public WrappedText hint;
    public ScrollMenu menu;
    public int selected;
    public boolean[] enabled = {true, true, true, false, false, false};
    public int blinkPhase;
    public PatrolSprite prevButton, nextButton;
    public short unitsX = 13;
    public short unitsY = 11;
    public int gridWidth, gridHeight;
    public int originX, originY;
    public int tileSize, tileHalf, tileStepX, tileStepY;
    public CountdownHud info;

    public LevelSelectScreen() {
        width = Game.screenWidth;
        height = Game.screenHeight;
        background = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 8576756);
        iconLeft = new SpriteView(Game.getSprite(Game.city));
        iconRight = new SpriteView(Game.getSprite(Game.cityGrass));
        iconTop = new SpriteView(Game.getSprite(Game.cityHills));
        iconBottom = new SpriteView(Game.getSprite(Game.cityHills2));
        tileSize = iconLeft.width / (unitsX + unitsY) * 2;
        tileHalf = tileSize / 2;
        tileStepX = tileSize / 2;
        tileStepY = tileHalf / 2;
        gridWidth = (unitsX + unitsY) * tileStepX;
        gridHeight = (unitsX + unitsY) * tileStepY;
        layoutGrid();

        if (Game.showFirstSteps) {
            lockOverlay = new PagedTextBox(StringTable.getString(26), 1, 25);
        }

        menu = new ScrollMenu((byte) 4);
        menu.addItem(new WrappedText(StringTable.getString(4)),
                new PatrolSprite(Game.getSprite(Game.menuIconsSprite), 1),
                new Event((short) 8));
        menu.addItem(new WrappedText(StringTable.getString(43)),
                new PatrolSprite(Game.getSprite(Game.menuIconsSprite), 8),
                new Event((short) 22));

        Sprite sprite = Game.getSprite(Game.softkeysSprite);
        if (Game.showFirstSteps) {
        }
        helpButton = new PatrolSprite(sprite, 0);
        startButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);

        levelPreviews = new SpriteView[4];
        levelPanels = new GlowSprite[4];
        for (int i = 0; i < 4; i++) {
            int itemId;
            ZooTile tile = Game.findActiveTile(i);
            if (tile != null) {
                itemId = tile.imageIndex;
            } else {
                itemId = Game.groundImage + i;
            }
            levelPreviews[i] = new SpriteView(Game.getImage(itemId));
            levelPanels[i] = new GlowSprite(Game.getImage(itemId));
        }

        hint = new WrappedText("");
        hint.createArrow();

        selected = Game.selectedCategory;
        Game.selectedTile = null;

        prevButton = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0);
        nextButton = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, 2);

        prevButton.setState((byte) 1);
        nextButton.setState((byte) 2);

        prevButton.tapAction = new Event((short) 5);
        nextButton.tapAction = new Event((short) 6);

        prevButton.secondaryAction = new Event((short) 12);
        nextButton.secondaryAction = new Event((short) 13);

        helpButton.tapAction = new Event((short) 7);
        startButton.tapAction = new Event((short) 8);

        info = new CountdownHud();
    }

    public final void onShow() {
        Game.renderer.addSprite(background);
        Game.renderer.addSprite(iconRight);
        Game.renderer.addSprite(iconTop);
        Game.renderer.addSprite(iconLeft);
        for (int i = 0; i < 4; i++) {
            Game.renderer.addSprite(levelPanels[i]);
            levelPanels[i].setVisible(false);
            Game.renderer.addSprite(levelPreviews[i]);
        }
        Game.renderer.addSprite(iconBottom);
        Game.renderer.addSprite(hint);
        Game.renderer.addSprite(prevButton);
        Game.renderer.addSprite(nextButton);
        Game.renderer.addSprite(info);

        if (Game.showFirstSteps) {
            Game.renderer.addSprite(lockOverlay);
            Game.renderer.activateTarget = lockOverlay;
            Game.renderer.deactivateTarget = lockOverlay;
            prevButton.setVisible(false);
            nextButton.setVisible(false);
        } else {
            Game.renderer.addSprite(startButton);
            Game.renderer.activateTarget = this;
            Game.renderer.deactivateTarget = this;
            Game.renderer.keyDownTarget = this;
            Game.renderer.keyUpTarget = this;
            Game.renderer.pointerDragTarget = this;
        }

        Game.renderer.addSprite(helpButton);
        menu.setVisible(false);
        Game.renderer.addSprite(menu);
        Game.renderer.pointerDownTarget = this;
        Game.renderer.pointerUpTarget = this;

        select(selected);
    }

    // isometric placement of an item on the level map
    private void placeItem(int zIndex, int height, int tileId, Widget item) {
        int worldX = ((tileId + height) - 1) * tileStepY;
        int worldY = worldX - (zIndex * tileStepY) + tileHalf - item.height;
        item.setPosition(originX + (height * tileStepX) + (zIndex * tileStepX), originY + worldY);
    }

    private void select(int index) {
        levelPanels[selected].setVisible(false);
        levelPanels[index].setVisible(true);
        hint.setTextWrapped(StringTable.getString(32 + index), Game.screenWidth - helpButton.width - startButton.width);
        hint.setPosition(Game.centerX - hint.width / 2, Game.screenHeight - hint.height - 2);
        blinkPhase = 0;
        selected = index;
    }

    public final void update() {
        if (Game.showFirstSteps || menu.visible) {
            return;
        }
        levelPanels[selected].setVisible(enabled[blinkPhase]);
        blinkPhase++;
        if (blinkPhase == enabled.length) {
            blinkPhase = 0;
        }
    }

    public final void onPointerDown() {
        if (Game.showFirstSteps) {
            Game.renderer.removeSprite(lockOverlay);
            lockOverlay.release();
            lockOverlay = null;
            helpButton.setFrameTransform(0, Sprite.TRANS_NONE);
            Game.renderer.addSprite(startButton);
            Game.renderer.keyDownTarget = this;
            Game.renderer.keyUpTarget = this;
            Game.renderer.activateTarget = this;
            Game.renderer.deactivateTarget = this;
            Game.renderer.pointerDragTarget = this;
            Game.showFirstSteps = false;
            prevButton.setVisible(true);
            nextButton.setVisible(true);
        } else {
            Game.selectedCategory = (byte) selected;
            Game.postEvent(new Event((short) 40));
        }
    }

    public final void onPointerUp() {
        onPointerDown();
    }

    public final void onPointerDrag() {
        if (menu.visible) {
            menu.setVisible(false);
            hint.setVisible(true);
            prevButton.setVisible(true);
            nextButton.setVisible(true);
            helpButton.setFrameTransform(0, Sprite.TRANS_NONE);
            Game.renderer.pointerDownTarget = this;
            Game.renderer.pointerUpTarget = this;
            Game.renderer.keyDownTarget = this;
            Game.renderer.keyUpTarget = this;
            Game.renderer.activateTarget = this;
            Game.renderer.deactivateTarget = this;
        } else {
            menu.setVisible(true);
            hint.setVisible(false);
            prevButton.setVisible(false);
            nextButton.setVisible(false);
            helpButton.setFrameTransform(0, Sprite.TRANS_NONE);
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
        int next = selected - 1;
        if (next < 0) {
            next = levelPanels.length - 1;
        }
        select(next);
    }

    public final void selectNext() {
        int next = selected + 1;
        if (next > levelPanels.length - 1) {
            next = 0;
        }
        select(next);
    }

    public final boolean onPointerPress(int x, int y) {
        for (int i = levelPreviews.length - 1; i >= 0; i--) {
            if (Rect.contains(levelPreviews[i].x, levelPreviews[i].y, levelPreviews[i].width, levelPreviews[i].height, x, y)
                    && levelPreviews[i].isOpaqueAt(x - levelPreviews[i].x, y - levelPreviews[i].y)) {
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
        originX = Game.centerX - gridWidth / 2;
        originY = Game.centerY + gridHeight / 2 - (unitsY * tileStepY) - tileStepY;
    }

    public final void reset() {
        layoutGrid();
        iconLeft.centerOnScreen();

        iconRight.setWidth(Game.screenWidth);
        iconRight.setHeight(Game.screenHeight - iconLeft.y);
        iconRight.setPosition(0, iconLeft.y);

        iconTop.setWidth(Game.screenWidth);
        iconTop.setPosition(0, iconLeft.y - iconTop.height);

        background.setWidth(Game.screenWidth);
        background.setHeight(iconLeft.y);

        ZooTile tile;
        for (int i = 0; i < 4; i++) {
            tile = Game.tiles[i][0];
            placeItem(tile.layer, tile.col, tile.row, levelPreviews[i]);
            levelPanels[i].centerOn(levelPreviews[i]);
        }

        int iconCount = 1 + Game.screenWidth / iconBottom.spriteWidth();
        if (iconCount % 2 == 0) {
            iconCount++;
        }
        iconBottom.setWidth(iconBottom.spriteWidth() * iconCount);
        iconBottom.setPosition(Game.centerX - iconBottom.width / 2, Game.screenHeight - iconBottom.height);

        hint.setWidth(Game.screenWidth - helpButton.width - startButton.width);
        hint.setPosition(Game.centerX - hint.width / 2, Game.screenHeight - hint.height - 2);

        menu.setPosition(menu.background.getWidth() * 2, menu.upArrow.height * 2);
        menu.setWidth(Game.screenWidth - menu.background.getWidth() * 4);
        menu.setHeight(Game.screenHeight - menu.upArrow.height * 4);
        menu.fitToContent();

        prevButton.setPosition(4, Game.centerY - prevButton.height / 2);
        nextButton.setPosition(Game.screenWidth - nextButton.width - 4, prevButton.y);
        helpButton.setPosition(0, Game.screenHeight - helpButton.height);
        startButton.setPosition(Game.screenWidth - startButton.width, Game.screenHeight - startButton.height);
    }

    public final void release() {
        super.release();
        background = null;
        iconLeft = null;
        iconRight = null;
        iconTop = null;
        helpButton = null;
        startButton = null;
        lockOverlay = null;
        levelPanels = null;
        hint = null;
        menu = null;
        enabled = null;
        prevButton = null;
        nextButton = null;
    }
}
