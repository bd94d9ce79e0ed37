/*
 * Builds a screen of a full background, an icon, a two-row menu and two bottom corner buttons,
 * then places them for the current orientation. The constructor creates every child and attaches
 * their messages. register adds them to the stage, sends all four arrow keys to the menu and the
 * softkey to the right button. layout fits the menu into the space left by the title, icon and
 * buttons; clear only drops the references.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Panel2 extends Entity {
	public Board board;
	public ImageEntity icon;
	public Menu menu;
	public Paddle leftButton;
	public Paddle rightButton;

	public Panel2() {
		board = new Board();
  		menu = new Menu((byte)2);
		Sprite navigator = Game.loadSprite(Game.SPRITE_NAVIGATOR);
  		// The first row's toggle starts from the current sound setting and posts message 26 with
  		// false or true; the row itself gets no message.
  		menu.addItem(
			new ScoreLabel(GameTexts.getText(10)),
			new ToggleButton(navigator, 8, 0, 7, 0, 
                new Message((short)26, new Boolean(false)),
                new Message((short)26, new Boolean(true)),
                Game.soundEnabled
            ),
			null
		);
  		menu.addItem(new ScoreLabel(GameTexts.getText(11)),
			new Paddle(navigator, 1),
			new Message((short)34));
		leftButton = new Paddle(
			Game.loadSprite(Game.SPRITE_BUTTON),
			0
		);
        leftButton.onTap = new Message((short)2);
		rightButton = new Paddle(
			Game.loadSprite(Game.SPRITE_BUTTON),
			2
		);
        rightButton.onShow = new Message((short)22);
        rightButton.onTap = new Message((short)8);
		icon = new ImageEntity(Game.loadSprite(Game.SPRITE_ICON));
	}

	public final void register() {
		Game.stage.add(board);
		Game.stage.add(icon);
		Game.stage.add(menu);
		Game.stage.add(leftButton);
		Game.stage.add(rightButton);
        Game.stage.upTarget = menu;
        Game.stage.downTarget = menu;
        Game.stage.leftTarget = menu;
        Game.stage.rightTarget = menu;
        Game.stage.softkeyTarget = rightButton;
	}

	public final void layout() {
		board.setWidth(Game.screenWidth);
		board.setHeight(Game.screenHeight);
		// Orientation 0 stacks the icon centered above the menu; otherwise the icon sits top right
		// and the menu width also subtracts the icon width.
		if (Game.orientation == 0) {
			icon.setPosition(Game.screenCenterX - (icon.width / 2), 0);
			menu.setPosition(
                (menu.frame.getTileSize()) * 2,
                menu.title.height + icon.height
            );
			menu.setWidth(
                Game.screenWidth - (menu.frame.getTileSize()) * 4
            );
			// Example: screen height 320, title 20, icon 40, button 30 and tile 8 give a menu
			// height of 320-20-40-30-16 = 214.
			menu.setHeight(
				Game.screenHeight - 
				menu.title.height - 
				icon.height - 
				leftButton.height - 
				(menu.frame.getTileSize()) * 2 
			);
		} else {
			icon.setPosition(Game.screenWidth - icon.width, 0);
			menu.setPosition(
                (menu.frame.getTileSize()) * 2 - (menu.frame.getTileSize()/2),
                menu.title.height + (menu.frame.getTileSize()/2)
            );
			menu.setWidth(
                Game.screenWidth - icon.width - (menu.frame.getTileSize() * 2 + (menu.frame.getTileSize()/2))
            );
			menu.setHeight(
				Game.screenHeight - 
				menu.title.height - 
				(menu.frame.getTileSize()) * 2 -
				leftButton.height
			);
		}
		leftButton.setPosition(
			0,
			Game.screenHeight - leftButton.height
		);
		rightButton.setPosition(
			Game.screenWidth - rightButton.width,
			Game.screenHeight - rightButton.height
		);
	}

	public final void clear() {
		board = null;
		icon = null;
		menu = null;
		leftButton = null;
		rightButton = null;
	}

}
