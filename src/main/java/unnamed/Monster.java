/*
 * A board piece of one of eight kinds that draws a frame from a sprite sheet and runs a small
 * state machine advanced once per update. State 0 is idle, and joker kinds pass from it to state
 * 1, which loops the kind's animation. State 2 steps toward a target at a speed shared by all
 * pieces. States 3 and 4 play a line effect, hide the piece and spawn an explosion, then move to
 * state 5. The static counters track how many pieces are moving or mid-effect, and moveBy carries
 * the effects and the target along with the piece.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Monster extends Widget {
    /**
     * Incremented when a piece enters state 2 and decremented when it arrives, so it counts the
     * pieces in motion across all monsters.
     */
    public static byte movingCount;
    /**
     * Incremented when state 3 or 4 creates the line effect, and decremented when that effect
     * finishes.
     */
    public static byte hitCount;
    public SpriteView effect;
    public SpriteView hitEffect;
    public Sprite sprite;
    public byte kind;
    /**
     * A position in frameTable[kind], not a sprite frame index.
     */
    public byte frame;
    /**
     * Effect timeline for states 3 and 4: it starts negative and counts up to 8.
     */
    public byte counter;
    public byte state;
    public short targetX;
    public short targetY;
    public static byte[][] frameTable;
    public static byte[] shortLineFrames;
    public static byte[] longLineFrames;
    // Movement step, shared by all monsters
    public static int speed = 0;
    static {
        // One row per kind, indexed by frame, giving the sprite frame to draw; rows 6 and 7, the
        // joker kinds, are shorter than the others.
        frameTable = new byte[][]{{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 3, 3, 2, 2, 1, 1, 0, 0, 0, 0, 0, 0}, {5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 8, 8, 7, 7, 6, 6, 5, 5, 5, 5, 5, 5}, {10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 13, 13, 12, 12, 11, 11, 10, 10, 10, 10, 10, 10}, {15, 15, 16, 16, 17, 17, 18, 18, 19, 19, 18, 18, 17, 17, 16, 16, 15, 15, 15, 15, 15, 15}, {20, 20, 21, 21, 22, 22, 23, 23, 24, 24, 23, 23, 22, 22, 21, 21, 20, 20, 20, 20, 20, 20}, {25, 25, 26, 26, 27, 27, 28, 28, 29, 29, 28, 28, 27, 27, 26, 26, 25, 25, 25, 25, 25, 25}, {30, 30, 30, 30, 31, 31, 32, 32, 32, 32, 31, 31}, {30, 30, 30, 30, 33, 33, 34, 34, 34, 34, 33, 33}};
        // Indexed by counter values 1 to 7; entry 0 is never read because counter 0 only reveals
        // the effect.
        shortLineFrames = new byte[]{8, 9, 10, 11, 4, 5, 6, 7};
        longLineFrames = new byte[]{0, 1, 2, 3, 4, 5, 6, 7};
    }

    public Monster(final Sprite sprite, final int kind) {
        this.sprite = sprite;
        this.width = sprite.getWidth();
        this.height = sprite.getHeight();
        this.kind = (byte)kind;
        // Only the first monster constructed sets speed; later ones reuse it.
        if(speed == 0) speed = Game.passThrough(5);
    }

    public final void setState(final byte newState) {
        // Re-entering the current state is ignored, so movingCount and hitCount are not counted
        // twice.
        if(this.state == newState) return;

        this.state = newState;
        switch(this.state) {
        case 0:
            this.frame = 0;
            this.invalidate();
            return;

        case 1:
            this.frame = 0;
            return;

        case 2:
            this.setVisible(true);
            movingCount++;
            this.frame = 0;
            return;

        case 3:
        case 4:
            this.frame = 0;
            // The effect is created only once, so a piece switching between states 3 and 4 does
            // not raise hitCount again.
            if(this.effect == null) {
                hitCount++;
                // Random negative start delays the effect by a few updates
                this.counter = (byte)(-Game.randomInt(4) - 1);
                this.effect = new SpriteView(Game.getSprite(Game.matchEffectSprite));
                // The effect starts at the piece's top-left corner and then follows it through
                // moveBy.
                this.effect.setPosition(this.x, this.y);
                this.effect.setVisible(false);
                Game.renderer.addSprite(this.effect);
            }
            return;

        default:
            return;
        }
    }

    /**
     * Moving the piece also moves its effects and its target, so a move in progress keeps the same
     * destination relative to the piece.
     */
    public final void moveBy(final int dx, final int dy) {
        super.moveBy(dx, dy);
        if(this.effect != null) this.effect.moveBy(dx, dy);
        if(this.hitEffect != null) this.hitEffect.moveBy(dx, dy);
        this.targetX += dx;
        this.targetY += dy;
    }

    public final void setTarget(int x, int y) {
        this.targetX = (short)x;
        this.targetY = (short)y;
    }

    /**
     * Two pieces match when they share a kind or either one is a joker, so a joker matches any
     * piece.
     */
    public final boolean matches(final Monster other) {
        if(this.kind != other.kind && !this.isJoker() && !other.isJoker()) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isJoker() {
        if(this.kind != 6 && this.kind != 7) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isHit() {
        if(this.state != 3 && this.state != 4) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Joker kind 6 doubles the value and kind 7 triples it, so 10 becomes 20 or 30.
     */
    public final int scaleByKind(final int value) {
        if(this.kind == 6) return value * 2;
        if(this.kind == 7) return value * 3;

        return value;
    }

    public final void update() {
        // Pausing stops everything, but being frozen only stops the state machine, so a running
        // explosion still plays out.
        if(GameState.paused) return;
        if(this.hitEffect != null) {
            // The explosion advances one frame per update through frame 7 and is removed on the
            // update after that.
            if(this.hitEffect.frame < 7) {
                this.hitEffect.setFrame(this.hitEffect.frame + 1);
            } else {
                Game.renderer.removeSprite(this.hitEffect);
                this.hitEffect.release();
                this.hitEffect = null;
            }
        }

        if(GameState.frozen) return;

        switch(this.state) {
        case 0:
            // Sets the field directly rather than calling setState; frame is already 0 from
            // entering state 0.
            if(this.isJoker()) this.state = 1;
            return;

        case 1:
            ++this.frame;
            // Wraps to the start of this kind's row, whose length differs between normal and joker
            // kinds.
            if(this.frame == frameTable[this.kind].length) this.frame = 0;
            this.invalidate();
            return;

        case 2: {
            int nextX = this.x;
            int nextY = this.y;
            // Step towards the target without overshooting it
            if(this.x < this.targetX ? (nextX += speed) > this.targetX : this.x > this.targetX && (nextX -= speed) < this.targetX) {
                // For example, x=10, target 22 and speed 5 give 15, then 20, then 25, which is
                // clamped to 22.
                nextX = this.targetX;
            }
            if(this.y < this.targetY ? (nextY += speed) > this.targetY : this.y > this.targetY && (nextY -= speed) < this.targetY) {
                nextY = this.targetY;
            }

            // Arrival is detected one update after the final step: the update that lands on the
            // target still moves, and the next one finds no change, goes idle and lowers
            // movingCount.
            if(this.x == nextX && this.y == nextY) {
                this.setState((byte)0);
                movingCount--;
                return;
            }

            this.setPosition(nextX, nextY);
            return;
        }

        case 3:
            // The timeline runs as follows: at 0 the effect is shown, from 1 to 7 it steps through
            // its frames, at 5 the piece hides and an explosion spawns, and at 8 control breaks
            // out to the cleanup.
            ++this.counter;
            if(this.counter == 0) this.effect.setVisible(true);
            if(this.counter > 0 && this.counter < 8) this.effect.setFrame(shortLineFrames[this.counter]);
            if(this.counter == 5) {
                this.setVisible(false);
                if(this.hitEffect == null) {
                    this.hitEffect = new SpriteView(Game.getSprite(Game.explosionSprite));
                    // The explosion is centred on the piece and jittered by nextRandom() %
                    // passThrough(10); Java's remainder keeps the sign of nextRandom, so the
                    // offset may be negative.
                    this.hitEffect.setPosition(this.x + this.width / 2 - this.hitEffect.width / 2 + Game.nextRandom() % Game.passThrough(10), this.y + this.height / 2 - this.hitEffect.height / 2 + Game.nextRandom() % Game.passThrough(10));
                    Game.renderer.addSprite(this.hitEffect);
                }
            }
            // break leaves the switch for the shared cleanup below; every other path returns.
            if(this.counter == 8) break;
            return;

        case 4:
            // Same timeline as state 3, but using longLineFrames.
            ++this.counter;
            if(this.counter == 0) this.effect.setVisible(true);
            if(this.counter > 0 && this.counter < 8) this.effect.setFrame(longLineFrames[this.counter]);
            if(this.counter == 5) {
                this.setVisible(false);
                if(this.hitEffect == null) {
                    this.hitEffect = new SpriteView(Game.getSprite(Game.explosionSprite));
                    this.hitEffect.setPosition(this.x + this.width / 2 - this.hitEffect.width / 2 + Game.nextRandom() % 10, this.y + this.height / 2 - this.hitEffect.height / 2 + Game.nextRandom() % 10);
                    Game.renderer.addSprite(this.hitEffect);
                }
            }
            if(this.counter == 8) break;
            return;

        default:
            return;
        }

        // The effect animation has finished
        Game.renderer.removeSprite(this.effect);
        this.effect.release();
        this.effect = null;
        // State 5 falls to the default branch of setState, and isHit is false again.
        this.setState((byte)5);
        hitCount--;
    }

    public final void paint(final Graphics graphics) {
        final int clipX = graphics.getClipX();
        final int clipY = graphics.getClipY();
        final int clipWidth = graphics.getClipWidth();
        final int clipHeight = graphics.getClipHeight();
        // Clips to the piece's own bounds while drawing, then restores the caller's clip.
        graphics.clipRect(this.x, this.y, this.width, this.height);
        this.sprite.setFrame(frameTable[this.kind][this.frame]);
        // The transform and position are set on every paint, so nothing from an earlier paint of
        // this Sprite carries over.
        this.sprite.setTransform(Sprite.TRANS_NONE);
        this.sprite.setPosition(this.x, this.y);
        this.sprite.paint(graphics);
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void release() {
        super.release();
        this.sprite = null;
    }
}
