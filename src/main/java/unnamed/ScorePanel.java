/*
 * Shows a header and a dotted number taken from Game.turnCount, with a bar segment, two end caps,
 * a star and an arrow icon. The constructor derives baseScore from how many grid entries have kind
 * 2, seeds turnCount if it is zero, and may start a countdown. tick then lowers turnCount by
 * bonusStep until it reaches baseScore; after that it adds a random amount each time bonusTimer
 * runs out. bonusStep and Game.turnCount are static and shared, so they carry over to panels built
 * later.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ScorePanel extends Widget2 {

    /** Header label. */
    public TextLabel headerLabel;

    /** Score label. */
    public TextLabel scoreLabel;

    /** Left icon. */
    public Picture leftIcon;

    /** Right icon. */
    public Picture rightIcon;

    /** The middle bar segment. */
    public Picture progressBar;

    /** The star icon. */
    public Picture coinIcon;

    /** The increment arrow. */
    public Picture bonusIcon;

    /** Amount subtracted from the score per tick. */
    public static int bonusStep;

    /** The base score. */
    public int baseScore;

    /** Time left before next increase. */
    public int bonusTimer;

    public ScorePanel() {
        posX = 0;
        posY = 0;

        /* Count the grid entries of kind 2. */
        int count = 0;
        // Every grid cell must be non-null. A count of 36 makes baseScore 1; otherwise each cell
        // short of 36 adds 20000 plus a random part, so a count of 30 gives 120000 plus a random
        // amount.
        for (int i = 0; i < Game.petGrid.length; i++) {
            for (int j = 0; j < Game.petGrid[i].length; j++) {
                if (Game.petGrid[i][j].kind == 2) {
                    count++;
                }
            }
        }

        /* Derive the base score from the count. */
        baseScore = count == 36
                ? 1
                : (36 - count)
                * 20000 + Game.randomInt(10000);

        /* Initialize the score if it is not set yet. */
        if (Game.turnCount == 0) {
            // A zero turnCount means it is unset, so it starts at least 10000 above baseScore and
            // any old countdown step is cleared.
            Game.turnCount = baseScore + 10000 + Game.randomInt(10000);
            bonusStep = 0;
        }

        /* Count down if the selected entry has kind 2. */
        if (bonusStep == 0 && Game.selectedPet != null
                && Game.selectedPet.kind == 2) {
            // The step is one fiftieth of the gap, so about 50 ticks close it: 135000 - 120000 =
            // 15000 gives a step of 300. A gap under 50, or a negative one, is raised to a step of
            // 1.
            bonusStep = (Game.turnCount - baseScore) / 50;
            if (bonusStep < 1) {
                bonusStep = 1;
            }
        }

        /* Construct score elements. */
        headerLabel = new TextLabel(StringTable2.getString(100));
        scoreLabel = new TextLabel(formatScore());
        Sprite sprite = Game.getSprite(Game.timebarSprite);
        leftIcon = new Picture(sprite, 3, 0);
        // The middle bar segment is as wide as the header label, and frames 3 and 5 of the same
        // sheet form its end caps.
        progressBar = new Picture(sprite, 4, 0, headerLabel.width, sprite.getHeight());
        rightIcon = new Picture(sprite, 5, 0);
        coinIcon = new Picture(Game.getSprite(Game.rankStarImage));
        bonusIcon = new Picture(Game.getSprite(Game.rankArrowSprite));
        // The arrow shows frame 0 while a countdown is running and frame 1 otherwise.
        bonusIcon.setFrame(bonusStep > 0 ? 0 : 1);
        bonusTimer = 150 + Game.randomInt(100);
    }

    public final void addSprites() {
        Game.screenManager.addSprite(leftIcon);
        Game.screenManager.addSprite(progressBar);
        Game.screenManager.addSprite(rightIcon);
        Game.screenManager.addSprite(coinIcon);
        Game.screenManager.addSprite(bonusIcon);
        Game.screenManager.addSprite(headerLabel);
        Game.screenManager.addSprite(scoreLabel);
    }

    public final void removeSprites() {
        Game.screenManager.removeSprite(leftIcon);
        Game.screenManager.removeSprite(progressBar);
        Game.screenManager.removeSprite(rightIcon);
        Game.screenManager.removeSprite(coinIcon);
        Game.screenManager.removeSprite(bonusIcon);
        Game.screenManager.removeSprite(headerLabel);
        Game.screenManager.removeSprite(scoreLabel);
    }

    /** Updates the displayed score. */
    public final void tick() {
        boolean changed = false;

        if (bonusStep > 0) {
            Game.turnCount -= bonusStep;
            // The countdown stops exactly at baseScore and restarts the bonus timer, so the random
            // increases only begin once it has settled.
            if (Game.turnCount < baseScore) {
                Game.turnCount = baseScore;
                bonusStep = 0;
                bonusTimer = 150 + Game.randomInt(100);
            }
            changed = true;
        } else if (baseScore > 1) {
            // The bonus branch is skipped when baseScore is 1.
            bonusTimer--;
            if (bonusTimer <= 0) {
                Game.turnCount += Game.randomInt(100);
                bonusTimer = 150 + Game.randomInt(100);
                bonusIcon.setFrame(1);
                changed = true;
            }
        }

        // The new text may change the label's width, so the label is centred under the header
        // again and the arrow is moved to its new right edge.
        if (changed) {
            scoreLabel.setText(formatScore());
            scoreLabel.setPosition(headerLabel.posX + headerLabel.width / 2 - scoreLabel.width / 2,
                    headerLabel.posY + headerLabel.height);
            bonusIcon.setPosition(scoreLabel.posX + scoreLabel.width + bonusIcon.width / 2,
                    scoreLabel.posY + scoreLabel.height / 2 - bonusIcon.height / 2);

        }
    }

    /** Formats the score and returns it as a string. */
    private static String formatScore() {
        // A dot goes before the last three digits only: 135000 becomes "135.000", 1234567 becomes
        // "1234.567" and 999 stays as it is.
        String score = String.valueOf(Game.turnCount);
        if (score.length() > 3) {
            String left = score.substring(0, score.length() - 3);
            String right = score.substring(score.length() - 3);
            score = left.concat(".").concat(right);
        }
        return score;
    }

    public final void layout() {
        headerLabel.setPosition(Game.centerX - headerLabel.width / 2, 5);
        scoreLabel.setPosition(headerLabel.posX + headerLabel.width / 2 - scoreLabel.width / 2,
                headerLabel.posY + headerLabel.height);
        // The bar is placed from the score label, and both end caps and the star are placed from
        // the bar, so this order matters.
        progressBar.setPosition(scoreLabel);

        leftIcon.setPosition(progressBar.posX - leftIcon.width, progressBar.posY);
        rightIcon.setPosition(progressBar.posX + progressBar.width, progressBar.posY);

        // The star is centred on the left cap's left edge and on the bar's top edge.
        coinIcon.setPosition(leftIcon.posX - coinIcon.width / 2,
                progressBar.posY - coinIcon.height / 2);

        bonusIcon.setPosition(scoreLabel.posX + scoreLabel.width + bonusIcon.width / 2,
                scoreLabel.posY + scoreLabel.height / 2 - bonusIcon.height / 2);
    }

}
