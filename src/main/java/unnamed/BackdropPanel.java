package unnamed;

public final class BackdropPanel extends Widget {

    public SpriteView leftIcon, rightIcon;
    public GradientRect frame;

    public BackdropPanel() {
        width = MyZooCanvas.screenWidth;
        height = MyZooCanvas.screenHeight;
        frame = new GradientRect(0, 0, MyZooCanvas.screenWidth, MyZooCanvas.screenHeight, 19584, 1677792, (byte) 0);
        leftIcon = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.menuBgLeftImage));
        rightIcon = new SpriteView(MyZooCanvas.createSprite(MyZooCanvas.menuBgCraneImage));
    }

    public final void onShow() {
        MyZooCanvas.sceneManager.add(this, frame);
        MyZooCanvas.sceneManager.add(this, leftIcon);
        MyZooCanvas.sceneManager.add(this, rightIcon);
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        reset();
    }

    public final void reset() {
        width = MyZooCanvas.screenWidth;
        height = MyZooCanvas.screenHeight;
        frame.setPosition(0, 0);
        frame.setWidth(MyZooCanvas.screenWidth);
        frame.setHeight(MyZooCanvas.screenHeight);
        leftIcon.setPosition(0, MyZooCanvas.screenHeight - leftIcon.height);
        leftIcon.setWidth(MyZooCanvas.screenWidth);
        rightIcon.setPosition(MyZooCanvas.screenWidth - rightIcon.width, MyZooCanvas.screenHeight - rightIcon.height);
    }

    public final void release() {
        super.release();
        frame = null;
    }
}

// END OF FILE: BackdropPanel.java
