package unnamed;

public final class BackdropPanel extends Widget {

    public SpriteView leftIcon, rightIcon;
    public GradientRect frame;

    public BackdropPanel() {
        width = Game.screenWidth;
        height = Game.screenHeight;
        frame = new GradientRect(0, 0, Game.screenWidth, Game.screenHeight, 19584, 1677792, (byte) 0);
        leftIcon = new SpriteView(Game.getSprite(Game.menuBgCity));
        rightIcon = new SpriteView(Game.getSprite(Game.menuBgCrane));
    }

    public final void onShow() {
        Game.renderer.replaceSprite(this, frame);
        Game.renderer.replaceSprite(this, leftIcon);
        Game.renderer.replaceSprite(this, rightIcon);
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        reset();
    }

    public final void reset() {
        width = Game.screenWidth;
        height = Game.screenHeight;
        frame.setPosition(0, 0);
        frame.setWidth(Game.screenWidth);
        frame.setHeight(Game.screenHeight);
        leftIcon.setPosition(0, Game.screenHeight - leftIcon.height);
        leftIcon.setWidth(Game.screenWidth);
        rightIcon.setPosition(Game.screenWidth - rightIcon.width, Game.screenHeight - rightIcon.height);
    }

    public final void release() {
        super.release();
        frame = null;
    }
}
