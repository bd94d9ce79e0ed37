package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ItemSelectScreen extends Widget {

    public BackdropPanel backdrop;
    public SpriteView itemSprite;
    public SpriteView leftIcon, rightIcon;
    public SpriteView titleBar;
    public WrappedText titleLabel;
    public PatrolSprite prevButton, nextButton;
    public PatrolSprite sideButtonA, sideButtonB;
    public PagedTextBox animation;
    public WrappedText nameLabel;
    public int selected;
    public ZooTile selectedInfo;
    public NinePatch tabs;

    public ItemSelectScreen() {
        x = 0;
        y = 0;
        width = MyZooCanvas.screenWidth;
        height = MyZooCanvas.screenHeight;
        if (MyZooCanvas.rowUnlocked[MyZooCanvas.savedStageCounter]) {
            animation = new PagedTextBox(StringTable.getString(28 + MyZooCanvas.savedStageCounter), 1, 32 + MyZooCanvas.savedStageCounter);
        }
        nameLabel = new WrappedText("");
        nameLabel.createArrow();
        backdrop = new BackdropPanel();
        Sprite sprite = MyZooCanvas.createSprite(MyZooCanvas.softKeysSheet);
        if (MyZooCanvas.rowUnlocked[MyZooCanvas.savedStageCounter]) {
        }
        prevButton = new PatrolSprite(sprite, 0);
        nextButton = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.softKeysSheet), 1);
        sideButtonA = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.scrollButtonsSheet), 0);
        sideButtonB = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.scrollButtonsSheet), 0, 2);
        sideButtonA.setState((byte) 1);
        sideButtonB.setState((byte) 2);
        leftIcon = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.padlockImage));
        rightIcon = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.soldImage));
        tabs = new NinePatch();
        titleBar = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.shopHeaderImage));
        titleLabel = new WrappedText(StringTable.getString(27));

        prevButton.tapAction = new GameEvent((short) 7);
        nextButton.tapAction = new GameEvent((short) 8);
        sideButtonA.tapAction = new GameEvent((short) 5);
        sideButtonB.tapAction = new GameEvent((short) 6);
        sideButtonA.secondaryAction = new GameEvent((short) 12);
        sideButtonB.secondaryAction = new GameEvent((short) 13);

        for (int i = 0; i < MyZooCanvas.tileGrid[MyZooCanvas.savedStageCounter].length; i++) {
            if (MyZooCanvas.tileGrid[MyZooCanvas.savedStageCounter][i].kind == 2) {
                selected = i;
            }
            if (MyZooCanvas.tileGrid[MyZooCanvas.savedStageCounter][i].kind == 1) {
                selected = i;
                break;
            }
        }
        selectedInfo = MyZooCanvas.tileGrid[MyZooCanvas.savedStageCounter][selected];
    }

    public final void onShow() {
        MyZooCanvas.sceneManager.add(this, backdrop);
        MyZooCanvas.sceneManager.add(titleBar);
        MyZooCanvas.sceneManager.add(titleLabel);
        if (MyZooCanvas.rowUnlocked[MyZooCanvas.savedStageCounter]) {
            MyZooCanvas.sceneManager.add(animation);
            MyZooCanvas.sceneManager.tapTarget = animation;
            MyZooCanvas.sceneManager.secondaryTarget = animation;
            MyZooCanvas.sceneManager.add(prevButton);
        } else {
            MyZooCanvas.sceneManager.add(this, tabs);
            MyZooCanvas.sceneManager.add(nextButton);
            MyZooCanvas.sceneManager.add(sideButtonA);
            MyZooCanvas.sceneManager.add(sideButtonB);
            MyZooCanvas.sceneManager.add(nameLabel);
            MyZooCanvas.sceneManager.tapTarget = this;
            MyZooCanvas.sceneManager.secondaryTarget = this;
            MyZooCanvas.sceneManager.keyDownTarget = this;
            MyZooCanvas.sceneManager.keyUpTarget = this;
            MyZooCanvas.sceneManager.pointerDragTarget = this;
            select(selected);
        }
        MyZooCanvas.sceneManager.pointerDownTarget = this;
        MyZooCanvas.sceneManager.pointerUpTarget = this;
    }

    private void select(int selection) {
        selectedInfo = MyZooCanvas.tileGrid[MyZooCanvas.savedStageCounter][selected];
        if (itemSprite != null) {
            MyZooCanvas.sceneManager.remove(itemSprite);
            MyZooCanvas.markStageItem(selectedInfo.itemId);
        }
        MyZooCanvas.sceneManager.remove(leftIcon);
        MyZooCanvas.sceneManager.remove(rightIcon);
        MyZooCanvas.sceneManager.remove(prevButton);
        selectedInfo = MyZooCanvas.tileGrid[MyZooCanvas.savedStageCounter][selection];
        itemSprite = new SpriteView(MyZooCanvas.createItemSprite(selectedInfo.itemId));
        itemSprite.parent = this;
        if (selectedInfo.shape == 2) {
            itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height / 2 - itemSprite.height / 2);
        } else {
            itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height - itemSprite.height);
        }
        MyZooCanvas.sceneManager.add(itemSprite);
        MyZooCanvas.sceneManager.bringToFront(titleBar);
        MyZooCanvas.sceneManager.bringToFront(titleLabel);
        nameLabel.setTextWrapped(StringTable.getString(selectedInfo.textId), MyZooCanvas.screenWidth - prevButton.width - nextButton.width);
        nameLabel.setPosition(MyZooCanvas.centerX - nameLabel.width / 2, MyZooCanvas.screenHeight - nameLabel.height - 2);
        if (selectedInfo.kind == 0) {
            MyZooCanvas.sceneManager.add(leftIcon);
        } else if (selectedInfo.kind == 1) {
            MyZooCanvas.sceneManager.add(prevButton);
            itemSprite.tapAction = new GameEvent((short) 2);
        } else if (selectedInfo.kind == 2) {
            MyZooCanvas.sceneManager.add(rightIcon);
        }
        selected = selection;
    }

    public final void update() {
    }

    public final void reset() {
        backdrop.setWidth(MyZooCanvas.screenWidth);
        backdrop.setHeight(MyZooCanvas.screenHeight);
        setWidth(MyZooCanvas.screenWidth - sideButtonA.width * 2 - sideButtonA.width / 2);
        setHeight(MyZooCanvas.screenHeight - sideButtonA.width * 4);
        centerOnScreen();
        sideButtonA.setPosition(x - sideButtonA.width, y + height / 2 - sideButtonA.height / 2);
        sideButtonB.setPosition(x + width, sideButtonA.y);
        if (sideButtonA.x - 3 < 0) {
            sideButtonA.moveBy(3, 0);
        }
        if (sideButtonB.x + sideButtonB.width + 3 > MyZooCanvas.screenWidth) {
            sideButtonB.moveBy(-3, 0);
        }
        prevButton.setPosition(0, MyZooCanvas.screenHeight - prevButton.height);
        nextButton.setPosition(MyZooCanvas.screenWidth - nextButton.width, MyZooCanvas.screenHeight - nextButton.height);
        tabs.setWidth(width);
        tabs.setHeight(height);
        tabs.setPosition(x, y);
        leftIcon.alignTo(this);
        rightIcon.alignTo(this);
        if (selectedInfo != null && itemSprite != null) {
            if (selectedInfo.shape == 2) {
                itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height / 2 - itemSprite.height / 2);
            } else {
                itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height - itemSprite.height);
            }
        }
        nameLabel.setWidth(MyZooCanvas.screenWidth - prevButton.width - nextButton.width);
        nameLabel.setPosition(MyZooCanvas.centerX - nameLabel.width / 2, MyZooCanvas.screenHeight - nameLabel.height - 2);
        titleBar.setPosition(MyZooCanvas.centerX - titleBar.width / 2, tabs.y - tabs.getWidth() / 2 - titleBar.height / 2);
        titleLabel.alignTo(titleBar);
    }

    public final void onKeyDown() {
        int next = selected - 1;
        if (next < 0) {
            next = MyZooCanvas.tileGrid[MyZooCanvas.savedStageCounter].length - 1;
        }
        select(next);
    }

    public final void onKeyUp() {
        int next = selected + 1;
        if (next > MyZooCanvas.tileGrid[MyZooCanvas.savedStageCounter].length - 1) {
            next = 0;
        }
        select(next);
    }

    public final void onPointerDown() {
        if (MyZooCanvas.rowUnlocked[MyZooCanvas.savedStageCounter]) {
            MyZooCanvas.sceneManager.remove(animation);
            animation.release();
            animation = null;
            MyZooCanvas.sceneManager.add(this, tabs);
            MyZooCanvas.sceneManager.add(nextButton);
            MyZooCanvas.sceneManager.add(sideButtonA);
            MyZooCanvas.sceneManager.add(sideButtonB);
            MyZooCanvas.sceneManager.add(nameLabel);
            prevButton.setFrameTransform(0, Sprite.TRANS_NONE);
            select(selected);
            MyZooCanvas.sceneManager.keyDownTarget = this;
            MyZooCanvas.sceneManager.keyUpTarget = this;
            MyZooCanvas.sceneManager.tapTarget = this;
            MyZooCanvas.sceneManager.secondaryTarget = this;
            MyZooCanvas.sceneManager.pointerDragTarget = this;
            MyZooCanvas.rowUnlocked[MyZooCanvas.savedStageCounter] = false;
        } else if (selectedInfo.kind == 1) {
            MyZooCanvas.selectedTile = selectedInfo;
            MyZooCanvas.saveSettingValue(new GameEvent((short) 41));
        }
    }

    public final void onPointerUp() {
        onPointerDown();
    }

    public final void onPointerDrag() {
        MyZooCanvas.saveSettingValue(new GameEvent((short) 39));
    }

    public final void release() {
        super.release();
    }
}

// END OF FILE: ItemSelectScreen.java
