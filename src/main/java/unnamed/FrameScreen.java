/*
 * Full-screen backdrop widget that keeps itself and its background picture sized to the screen.
 * When attached, it inserts the picture just ahead of itself in the manager's list, so the picture
 * paints first.
 */
package unnamed;

public final class FrameScreen extends Widget2
{
	public Picture background;

	public FrameScreen()
	{
		width = Game.screenWidth;
		height = Game.screenHeight;

		background = new Picture(Game.getSprite(Game.frameSprite));
	}

	public final void attach()
	{
		Game.screenManager.insertBefore(this, background);
	}

	public final void setPosition(final int x, final int y)
	{
		super.setPosition(x, y);
		layout();
	}

	public final void layout()
	{
		width = Game.screenWidth;
		height = Game.screenHeight;
		background.setWidth(Game.screenWidth);
		background.setHeight(Game.screenHeight);
	}

	public final void release()
	{
		super.release();
	}
}
