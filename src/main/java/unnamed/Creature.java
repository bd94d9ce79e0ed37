package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Creature extends Widget2 {

    /** Creature kinds that match with any other kind. */
    static final byte SILVER = 6;
    static final byte GOLD = 7;
    
    /** Creature states. */
    static final byte IDLE0 = 0;
    static final byte IDLE1 = 1;
    static final byte MOVING = 2;
    static final byte HIT1 = 3;
    static final byte HIT2 = 4;
    static final byte STATIC = 5;

    /** Animation frame sequence for each creature kind. */
    public static byte[][] frameTable = {
        { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
          3, 3, 2, 2, 1, 1, 0, 0, 0, 0,
          0, 0 },
        { 5, 5, 6, 6, 7, 7, 8, 8, 9, 9,
          8, 8, 7, 7, 6, 6, 5, 5, 5, 5,
          5, 5 },
        { 10, 10, 11, 11, 12, 12, 13, 13, 14, 14,
          13, 13, 12, 12, 11, 11, 10, 10, 10, 10,
          10, 10 },
        { 15, 15, 16, 16, 17, 17, 18, 18, 19, 19,
          18, 18, 17, 17, 16, 16, 15, 15, 15, 15,
          15, 15 },
        { 20, 20, 21, 21, 22, 22, 23, 23, 24, 24,
          23, 23, 22, 22, 21, 21, 20, 20, 20, 20,
          20, 20 },
        { 25, 25, 26, 26, 27, 27, 28, 28, 29, 29,
          28, 28, 27, 27, 26, 26, 25, 25, 25, 25,
          25, 25 },
        { 30, 30, 30, 30, 31, 31, 32, 32, 32, 32,
          31, 31 },
        { 30, 30, 30, 30, 33, 33, 34, 34, 34, 34,
          33, 33 }
    };

    /** Number of creatures currently moving. */
    public static byte settledCount;

    /** Number of dying creatures. */
    public static byte dyingCount;

    /** Sprite for the creature's image. */
    public Sprite sprite;

    /** Sprite for the fade effect when a match is made. */
    public Picture effect;

    /** Sprite for the burst effect when a match is made. */
    public Picture burst;

    /** The creature kind. */
    public byte kind;

    /** The current creature image frame. */
    public byte frame;

    /** Sprite timer. */
    public byte timer;

    /** The current state. */
    public byte state;

    /** Target coordinates. */
    public short targetX, targetY;

    public static byte[] effectFrames = { 8, 9, 10, 11, 4, 5, 6, 7 };
    public static byte[] burstFrames = { 0, 1, 2, 3, 4, 5, 6, 7 };

    /** The creature move step. */
    public static int moveStep = 0;

    public Creature(Sprite sprite, int type) {
        this.sprite = sprite;
        this.width = sprite.getWidth();
        this.height = sprite.getHeight();
        kind = (byte) type;

        // Compute the shared move step once
        if (moveStep == 0) {
            moveStep = Game.identity(5);
        }
    }

    public final void setState(byte state) {

        // Don't do anything if already in this state
        if (this.state == state) {
            return;
        }

        // Otherwise initialize variables
        this.state = state;
        switch (this.state) {

            // Idle
            case IDLE0:
                frame = 0;
                relayout();
                break;

            case IDLE1:
                frame = 0;
                break;

            // Moving
            case MOVING:

                // Make the creature visible
                setVisible(true);
                settledCount++;
                frame = 0;
                break;

            // Hit
            case HIT1:
                frame = 0;
                if (effect == null) {
                    dyingCount++;
                    timer = (byte) (-Game.randomInt(4) - 1);
                    effect = new Picture(Game.getSprite(Game.matchEffectSprite));
                    effect.setPosition(posX, posY);
                    effect.setVisible(false);
                    Game.screenManager.addSprite(effect);
                }
                break;

            // Hit 2
            case HIT2:
                frame = 0;
                if (effect == null) {
                    dyingCount++;
                    timer = (byte) (-Game.randomInt(4) - 1);
                    effect = new Picture(Game.getSprite(Game.matchEffectSprite));
                    effect.setPosition(posX, posY);
                    effect.setVisible(false);
                    Game.screenManager.addSprite(effect);
                }
                break;
        }

    }

    public final void moveBy(int x, int y) {
        super.moveBy(x, y);
        if (effect != null) {
            effect.moveBy(x, y);
        }
        if (burst != null) {
            burst.moveBy(x, y);
        }
        targetX += x;
        targetY += y;
    }

    public final void setTarget(int x, int y) {
        targetX = (short) x;
        targetY = (short) y;
    }

    /**
     * Returns true if this creature matches the given one.
     */
    public final boolean isCompatibleWith(final Creature other) {
        return this.kind == other.kind || this.isFlying() || other.isFlying();
    }

    /**
     * Returns <code>true</code> if the creature can match with any other
     * creature type.
     */
    public final boolean isFlying() {
        return kind == SILVER || kind == GOLD;
    }

    /**
     * Returns if the creature is currently dying.
     */
    public final boolean isDying() {
        return state == HIT1 || state == HIT2;
    }

    /**
     * Converts a score amount based on the creature kind.
     */
    public final int scaleByKind(int score) {
        if (kind == SILVER) {
            score *= 2;
        } else if (kind == GOLD) {
            score *= 3;
        }
        return score;
    }

    /** Advances the creature's state. */
    public final void tick() {

        // If we're paused, do absolutely nothing
        if (ExitScreen.paused) {
            return;
        }

        // Animate hit burst
        if (burst != null) {
            if (burst.frame < 7) {
                burst.setFrame(burst.frame + 1);
            } else {
                Game.screenManager.removeSprite(burst);
                burst.release();
                burst = null;
            }
        }

        // Don't do anything else if frozen
        if (ExitScreen.suspended) {
            return;
        }

        // Continue state
        switch (state) {

            // Initialization
            case IDLE0:
                if (isFlying()) {
                    state = IDLE1;
                }
                break;

            // Animate when idle
            case IDLE1:
                frame++;
                if (frame == frameTable[kind].length) {
                    frame = 0;
                }
                relayout();
                break;

            // Move to target when necessary
            case MOVING:
                int x = posX, y = posY;
                int move = moveStep;

                // Move horizontally
                if (posX < targetX) {
                    x += move;
                    if (x > targetX) {
                        x = targetX;
                    }
                } else if (posX > targetX) {
                    x -= move;
                    if (x < targetX) {
                        x = targetX;
                    }
                }

                // Move vertically
                if (posY < targetY) {
                    y += move;
                    if (y > targetY) {
                        y = targetY;
                    }
                } else if (posY > targetY) {
                    y -= move;
                    if (y < targetY) {
                        y = targetY;
                    }
                }

                // Have we arrived? Change state if necessary
                if (posX == x && posY == y) {
                    setState(IDLE0);
                    settledCount--;
                } else {
                    setPosition(x, y);
                }
                break;

            // Animate when hit
            case HIT2:
                timer++;
                if (timer == 0) {
                    effect.setVisible(true);
                }
                if (timer > 0 && timer < 8) {
                    effect.setFrame(burstFrames[timer]);
                }
                if (timer == 5) {
                    setVisible(false);

                    // Add burst sprite to screen
                    if (burst == null) {
                        burst = new Picture(Game.getSprite(Game.explosionSprite));
                        burst.setPosition(posX + width / 2 - burst.width / 2
                                + (Game.randomNext() % 10), posY + height / 2
                                - burst.height / 2 + Game.randomNext() % 10);
                        Game.screenManager.addSprite(burst);
                    }
                }
                if (timer == 8) {
                    Game.screenManager.removeSprite(effect);
                    effect.release();
                    effect = null;
                    setState(STATIC);
                    dyingCount--;
                }
                break;

            // Animate when hit
            case HIT1:
                timer++;
                if (timer == 0) {
                    effect.setVisible(true);
                }
                if (timer > 0 && timer < 8) {
                    effect.setFrame(effectFrames[timer]);
                }
                if (timer == 5) {
                    setVisible(false);

                    // Add burst sprite to screen
                    if (burst == null) {
                        burst = new Picture(Game.getSprite(Game.explosionSprite));
                        burst.setPosition(posX + width / 2 - burst.width / 2
                                + (Game.randomNext() % Game.identity(10)), posY + height / 2
                                - burst.height / 2 + Game.randomNext() % Game.identity(10));
                        Game.screenManager.addSprite(burst);
                    }
                }
                if (timer == 8) {
                    Game.screenManager.removeSprite(effect);
                    effect.release();
                    effect = null;
                    setState(STATIC);
                    dyingCount--;
                }
                break;

        }

    }

    public final void paint(Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(posX, posY, width, height);
        sprite.setFrame(frameTable[kind][frame]);
        sprite.setTransform(Sprite.TRANS_NONE);
        sprite.setPosition(posX, posY);
        sprite.paint(g);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /** Releases the references held by the creature. */
    public final void release() {
        super.release();
        sprite = null;
    }
}
