/*
 * Shows a paged text box over the shared backdrop, with one softkey button kept in the
 * bottom-right corner. The button carries two events, handler 22 and tap 8. onShow adds the
 * backdrop, the text box and the button to the renderer in that order. It routes activate and
 * deactivate input to the text box and pointer drags to the button.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameHud extends Widget {

    public BackdropPanel backdrop = new BackdropPanel();
    public PatrolSprite button = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
    public PagedTextBox aboutText = new PagedTextBox(StringTable.getString(20), Graphics.HCENTER, 8);

    public GameHud() {
        button.handler = new Event((short) 22);
        button.tapAction = new Event((short) 8);
    }

    public final void onShow() {
        Game.renderer.addSprite(backdrop);
        Game.renderer.addSprite(aboutText);
        Game.renderer.addSprite(button);
        Game.renderer.activateTarget = aboutText;
        Game.renderer.deactivateTarget = aboutText;
        Game.renderer.pointerDragTarget = button;
    }

    public final void reset() {
        backdrop.setWidth(Game.screenWidth);
        backdrop.setHeight(Game.screenHeight);
        // Bottom-right anchoring: a 240x320 screen and a 40x20 button give (200, 300).
        button.setPosition(Game.screenWidth - button.width, Game.screenHeight - button.height);
    }

    public final void release() {
        backdrop = null;
        button = null;
        aboutText = null;
    }
}
