package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class LevelSelectScreen extends Widget {

    public ColorRect background;
    public SpriteView iconLeft, iconRight, iconTop, iconBottom;
    public SpriteView[] levelPreviews;
    public LevelPanel[] levelPanels;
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
    public LevelInfo info;

    public LevelSelectScreen() {
        width = MyZooCanvas.screenWidth;
        height = MyZooCanvas.screenHeight;
        background = new ColorRect(0, 0, MyZooCanvas.screenWidth, MyZooCanvas.screenHeight, 8576756);
        iconLeft = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.cityImage));
        iconRight = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.cityGrassImage));
        iconTop = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.cityHillsImage));
        iconBottom = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.cityHills2Image));
        tileSize = iconLeft.width / (unitsX + unitsY) * 2;
        tileHalf = tileSize / 2;
        tileStepX = tileSize / 2;
        tileStepY = tileHalf / 2;
        gridWidth = (unitsX + unitsY) * tileStepX;
        gridHeight = (unitsX + unitsY) * tileStepY;
        layoutGrid();

        if (MyZooCanvas.boardVisible) {
            lockOverlay = new PagedTextBox(StringTable.getString(26), 1, 25);
        }

        menu = new ScrollMenu((byte) 4);
        menu.addItem(new WrappedText(StringTable.getString(4)),
                new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.menuIconsSheet), 1),
                new GameEvent((short) 8));
        menu.addItem(new WrappedText(StringTable.getString(43)),
                new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.menuIconsSheet), 8),
                new GameEvent((short) 22));

        Sprite sprite = MyZooCanvas.createSprite(MyZooCanvas.softKeysSheet);
        if (MyZooCanvas.boardVisible) {
        }
        helpButton = new PatrolSprite(sprite, 0);
        startButton = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.softKeysSheet), 2);

        levelPreviews = new SpriteView[4];
        levelPanels = new LevelPanel[4];
        for (int i = 0; i < 4; i++) {
            int itemId;
            ZooTile tile = MyZooCanvas.getTile(i);
            if (tile != null) {
                itemId = tile.imageIndex;
            } else {
                itemId = MyZooCanvas.groundImage + i;
            }
            levelPreviews[i] = new SpriteView(MyZooCanvas.createItemSprite(itemId));
            levelPanels[i] = new LevelPanel(MyZooCanvas.createItemSprite(itemId));
        }

        hint = new WrappedText("");
        hint.createArrow();

        selected = MyZooCanvas.savedStageCounter;
        MyZooCanvas.selectedTile = null;

        prevButton = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.scrollButtonsSheet), 0);
        nextButton = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.scrollButtonsSheet), 0, 2);

        prevButton.setState((byte) 1);
        nextButton.setState((byte) 2);

        prevButton.tapAction = new GameEvent((short) 5);
        nextButton.tapAction = new GameEvent((short) 6);

        prevButton.secondaryAction = new GameEvent((short) 12);
        nextButton.secondaryAction = new GameEvent((short) 13);

        helpButton.tapAction = new GameEvent((short) 7);
        startButton.tapAction = new GameEvent((short) 8);

        info = new LevelInfo();
    }

    public final void onShow() {
        MyZooCanvas.sceneManager.add(background);
        MyZooCanvas.sceneManager.add(iconRight);
        MyZooCanvas.sceneManager.add(iconTop);
        MyZooCanvas.sceneManager.add(iconLeft);
        for (int i = 0; i < 4; i++) {
            MyZooCanvas.sceneManager.add(levelPanels[i]);
            levelPanels[i].setVisible(false);
            MyZooCanvas.sceneManager.add(levelPreviews[i]);
        }
        MyZooCanvas.sceneManager.add(iconBottom);
        MyZooCanvas.sceneManager.add(hint);
        MyZooCanvas.sceneManager.add(prevButton);
        MyZooCanvas.sceneManager.add(nextButton);
        MyZooCanvas.sceneManager.add(info);

        if (MyZooCanvas.boardVisible) {
            MyZooCanvas.sceneManager.add(lockOverlay);
            MyZooCanvas.sceneManager.tapTarget = lockOverlay;
            MyZooCanvas.sceneManager.secondaryTarget = lockOverlay;
            prevButton.setVisible(false);
            nextButton.setVisible(false);
        } else {
            MyZooCanvas.sceneManager.add(startButton);
            MyZooCanvas.sceneManager.tapTarget = this;
            MyZooCanvas.sceneManager.secondaryTarget = this;
            MyZooCanvas.sceneManager.keyDownTarget = this;
            MyZooCanvas.sceneManager.keyUpTarget = this;
            MyZooCanvas.sceneManager.pointerDragTarget = this;
        }

        MyZooCanvas.sceneManager.add(helpButton);
        menu.setVisible(false);
        MyZooCanvas.sceneManager.add(menu);
        MyZooCanvas.sceneManager.pointerDownTarget = this;
        MyZooCanvas.sceneManager.pointerUpTarget = this;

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
        hint.setTextWrapped(StringTable.getString(32 + index), MyZooCanvas.screenWidth - helpButton.width - startButton.width);
        hint.setPosition(MyZooCanvas.centerX - hint.width / 2, MyZooCanvas.screenHeight - hint.height - 2);
        blinkPhase = 0;
        selected = index;
    }

    public final void update() {
        if (MyZooCanvas.boardVisible || menu.visible) {
            return;
        }
        levelPanels[selected].setVisible(enabled[blinkPhase]);
        blinkPhase++;
        if (blinkPhase == enabled.length) {
            blinkPhase = 0;
        }
    }

    public final void onPointerDown() {
        if (MyZooCanvas.boardVisible) {
            MyZooCanvas.sceneManager.remove(lockOverlay);
            lockOverlay.release();
            lockOverlay = null;
            helpButton.setFrameTransform(0, Sprite.TRANS_NONE);
            MyZooCanvas.sceneManager.add(startButton);
            MyZooCanvas.sceneManager.keyDownTarget = this;
            MyZooCanvas.sceneManager.keyUpTarget = this;
            MyZooCanvas.sceneManager.tapTarget = this;
            MyZooCanvas.sceneManager.secondaryTarget = this;
            MyZooCanvas.sceneManager.pointerDragTarget = this;
            MyZooCanvas.boardVisible = false;
            prevButton.setVisible(true);
            nextButton.setVisible(true);
        } else {
            MyZooCanvas.savedStageCounter = (byte) selected;
            MyZooCanvas.saveSettingValue(new GameEvent((short) 40));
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
            MyZooCanvas.sceneManager.pointerDownTarget = this;
            MyZooCanvas.sceneManager.pointerUpTarget = this;
            MyZooCanvas.sceneManager.keyDownTarget = this;
            MyZooCanvas.sceneManager.keyUpTarget = this;
            MyZooCanvas.sceneManager.tapTarget = this;
            MyZooCanvas.sceneManager.secondaryTarget = this;
        } else {
            menu.setVisible(true);
            hint.setVisible(false);
            prevButton.setVisible(false);
            nextButton.setVisible(false);
            helpButton.setFrameTransform(0, Sprite.TRANS_NONE);
            MyZooCanvas.sceneManager.pointerDownTarget = menu;
            MyZooCanvas.sceneManager.pointerUpTarget = menu;
            MyZooCanvas.sceneManager.keyDownTarget = menu;
            MyZooCanvas.sceneManager.keyUpTarget = menu;
            MyZooCanvas.sceneManager.tapTarget = null;
            MyZooCanvas.sceneManager.secondaryTarget = null;
        }
    }

    public final void onKeyDown() {
        selectPrevious();
    }

    public final void onKeyUp() {
        selectNext();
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
        originX = MyZooCanvas.centerX - gridWidth / 2;
        originY = MyZooCanvas.centerY + gridHeight / 2 - (unitsY * tileStepY) - tileStepY;
    }

    public final void reset() {
        layoutGrid();
        iconLeft.centerOnScreen();

        iconRight.setWidth(MyZooCanvas.screenWidth);
        iconRight.setHeight(MyZooCanvas.screenHeight - iconLeft.y);
        iconRight.setPosition(0, iconLeft.y);

        iconTop.setWidth(MyZooCanvas.screenWidth);
        iconTop.setPosition(0, iconLeft.y - iconTop.height);

        background.setWidth(MyZooCanvas.screenWidth);
        background.setHeight(iconLeft.y);

        ZooTile tile;
        for (int i = 0; i < 4; i++) {
            tile = MyZooCanvas.tileGrid[i][0];
            placeItem(tile.column, tile.row, tile.height, levelPreviews[i]);
            levelPanels[i].attachTo(levelPreviews[i]);
        }

        int iconCount = 1 + MyZooCanvas.screenWidth / iconBottom.spriteWidth();
        if (iconCount % 2 == 0) {
            iconCount++;
        }
        iconBottom.setWidth(iconBottom.spriteWidth() * iconCount);
        iconBottom.setPosition(MyZooCanvas.centerX - iconBottom.width / 2, MyZooCanvas.screenHeight - iconBottom.height);

        hint.setWidth(MyZooCanvas.screenWidth - helpButton.width - startButton.width);
        hint.setPosition(MyZooCanvas.centerX - hint.width / 2, MyZooCanvas.screenHeight - hint.height - 2);

        menu.setPosition(menu.background.getWidth() * 2, menu.upArrow.height * 2);
        menu.setWidth(MyZooCanvas.screenWidth - menu.background.getWidth() * 4);
        menu.setHeight(MyZooCanvas.screenHeight - menu.upArrow.height * 4);
        menu.fitToContent();

        prevButton.setPosition(4, MyZooCanvas.centerY - prevButton.height / 2);
        nextButton.setPosition(MyZooCanvas.screenWidth - nextButton.width - 4, prevButton.y);
        helpButton.setPosition(0, MyZooCanvas.screenHeight - helpButton.height);
        startButton.setPosition(MyZooCanvas.screenWidth - startButton.width, MyZooCanvas.screenHeight - startButton.height);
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

// END OF FILE: LevelSelectScreen.java
