/*
 * Help page built from a frame header, a text block and an OK softkey. The text joins eight
 * string-table entries with blank lines between them. attach registers the parts with the screen
 * manager and routes up, down and action input to the text and the button.
 */
package unnamed;

public final class HelpScreen extends Widget2
{
	public FrameScreen header = new FrameScreen();
	public AnimatedSprite okButton;
	public TextView helpText;

	public HelpScreen()
	{
		okButton = new AnimatedSprite(Game.getSprite(Game.softkeysSprite), 2);
		okButton.command = new Command((short) 22);
		okButton.altCommand = new Command((short) 8);

		helpText = new TextView(StringBag.getString(51) + "\n\n" +
								StringBag.getString(38) + "\n\n" +
								StringBag.getString(22) + "\n\n" +
								StringBag.getString(23) + "\n\n" +
								StringBag.getString(35) + "\n\n" +
								StringBag.getString(36) + "\n\n" +
								StringBag.getString(49) + "\n\n" +
								StringBag.getString(50), 1, 7);
	}

	public final void attach()
	{
		Game.screenManager.add(header);
		Game.screenManager.add(helpText);
		Game.screenManager.add(okButton);
		Game.screenManager.upTarget = helpText;
		Game.screenManager.downTarget = helpText;
		Game.screenManager.actionWidget = okButton;
	}

	public final void layout()
	{
		header.setWidth(Game.screenWidth);
		header.setHeight(Game.screenHeight);
		// Anchors the button to the bottom-right corner using its sprite-frame size.
		okButton.setPosition(Game.screenWidth - okButton.width, Game.screenHeight - okButton.height);
	}

	public final void release()
	{
		header = null;
		okButton = null;
		helpText = null;
	}
}
