/*
 * A button with two looks and two events. paint draws the on frame and transform while isOn is set
 * and the inherited frame and transform otherwise. Each pointer press flips isOn, posts the event
 * for the new state and asks for a repaint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ToggleSprite extends PatrolSprite {

    public int onFrame;
    public int onTransform;
    public Event onAction;
    public boolean isOn;

    public ToggleSprite(Sprite sprite, int frame, int transform, int onFrame, int onTransform, Event offAction, Event onAction, boolean isOn) {
        super(sprite, frame, transform);
        this.onFrame = onFrame;
        this.onTransform = onTransform;
        // The off event is kept in the inherited handler field; onAction holds the on event.
        this.handler = offAction;
        this.onAction = onAction;
        this.isOn = isOn;
    }

    public final void paint(Graphics g) {
        if (isOn) {
            sprite.setFrame(onFrame);
            sprite.setTransform(onTransform);
        } else {
            sprite.setFrame(frame);
            sprite.setTransform(transform);
        }
        sprite.setPosition(x, y);
        sprite.paint(g);
    }

    public final void onPointerDown() {
        isOn = !isOn;
        // Posts the event for the state just entered: turning on posts onAction, turning off posts
        // handler.
        Game.postEvent(isOn ? onAction : handler);
        invalidate();
    }

    public final void release() {
        super.release();
        onAction = null;
    }
}
