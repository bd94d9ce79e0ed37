/*
 * Works as a two-state sprite button. The off state uses the inherited frame, transform and
 * command, and the on state uses its own fields. paint draws the frame of the current state, and
 * activate flips the state and posts the command that matches the new state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ToggleButton
extends AnimatedSprite
{
  public int onFrame;
  public int onTransform;
  public Command onCommand;
  public boolean on;
  
  public ToggleButton(Sprite sprite, int offFrame, int offTransform, int onFrame, int onTransform, Command offCommand, Command onCommand, boolean on)
  {
    super(sprite, offFrame, offTransform);
    
    this.onFrame = onFrame;
    this.onTransform = onTransform;
    command = offCommand;
    this.onCommand = onCommand;
    this.on = on;
  }
  
  public final void paint(Graphics g)
  {
    if (on)
    {
      sprite.setFrame(onFrame);
      sprite.setTransform(onTransform);
    }
    else
    {
      sprite.setFrame(frame);
      sprite.setTransform(transform);
    }
    sprite.setPosition(posX, posY);
    sprite.paint(g);
  }
  
  public final void activate()
  {
    // Starting from off, activate posts onCommand; starting from on, it posts the off command. The
    // constructor's initial state posts nothing.
    on = (!on);
    Engine.postEvent(on ? onCommand : command);
    invalidate();
  }
  
  public final void release()
  {
    super.release();
    onCommand = null;
  }
}
