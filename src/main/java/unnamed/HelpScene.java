/*
 * Help screen widget: when shown it adds a backdrop, a paged text box and a soft-key button to the
 * renderer and registers them in its role fields, while reset sizes the backdrop to the screen and
 * pins the button bottom-right.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpScene extends Widget {
	public BackdropPanel background;
	public PatrolSprite okButton;
	public PagedTextBox helpText;
	public HelpScene() {
		this.background = new BackdropPanel();
		this.okButton = new PatrolSprite(Game.getSprite(Game.softkeysSprite), 2);
		// Eight table strings are joined with a blank line between each and shown as one paged
		// text.
		this.helpText = new PagedTextBox(StringTable.getString(52).concat("\n\n")
				.concat(StringTable.getString(39)).concat("\n\n").concat(StringTable.getString(23))
				.concat("\n\n").concat(StringTable.getString(24)).concat("\n\n")
				.concat(StringTable.getString(36)).concat("\n\n").concat(StringTable.getString(37))
				.concat("\n\n").concat(StringTable.getString(50)).concat("\n\n")
				.concat(StringTable.getString(51)), Graphics.HCENTER, 7);
		this.okButton.handler = new Event((short) 22);
		this.okButton.tapAction = new Event((short) 8);
	}

	public final void onShow() {
		Game.renderer.addSprite(this.background);
		Game.renderer.addSprite(this.helpText);
		Game.renderer.addSprite(this.okButton);
		// The text box takes the left and right keys, and the button the right soft key.
		Game.renderer.activateTarget = this.helpText;
		Game.renderer.deactivateTarget = this.helpText;
		Game.renderer.pointerDragTarget = this.okButton;
	}

	public final void reset() {
		this.background.setWidth(Game.screenWidth);
		this.background.setHeight(Game.screenHeight);
		this.okButton.setPosition(Game.screenWidth - this.okButton.width,
				Game.screenHeight - this.okButton.height);
	}

	public final void release() {
		// Drops only this scene's references; the renderer's list holds its own until cleared.
		this.background = null;
		this.okButton = null;
		this.helpText = null;
	}
}
