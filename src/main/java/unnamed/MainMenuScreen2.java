/*
 * Builds the main menu screen: a backdrop, a title picture, a CarouselMenu with id 0, and two
 * softkeys. The constructor chooses which menu rows exist, so the row count is between 5 and 7.
 * Because the menu restores its saved index by id, a change in row count can leave that index
 * clamped to the last row. layout places everything for orientation 0 or for the other
 * orientation, and attach hands most navigation keys to the menu.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class MainMenuScreen2
extends Widget2
{
  public FrameScreen backdrop = new FrameScreen();
  
  public CarouselMenu menu;
  
  public AnimatedSprite leftButton;
  public AnimatedSprite rightButton;
  
  public MainMenuScreen2()
  {
    menu = new CarouselMenu((byte)0);
    
    Sprite sheet = Engine.getSprite(Engine.menuIconsSprite);
    // This row is added only when Engine.gmgEnabled is set and Engine.moreGamesLinks is not empty.
    if ((Engine.gmgEnabled) && (Engine.moreGamesLinks.size() != 0)) {
      menu.addItem(new TextLabel(StringTable2.get(3)), new AnimatedSprite(sheet, 0), new Command((short)28));
    }
    // The row built from string 5 with icon frame 2 is always present, but its command depends on
    // Engine.hasMoves(). With moves, it is preceded by an extra row built from string 4.
    if (Engine.hasMoves()) {
      menu.addItem(new TextLabel(StringTable2.get(4)), new AnimatedSprite(sheet, 1), new Command((short)19, new Command[] { new Command((short)42), new Command((short)38) }));
      
      menu.addItem(new TextLabel(StringTable2.get(5)), new AnimatedSprite(sheet, 2), new Command((short)45));
    } else {
      menu.addItem(new TextLabel(StringTable2.get(5)), new AnimatedSprite(sheet, 2), new Command((short)19, new Command[] { new Command((short)36), new Command((short)38) }));
    }
    menu.addItem(new TextLabel(StringTable2.get(6)), new AnimatedSprite(sheet, 5), new Command((short)32));
    
    menu.addItem(new TextLabel(StringTable2.get(7)), new AnimatedSprite(sheet, 3), new Command((short)37));
    
    menu.addItem(new TextLabel(StringTable2.get(8)), new AnimatedSprite(sheet, 4), new Command((short)35));
    
    menu.addItem(new TextLabel(StringTable2.get(9)), new AnimatedSprite(sheet, 8), new Command((short)23));
    
    leftButton = new AnimatedSprite(Engine.getSprite(Engine.softkeysSprite), 0);
    // The left softkey gets only an alternate command; the right one also posts type 23, which is
    // the same command as the last menu row.
    leftButton.altCommand = new Command((short)2);
    
    rightButton = new AnimatedSprite(Engine.getSprite(Engine.softkeysSprite), 2);
    rightButton.command = new Command((short)23);
    rightButton.altCommand = new Command((short)8);
    
    title = new Picture(Engine.getSprite(Engine.splashTitleImage));
  }
  
  public Picture title;
  
  public final void attach()
  {
    Engine.screenManager.add(backdrop);
    Engine.screenManager.add(title);
    Engine.screenManager.add(menu);
    Engine.screenManager.add(leftButton);
    Engine.screenManager.add(rightButton);
    
    // Left, up, down and fire all go to the menu, and only the right key goes to the right
    // softkey.
    Engine.screenManager.leftKeyTarget = menu;
    Engine.screenManager.upKeyTarget = menu;
    Engine.screenManager.downKeyTarget = menu;
    Engine.screenManager.fireKeyTarget = menu;
    Engine.screenManager.rightKeyTarget = rightButton;
  }
  
  public final void layout()
  {
    if (Engine.orientation == 0)
    {
      title.setPosition(Engine.centerX - title.width / 2, 0);
      
      // Margins are multiples of menu.background.getWidth(). The top leaves room for the title and
      // for prevArrow, which CarouselMenu draws one arrow height above the menu.
      menu.setPosition(menu.background.getWidth() * 2, title.height + menu.prevArrow.height);
      menu.setWidth(Engine.screenWidth - menu.background.getWidth() * 4);
      // The height subtracts the title, the arrow above, the softkey row and two margin units, so
      // the arrow below the menu still fits above the softkeys.
      menu.setHeight(Engine.screenHeight - title.height - menu.prevArrow.height - leftButton.height - menu.background.getWidth() * 2);
    }
    else
    {
      // In the other orientation the title is aligned to the right edge, and the menu takes the
      // width left of it, less margins.
      title.setPosition(Engine.screenWidth - title.width, 0);
      
      menu.setPosition(menu.background.getWidth() * 2 - menu.background.getWidth() / 2, menu.prevArrow.height + menu.background.getWidth() / 2);
      
      menu.setWidth(Engine.screenWidth - title.width - menu.background.getWidth() * 2 - menu.background.getWidth() / 2);
      menu.setHeight(Engine.screenHeight - menu.prevArrow.height - menu.background.getWidth() * 2 - leftButton.height);
    }
    leftButton.setPosition(0, Engine.screenHeight - leftButton.height);
    rightButton.setPosition(Engine.screenWidth - rightButton.width, Engine.screenHeight - rightButton.height);
  }
  
  public final void release()
  {
    backdrop = null;
    title = null;
    menu = null;
    leftButton = null;
    rightButton = null;
  }
}
