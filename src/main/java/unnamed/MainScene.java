package unnamed;

public final class MainScene extends Widget {
    public BackdropPanel background;
    public WrappedText label;
    public PatrolSprite leftIcon;
    public PatrolSprite rightIcon;

    public MainScene() {
        this.background = new BackdropPanel();
        this.label = new WrappedText(StringTable.getString(2));
        this.label.createArrow();
        this.leftIcon = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
        this.rightIcon = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
        this.leftIcon.handler = new Event((short)24);
        this.rightIcon.handler = new Event((short)22);
        this.leftIcon.tapAction = new Event((short)7);
        this.rightIcon.tapAction = new Event((short)8);
    }

    public final void onShow() {
        Game.renderer.addSprite(this.background);
        Game.renderer.addSprite(this.label);
        Game.renderer.addSprite(this.leftIcon);
        Game.renderer.addSprite(this.rightIcon);
        Game.renderer.pointerDownTarget = this.leftIcon;
        Game.renderer.pointerUpTarget = this.leftIcon;
        Game.renderer.pointerDragTarget = this.rightIcon;
    }

    public final void reset() {
        this.background.setWidth(Game.screenWidth);
        this.background.setHeight(Game.screenHeight);
        this.leftIcon.setPosition(0, Game.screenHeight - this.leftIcon.height);
        this.rightIcon.setPosition(Game.screenWidth - this.rightIcon.width, Game.screenHeight - this.rightIcon.height);
        this.label.setWidth(Game.screenWidth - 10);
        this.label.setPosition(Game.centerX - this.label.width / 2, Game.screenHeight / 3 * 2 - this.label.height / 2);
    }

    public final void release() {
        this.background = null;
        this.label = null;
        this.leftIcon = null;
        this.rightIcon = null;
    }
}
