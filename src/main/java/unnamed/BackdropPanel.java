/*
 * Fills the screen with a gradient rectangle plus two sprites pinned to its bottom edge: the city
 * strip stretched to full width and the crane in the bottom-right corner. onShow hands the three
 * parts to the renderer. reset re-reads the screen size and re-anchors them, and setPosition
 * always ends in reset, so the parts keep screen coordinates whatever position the panel gets.
 */
package unnamed;

public final class BackdropPanel extends Widget {

    public SpriteView city, crane;
    public GradientRect gradient;

    public BackdropPanel() {
        width = Game.screenWidth;
        height = Game.screenHeight;
        gradient = new GradientRect(0, 0, Game.screenWidth, Game.screenHeight, 19584, 1677792, (byte) 0);
        city = new SpriteView(Game.getSprite(Game.menuBgCity));
        crane = new SpriteView(Game.getSprite(Game.menuBgCrane));
    }

    public final void onShow() {
        Game.renderer.replaceSprite(this, gradient);
        Game.renderer.replaceSprite(this, city);
        Game.renderer.replaceSprite(this, crane);
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        reset();
    }

    public final void reset() {
        width = Game.screenWidth;
        height = Game.screenHeight;
        gradient.setPosition(0, 0);
        gradient.setWidth(Game.screenWidth);
        gradient.setHeight(Game.screenHeight);
        // Keeps the city flush with the bottom edge: a 320-pixel-high screen and an 80-pixel-high
        // city give y = 240.
        city.setPosition(0, Game.screenHeight - city.height);
        city.setWidth(Game.screenWidth);
        crane.setPosition(Game.screenWidth - crane.width, Game.screenHeight - crane.height);
    }

    public final void release() {
        super.release();
        gradient = null;
    }
}
