/*
 * Builds a screen holding a full-screen backdrop, a text label from string table entry 2 drawn
 * over a tile background, and two softkey buttons in the bottom corners. onShow registers all four
 * with the renderer and points its pointer targets at the buttons. reset lays them out for the
 * current screen size, and release drops the references.
 */
package unnamed;

public final class MainScene extends Widget {
    public BackdropPanel background;
    public WrappedText label;
    public PatrolSprite quitButton;
    public PatrolSprite backButton;

    public MainScene() {
        this.background = new BackdropPanel();
        this.label = new WrappedText(StringTable.getString(2));
        this.label.createBackground();
        this.quitButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
        this.backButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
        this.quitButton.handler = new Event((short)24);
        this.backButton.handler = new Event((short)22);
        this.quitButton.tapAction = new Event((short)7);
        this.backButton.tapAction = new Event((short)8);
    }

    public final void onShow() {
        Game.renderer.addSprite(this.background);
        Game.renderer.addSprite(this.label);
        Game.renderer.addSprite(this.quitButton);
        Game.renderer.addSprite(this.backButton);
        // Pointer down and pointer up both go to the quit button, while drags go to the back
        // button.
        Game.renderer.pointerDownTarget = this.quitButton;
        Game.renderer.pointerUpTarget = this.quitButton;
        Game.renderer.pointerDragTarget = this.backButton;
    }

    public final void reset() {
        this.background.setWidth(Game.screenWidth);
        this.background.setHeight(Game.screenHeight);
        // Both buttons are anchored to the bottom edge, one flush left and one flush right.
        this.quitButton.setPosition(0, Game.screenHeight - this.quitButton.height);
        this.backButton.setPosition(Game.screenWidth - this.backButton.width, Game.screenHeight - this.backButton.height);
        // The width is set first because setWidth rewraps the text and changes label.height, which
        // the centring below uses. For example, with a screen height of 320 the label's centre
        // sits at 320/3*2 = 212.
        this.label.setWidth(Game.screenWidth - 10);
        this.label.setPosition(Game.centerX - this.label.width / 2, Game.screenHeight / 3 * 2 - this.label.height / 2);
    }

    public final void release() {
        this.background = null;
        this.label = null;
        this.quitButton = null;
        this.backButton = null;
    }
}
