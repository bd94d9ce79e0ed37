/*
 * Full-screen background entity whose image child is resized to the current screen size on every
 * layout or move, and which register adds to the stage together with that child.
 */
package unnamed;

public final class Board extends Entity {
	public ImageEntity cursor; 

	public Board() {
		width = Game.screenWidth;
		height = Game.screenHeight;
		cursor = new ImageEntity(
			Game.loadSprite(Game.SPRITE_BACKGROUND)
		);
	}

	public final void register() {
		Game.stage.addChild(this, cursor);
	}

	public final void setPosition(int newx, int newy) {
        super.setPosition(newx, newy);
        // Moving re-reads the screen size, so a reposition also picks up a changed screen.
        layout();		
	}
    
	public final void layout() {
		width = Game.screenWidth;
		height = Game.screenHeight;
		cursor.setWidth(Game.screenWidth);
		cursor.setHeight(Game.screenHeight);
	}

	public final void clear() {
        super.clear();
	}
}
