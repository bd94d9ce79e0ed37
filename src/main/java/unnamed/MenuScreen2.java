/*
 * Builds a menu screen with a full-screen background, a framed title taken from string table entry
 * 2, and two softkeys in the bottom corners. The left softkey gets focus and selection. layout
 * wraps and places the title from the current screen size.
 */
package unnamed;

public final class MenuScreen2 extends Widget2 {

    /** The screen background. */
    public FrameScreen background;

    /** The menu title. */
    public TextLabel titleLabel;

    /** Left command button. */
    public AnimatedSprite leftButton;

    /** Right command button. */
    public AnimatedSprite rightButton;

    public MenuScreen2() {
        background = new FrameScreen();
        titleLabel = new TextLabel(StringTable2.getString(2));
        // Attaches a frame picture that TextLabel keeps sized around the label whenever the label
        // is moved or rewrapped.
        titleLabel.createFrame();
        leftButton = new AnimatedSprite(Game.getSprite(Game.softkeysSprite), 0);
        rightButton = new AnimatedSprite(Game.getSprite(Game.softkeysSprite), 2);
        leftButton.leftCommand = new Command((short) 24);
        rightButton.leftCommand = new Command((short) 22);
        leftButton.rightCommand = new Command((short) 7);
        rightButton.rightCommand = new Command((short) 8);
    }

    public final void addSprites() {
        Game.screenManager.addSprite(background);

        Game.screenManager.addSprite(titleLabel);

        Game.screenManager.addSprite(leftButton);
        Game.screenManager.addSprite(rightButton);
        Game.screenManager.focused = leftButton;
        Game.screenManager.selected = leftButton;
        Game.screenManager.alternate = rightButton;
    }

    public final void layout() {
        background.setWidth(Game.screenWidth);
        background.setHeight(Game.screenHeight);

        leftButton.setPosition(0, Game.screenHeight - leftButton.height);
        rightButton.setPosition(Game.screenWidth - rightButton.width,
                Game.screenHeight - rightButton.height);

        // Wrapping to the screen width minus 10 leaves a 5-pixel margin on each side once the
        // title is centred, and it may split the title over several lines.
        titleLabel.setWidth(Game.screenWidth - 10);
        // Integer division runs first, so a 240-pixel screen puts the title's centre at 240 / 3 *
        // 2 = 160.
        titleLabel.setPosition(Game.centerX - titleLabel.width / 2,
                Game.screenHeight / 3 * 2 - titleLabel.height / 2);
    }

    /** Drops the references to the screen elements. */
    public final void release() {
        background = null;
        titleLabel = null;
        leftButton = null;
        rightButton = null;
    }

}
