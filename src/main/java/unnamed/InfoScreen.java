/*
 * Lays out a full-screen information view with a backdrop, a framed header built from string 21,
 * and two softkey buttons in the bottom corners. attach registers the parts and routes keys, and
 * layout sizes and places them against the current screen size.
 */
package unnamed;

public final class InfoScreen
extends Widget2
{
  public FrameScreen backdrop = new FrameScreen();
  
  public TextLabel header = new TextLabel(StringTable2.get(21));
  
  public AnimatedSprite leftButton;
  
  public AnimatedSprite rightButton;
  
  public InfoScreen()
  {
    header.createFrame();
    
    leftButton = new AnimatedSprite(Engine.getSprite(Engine.softkeysSprite), 0);
    rightButton = new AnimatedSprite(Engine.getSprite(Engine.softkeysSprite), 2);
    
    leftButton.command = new Command((short)19, new Command[] { new Command((short)36), new Command((short)38) });
    rightButton.command = new Command((short)22);
    
    leftButton.altCommand = new Command((short)7);
    rightButton.altCommand = new Command((short)8);
  }
  
  public final void attach()
  {
    Engine.screenManager.add(backdrop);
    Engine.screenManager.add(header);
    Engine.screenManager.add(leftButton);
    Engine.screenManager.add(rightButton);
    
    // The left and up keys both go to the left softkey, and the right key to the right one.
    Engine.screenManager.leftKeyTarget = leftButton;
    Engine.screenManager.upKeyTarget = leftButton;
    Engine.screenManager.rightKeyTarget = rightButton;
  }
  
  public final void layout()
  {
    backdrop.setWidth(Engine.screenWidth);
    backdrop.setHeight(Engine.screenHeight);
    
    leftButton.setPosition(0, Engine.screenHeight - leftButton.height);
    rightButton.setPosition(Engine.screenWidth - rightButton.width, Engine.screenHeight - rightButton.height);
    
    // The header spans the screen width minus half the left softkey width, and is revalidated
    // after its width changes.
    header.setWidth(Engine.screenWidth - leftButton.width / 2);
    header.revalidate();
  }
  
  public final void release()
  {
    backdrop = null;
    header = null;
    leftButton = null;
    rightButton = null;
  }
}
