package unnamed;

public final class SplashScreen
extends Widget2
{
  public Picture logo;
  public Picture prompt;
  public Picture credit;
  public Picture title;
  public GradientBox background;
  public long startTime;
  
  public SplashScreen(Command cmd)
  {
    width = Engine.screenWidth;
    height = Engine.screenHeight;
    
    background = new GradientBox(0, 0, Engine.screenWidth, Engine.screenHeight, 2529732, 14939639, (byte)0);
    
    logo = new Picture(Engine.getSprite(Engine.splashTitleImage));
    prompt = new Picture(Engine.getSprite(Engine.splashHillsImage));
    credit = new Picture(Engine.getSprite(Engine.splashCityImage));
    title = new Picture(Engine.getSprite(Engine.splashCloudsImage));
    
    command = cmd;
    altCommand = cmd;
  }
  
  public final void attach()
  {
    Engine.screenManager.add(background);
    Engine.screenManager.add(prompt);
    Engine.screenManager.add(title);
    Engine.screenManager.add(credit);
    Engine.screenManager.add(logo);
    
    Engine.screenManager.leftKeyTarget = this;
    Engine.screenManager.upKeyTarget = this;
    Engine.screenManager.rightKeyTarget = this;
    
    startTime = System.currentTimeMillis();
  }
  
  public final void layout()
  {
    width = Engine.screenWidth;
    height = Engine.screenHeight;
    background.setPosition(0, 0);
    background.setWidth(Engine.screenWidth);
    background.setHeight(Engine.screenHeight);
    
    // Tile an odd number of times so the strip stays centred
    int w = prompt.spriteWidth();
    int repeat = 1 + Engine.screenWidth / w;
    if (repeat % 2 == 0) {
      repeat++;
    }
    prompt.setWidth(w * repeat);
    prompt.setPosition(Engine.centerX - prompt.width / 2, Engine.screenHeight - prompt.height);
    
    w = title.spriteWidth();
    repeat = 1 + Engine.screenWidth / w;
    if (repeat % 2 == 0) {
      repeat++;
    }
    title.setWidth(w * repeat);
    title.setPosition(Engine.centerX - title.width / 2, Engine.screenHeight / 4 - title.height / 2);
    
    logo.setPosition(Engine.centerX - logo.width / 2, Engine.screenHeight / 4 - logo.height / 2);
    
    credit.setPosition(Engine.centerX - credit.width / 2, Engine.screenHeight - credit.height);
  }
  
  public final void checkTimeout()
  {
    if (System.currentTimeMillis() - startTime > 45L * 100L) {
      Engine.postEvent(new Command((short)2));
    }
  }
  
  public final void release()
  {
    logo = null;
    prompt = null;
    title = null;
    credit = null;
    background = null;
  }
}
