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
        width = Game.screenWidth;
        height = Game.screenHeight;
        if (Game.showShopHint[Game.selectedCategory]) {
            animation = new PagedTextBox(StringTable.getString(28 + Game.selectedCategory), 1, 32 + Game.selectedCategory);
        }
        nameLabel = new WrappedText("");
        nameLabel.createArrow();
        backdrop = new BackdropPanel();
        Sprite sprite = Game.getSprite(Game.softkeysSprite);
        if (Game.showShopHint[Game.selectedCategory]) {
        }
        prevButton = new PatrolSprite(sprite, 0);
        nextButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 1);
        sideButtonA = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0);
        sideButtonB = new PatrolSprite(Game.getSprite(Game.scrollButtonsSprite), 0, 2);
        sideButtonA.setState((byte) 1);
        sideButtonB.setState((byte) 2);
        leftIcon = new SpriteView(Game.getSprite(Game.padlock));
        rightIcon = new SpriteView(Game.getSprite(Game.sold));
        tabs = new NinePatch();
        titleBar = new SpriteView(Game.getSprite(Game.shopHeader));
        titleLabel = new WrappedText(StringTable.getString(27));

        prevButton.tapAction = new Event((short) 7);
        nextButton.tapAction = new Event((short) 8);
        sideButtonA.tapAction = new Event((short) 5);
        sideButtonB.tapAction = new Event((short) 6);
        sideButtonA.secondaryAction = new Event((short) 12);
        sideButtonB.secondaryAction = new Event((short) 13);

        for (int i = 0; i < Game.tiles[Game.selectedCategory].length; i++) {
            if (Game.tiles[Game.selectedCategory][i].state == 2) {
                selected = i;
            }
            if (Game.tiles[Game.selectedCategory][i].state == 1) {
                selected = i;
                break;
            }
        }
        selectedInfo = Game.tiles[Game.selectedCategory][selected];
    }

    public final void onShow() {
        Game.renderer.replaceSprite(this, backdrop);
        Game.renderer.addSprite(titleBar);
        Game.renderer.addSprite(titleLabel);
        if (Game.showShopHint[Game.selectedCategory]) {
            Game.renderer.addSprite(animation);
            Game.renderer.activateTarget = animation;
            Game.renderer.deactivateTarget = animation;
            Game.renderer.addSprite(prevButton);
        } else {
            Game.renderer.replaceSprite(this, tabs);
            Game.renderer.addSprite(nextButton);
            Game.renderer.addSprite(sideButtonA);
            Game.renderer.addSprite(sideButtonB);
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

    private void select(int selection) {
        selectedInfo = Game.tiles[Game.selectedCategory][selected];
        if (itemSprite != null) {
            Game.renderer.removeSprite(itemSprite);
            Game.clearImage(selectedInfo.itemId);
        }
        Game.renderer.removeSprite(leftIcon);
        Game.renderer.removeSprite(rightIcon);
        Game.renderer.removeSprite(prevButton);
        selectedInfo = Game.tiles[Game.selectedCategory][selection];
        itemSprite = new SpriteView(Game.getImage(selectedInfo.itemId));
        itemSprite.parent = this;
        if (selectedInfo.shape == 2) {
            itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height / 2 - itemSprite.height / 2);
        } else {
            itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height - itemSprite.height);
        }
        Game.renderer.addSprite(itemSprite);
        Game.renderer.refreshSprite(titleBar);
        Game.renderer.refreshSprite(titleLabel);
        nameLabel.setTextWrapped(StringTable.getString(selectedInfo.textId), Game.screenWidth - prevButton.width - nextButton.width);
        nameLabel.setPosition(Game.centerX - nameLabel.width / 2, Game.screenHeight - nameLabel.height - 2);
        if (selectedInfo.state == 0) {
            Game.renderer.addSprite(leftIcon);
        } else if (selectedInfo.state == 1) {
            Game.renderer.addSprite(prevButton);
            itemSprite.tapAction = new Event((short) 2);
        } else if (selectedInfo.state == 2) {
            Game.renderer.addSprite(rightIcon);
        }
        selected = selection;
    }

    public final void update() {
    }

    public final void reset() {
        backdrop.setWidth(Game.screenWidth);
        backdrop.setHeight(Game.screenHeight);
        setWidth(Game.screenWidth - sideButtonA.width * 2 - sideButtonA.width / 2);
        setHeight(Game.screenHeight - sideButtonA.width * 4);
        centerOnScreen();
        sideButtonA.setPosition(x - sideButtonA.width, y + height / 2 - sideButtonA.height / 2);
        sideButtonB.setPosition(x + width, sideButtonA.y);
        if (sideButtonA.x - 3 < 0) {
            sideButtonA.moveBy(3, 0);
        }
        if (sideButtonB.x + sideButtonB.width + 3 > Game.screenWidth) {
            sideButtonB.moveBy(-3, 0);
        }
        prevButton.setPosition(0, Game.screenHeight - prevButton.height);
        nextButton.setPosition(Game.screenWidth - nextButton.width, Game.screenHeight - nextButton.height);
        tabs.setWidth(width);
        tabs.setHeight(height);
        tabs.setPosition(x, y);
        leftIcon.centerOn(this);
        rightIcon.centerOn(this);
        if (selectedInfo != null && itemSprite != null) {
            if (selectedInfo.shape == 2) {
                itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height / 2 - itemSprite.height / 2);
            } else {
                itemSprite.setPosition(x + width / 2 - itemSprite.width / 2, y + height - itemSprite.height);
            }
        }
        nameLabel.setWidth(Game.screenWidth - prevButton.width - nextButton.width);
        nameLabel.setPosition(Game.centerX - nameLabel.width / 2, Game.screenHeight - nameLabel.height - 2);
        titleBar.setPosition(Game.centerX - titleBar.width / 2, tabs.y - tabs.getWidth() / 2 - titleBar.height / 2);
        titleLabel.centerOn(titleBar);
    }

    public final void onActivate() {
        int next = selected - 1;
        if (next < 0) {
            next = Game.tiles[Game.selectedCategory].length - 1;
        }
        select(next);
    }

    public final void onDeactivate() {
        int next = selected + 1;
        if (next > Game.tiles[Game.selectedCategory].length - 1) {
            next = 0;
        }
        select(next);
    }

    public final void onPointerDown() {
        if (Game.showShopHint[Game.selectedCategory]) {
            Game.renderer.removeSprite(animation);
            animation.release();
            animation = null;
            Game.renderer.replaceSprite(this, tabs);
            Game.renderer.addSprite(nextButton);
            Game.renderer.addSprite(sideButtonA);
            Game.renderer.addSprite(sideButtonB);
            Game.renderer.addSprite(nameLabel);
            prevButton.setFrameTransform(0, Sprite.TRANS_NONE);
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
        onPointerDown();
    }

    public final void onPointerDrag() {
        Game.postEvent(new Event((short) 39));
    }

    public final void release() {
        super.release();
    }
}
