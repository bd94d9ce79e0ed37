/*
 * Builds the options screen: a backdrop, a title image, a menu with id 2 holding a music toggle
 * row and a second row from string 11, and select and back softkeys. onShow registers everything
 * with the renderer and routes pointer and key input to the menu and drags to the back button.
 * reset lays out the screen in one of two ways. Orientation 0 puts the title across the top with
 * the menu below it; any other orientation puts the title at the top right with the menu to its
 * left.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class OptionsScene extends Widget {
    public BackdropPanel background;
    public ScrollMenu menu;
    public PatrolSprite selectButton;
    public PatrolSprite backButton;
    public SpriteView title;

    public OptionsScene() {
        this.background = new BackdropPanel();
        // Menu id 2 makes the menu save and restore its selection under the key "menu.2.index" in
        // Game.settings.
        this.menu = new ScrollMenu((byte)2);
        final Sprite icons = Game.getSprite(Game.menuIconsSprite);
        // The toggle switches between icon frames 8 and 7, carries two type 26 events with Boolean
        // false and true, and starts from Game.musicEnabled. The null action leaves the toggle's
        // own handler in place.
        this.menu.addItem(new WrappedText(StringTable.getString(10)), new ToggleSprite(icons, 8, Sprite.TRANS_NONE, 7, Sprite.TRANS_NONE, new Event((short)26, new Boolean(false)), new Event((short)26, new Boolean(true)), Game.musicEnabled), null);
        // Event 34 becomes the handler of both the icon and the label of this row.
        this.menu.addItem(new WrappedText(StringTable.getString(11)), new PatrolSprite(icons, 1), new Event((short)34));
        this.selectButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 0);
        this.selectButton.tapAction = new Event((short)2);
        this.backButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
        this.backButton.handler = new Event((short)22);
        this.backButton.tapAction = new Event((short)8);
        this.title = new SpriteView(Game.getSprite(Game.splashTitle));
    }

    public final void onShow() {
        Game.renderer.addSprite(this.background);
        Game.renderer.addSprite(this.title);
        Game.renderer.addSprite(this.menu);
        Game.renderer.addSprite(this.selectButton);
        Game.renderer.addSprite(this.backButton);
        // The menu receives pointer and key events and acts on its selected row.
        Game.renderer.pointerDownTarget = this.menu;
        Game.renderer.pointerUpTarget = this.menu;
        Game.renderer.keyDownTarget = this.menu;
        Game.renderer.keyUpTarget = this.menu;
        Game.renderer.pointerDragTarget = this.backButton;
    }

    public final void reset() {
        this.background.setWidth(Game.screenWidth);
        this.background.setHeight(Game.screenHeight);
        // Margins are multiples of the menu frame's sprite width. For example, with a frame width
        // of 8 on a 240-wide screen, the menu sits at x 16 and is 208 wide.
        if(Game.orientation == 0) {
            this.title.setPosition(Game.centerX - this.title.width / 2, 0);
            // Leaves room above the menu for the up arrow, which the menu places directly over its
            // top edge.
            this.menu.setPosition(this.menu.background.getWidth() * 2, this.title.height + this.menu.upArrow.height);
            this.menu.setWidth(Game.screenWidth - this.menu.background.getWidth() * 4);
            // The height also subtracts the title, the softkey row and two frame widths.
            this.menu.setHeight(Game.screenHeight - this.title.height - this.menu.upArrow.height - this.selectButton.height - this.menu.background.getWidth() * 2);
        } else {
            this.title.setPosition(Game.screenWidth - this.title.width, 0);
            // For example, a frame width of 8 gives x = 16 - 4 = 12 and y = upArrow.height + 4.
            this.menu.setPosition(this.menu.background.getWidth() * 2 - this.menu.background.getWidth() / 2, this.menu.upArrow.height + this.menu.background.getWidth() / 2);
            // The width stops short of the title, which occupies the right-hand column in this
            // layout.
            this.menu.setWidth(Game.screenWidth - this.title.width - this.menu.background.getWidth() * 2 - this.menu.background.getWidth() / 2);
            this.menu.setHeight(Game.screenHeight - this.menu.upArrow.height - this.menu.background.getWidth() * 2 - this.selectButton.height);
        }

        // Select sits bottom-left and back sits bottom-right, in both orientations.
        this.selectButton.setPosition(0, Game.screenHeight - this.selectButton.height);
        this.backButton.setPosition(Game.screenWidth - this.backButton.width, Game.screenHeight - this.backButton.height);
    }

    public final void release() {
        this.background = null;
        this.title = null;
        this.menu = null;
        this.selectButton = null;
        this.backButton = null;
    }
}
