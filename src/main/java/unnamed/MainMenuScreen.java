/*
 * Main menu page made of a frame header, a title logo, a carousel menu of four items, and back and
 * next softkeys. Each item pairs a string-table label with an icon and a composite command holding
 * two child commands. The items differ only in their label and in the byte payload of the first
 * child. attach makes the menu the target for primary, secondary and both soft-key inputs, while
 * the next button takes the action input. layout places everything for the current orientation.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class MainMenuScreen extends Widget2
{
	public FrameScreen header = new FrameScreen();
	public Picture logo;
	public CarouselMenu menu = new CarouselMenu((byte) 3);
	public AnimatedSprite backButton;
	public AnimatedSprite nextButton;

	public MainMenuScreen()
	{
		// All four item icons share frame 1 of the same icon sprite.
		Sprite sprites = Game.getSprite(Game.menuIconsSprite);

		menu.addItem(new TextLabel(StringBag.getString(12)), new AnimatedSprite(sprites, 1),
				new Command((short) 19, new Command[] {
						new Command((short) 21, new Byte((byte) 0)),
						new Command((short) 32)}));
		menu.addItem(new TextLabel(StringBag.getString(14)), new AnimatedSprite(sprites, 1),
				new Command((short) 19, new Command[] {
						new Command((short) 21, new Byte((byte) 2)),
						new Command((short) 32)}));
		menu.addItem(new TextLabel(StringBag.getString(17)), new AnimatedSprite(sprites, 1),
				new Command((short) 19, new Command[] {
						new Command((short) 21, new Byte((byte) 5)),
						new Command((short) 32)}));
		menu.addItem(new TextLabel(StringBag.getString(18)), new AnimatedSprite(sprites, 1),
				new Command((short) 19, new Command[] {
						new Command((short) 21, new Byte((byte) 6)),
						new Command((short) 32)}));

		backButton = new AnimatedSprite(Game.getSprite(Game.softkeysSprite), 0);
		backButton.altCommand = new Command((short) 2);
		nextButton = new AnimatedSprite(Game.getSprite(Game.softkeysSprite), 2);
		nextButton.command = new Command((short) 32);
		nextButton.altCommand = new Command((short) 8);

		logo = new Picture(Game.getSprite(Game.splashTitleImage));
	}

	public final void attach()
	{
		Game.screenManager.add(header);
		Game.screenManager.add(logo);
		Game.screenManager.add(menu);
		Game.screenManager.add(backButton);
		Game.screenManager.add(nextButton);
		Game.screenManager.primaryWidget = menu;
		Game.screenManager.secondaryWidget = menu;
		Game.screenManager.softKeyLeft = menu;
		Game.screenManager.softKeyRight = menu;
		Game.screenManager.actionWidget = nextButton;
	}

	public final void layout()
	{
		header.setWidth(Game.screenWidth);
		header.setHeight(Game.screenHeight);

		// Orientation 0 centres the logo at the top and fits the menu below it, with side margins
		// of twice the background frame count. For example, a frame count of 4 on a 240-pixel
		// screen gives x = 8 and width 224.
		if (Game.orientation == 0)
		{
			logo.setPosition(Game.centerX - logo.width/2, 0);
			menu.setPosition(menu.background.frameCount() * 2, logo.height + menu.prevArrow.height);
			menu.setWidth(Game.screenWidth - menu.background.frameCount() * 4);
			menu.setHeight(Game.screenHeight - logo.height - menu.prevArrow.height - backButton.height - menu.background.frameCount() * 2);
		}
		else
		{
			// Otherwise the logo sits at the top right, and the menu fills the width to its left.
			// The menu's height is measured from below the previous-arrow down to the softkeys.
			logo.setPosition(Game.screenWidth - logo.width, 0);
			menu.setPosition(menu.background.frameCount() * 2 - (menu.background.frameCount() / 2), menu.prevArrow.height + (menu.background.frameCount() / 2));
			menu.setWidth(Game.screenWidth - logo.width - menu.background.frameCount() * 2 - menu.background.frameCount() / 2);
			menu.setHeight(Game.screenHeight - menu.prevArrow.height - menu.background.frameCount() * 2 - backButton.height);
		}

		backButton.setPosition(0, Game.screenHeight - backButton.height);
		nextButton.setPosition(Game.screenWidth - nextButton.width, Game.screenHeight - nextButton.height);
	}

	public final void release()
	{
		header = null;
		logo = null;
		menu = null;
		backButton = null;
		nextButton = null;
	}
}
