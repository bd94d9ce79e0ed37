/*
 * Builds a selection screen around one portrait image, picked by Game.moreGamesIndex, with a
 * highlight box over it, an arrow on each side and softkey buttons in the two bottom corners. The
 * constructor creates the elements and gives each button its commands. addSprites hands them to
 * the shared screen manager and fills its focus, selection, arrow and alternate slots. layout
 * sizes and places everything from the screen size and the portrait's bounds, and release drops
 * every reference.
 */
package unnamed;

public final class CharacterSelectScreen extends Widget2 {

    /** The screen background. */
    public FrameScreen background;

    /** The image of the selected entry. */
    public Picture portrait;

    /** Left command button. */
    public AnimatedSprite leftButton;

    /** Right command button. */
    public AnimatedSprite rightButton;

    /** Highlight box. */
    public Bounds highlight;

    /** Previous item button. */
    public AnimatedSprite prevArrow;

    /** Next item button. */
    public AnimatedSprite nextArrow;

    public CharacterSelectScreen() {
        background = new FrameScreen();

        // Each entry is an Object array whose second element must be a Byte; that byte is added to
        // Game.gameSheetImage as an offset, so a base of 40 and a byte of 3 load image 43.
        Object[] link = (Object[]) Game.moreGamesLinks.elementAt(Game.moreGamesIndex);
        int image = Game.gameSheetImage + ((Byte) link[1]).byteValue();
        portrait = new Picture(Game.getImage(image));
        highlight = new Bounds();

        /* Command buttons. */
        leftButton = new AnimatedSprite(Game.getSprite(Game.softkeysSprite), 0);
        // Each softkey carries a left and a right command, and each arrow also carries an extra
        // command; the numeric ids are used as they stand.
        leftButton.leftCommand = new Command((short) 31);
        leftButton.rightCommand = new Command((short) 7);
        rightButton = new AnimatedSprite(Game.getSprite(Game.softkeysSprite), 2);
        rightButton.leftCommand = new Command((short) 22);
        rightButton.rightCommand = new Command((short) 8);

        /* Scroll buttons. */
        prevArrow = new AnimatedSprite(Game.getSprite(Game.scrollButtonsSprite), 0);
        prevArrow.setMoveMode((byte) 1);
        prevArrow.leftCommand = new Command((short) 29);
        prevArrow.rightCommand = new Command((short) 5);
        prevArrow.extraCommand = new Command((short) 12);
        nextArrow = new AnimatedSprite(Game.getSprite(Game.scrollButtonsSprite), 0, 2);
        nextArrow.setMoveMode((byte) 2);
        nextArrow.leftCommand = new Command((short) 30);
        nextArrow.rightCommand = new Command((short) 6);
        nextArrow.extraCommand = new Command((short) 13);
    }

    public final void addSprites() {
        Game.screenManager.addSprite(background);
        Game.screenManager.addSprite(highlight);
        Game.screenManager.addSprite(portrait);
        Game.screenManager.addSprite(prevArrow);
        Game.screenManager.addSprite(nextArrow);
        Game.screenManager.addSprite(leftButton);
        Game.screenManager.addSprite(rightButton);
        // The left softkey starts focused and selected, and the right one is registered as the
        // manager's alternate.
        Game.screenManager.focused = leftButton;
        Game.screenManager.selected = leftButton;
        Game.screenManager.prevArrow = prevArrow;
        Game.screenManager.nextArrow = nextArrow;
        Game.screenManager.alternate = rightButton;
    }

    public final void layout() {
        background.setWidth(Game.screenWidth);
        background.setHeight(Game.screenHeight);

        // The portrait is refreshed first because the highlight and both arrows take their
        // coordinates from its position and size.
        portrait.refresh();
        highlight.setPosition(portrait.posX, portrait.posY);
        highlight.setWidth(portrait.width);
        highlight.setHeight(portrait.height);

        // The arrow sits 1 pixel left of the portrait and is centred on it vertically. A portrait
        // at y 50 with height 80 and a 20-pixel arrow gives y = 50 + 40 - 10 = 80.
        prevArrow.setPosition(portrait.posX - prevArrow.width - 1, portrait.posY + portrait.height
                / 2 - prevArrow.height / 2);
        nextArrow.setPosition(portrait.posX + portrait.width + 1, prevArrow.posY);

        // Keep the arrows inside the screen
        if (prevArrow.posX - 3 < 0) {
            // This is a single 3-pixel shift, not a clamp: an arrow at x 1 moves to 4, but one at
            // x -10 ends at -7.
            prevArrow.moveBy(3, 0);
        }
        if (nextArrow.posX + nextArrow.width + 3 > Game.screenWidth) {
            nextArrow.moveBy(-3, 0);
        }

        leftButton.setPosition(0, Game.screenHeight - leftButton.height);
        rightButton.setPosition(Game.screenWidth - rightButton.width, Game.screenHeight
                - rightButton.height);
    }

    /** Drops the references to the screen elements. */
    public final void release() {
        background = null;
        highlight = null;
        leftButton = null;
        rightButton = null;
        prevArrow = null;
        nextArrow = null;
        portrait = null;
    }

}
