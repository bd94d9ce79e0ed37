/*
 * Drives a counter held in Game.score toward a threshold set by how many tile-grid
 * cells have state 2, and shows it as dotted text inside a bar built from sprite pieces. The
 * constructor picks the threshold and, when a selected cell has state 2, a per-update drain step.
 * After that, each update either drains the counter down to the threshold or, once idle, adds
 * small random bonuses on a timer. Whenever the value changes, the text and the arrow are laid out
 * again.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class CountdownHud extends Widget {
	public WrappedText titleLabel;
	public WrappedText valueLabel;
	public SpriteView leftIcon;
	public SpriteView rightIcon;
	public SpriteView centerIcon;
	public SpriteView starIcon;
	public SpriteView rankArrow;
	/**
	 * Static, so a drain in progress carries over to a new HUD instance; zero means not draining.
	 */
	public static int drainStep = 0;
	public int threshold;
	public int bonusTimer;
	public CountdownHud() {
		this.x = 0;
		this.y = 0;
		int count = 0;

		for (int row = 0; row < Game.tiles.length; ++row) {
			for (int col = 0; col < Game.tiles[row].length; ++col) {
				if (Game.tiles[row][col].state == 2) {
					++count;
				}
			}
		}

		// A full grid of 36 gives threshold 1; otherwise each missing cell adds 20000, e.g. 30
		// cells give 120000 plus randomInt(10000).
		this.threshold = count == 36 ? 1 : (36 - count) * 20000 + Game.randomInt(10000);
		if (Game.score == 0) {
			// A zero counter is seeded above the threshold so there is something to drain.
			Game.score = this.threshold + 10000 + Game.randomInt(10000);
			drainStep = 0;
		}

		if (drainStep == 0 && Game.selectedTile != null
				&& Game.selectedTile.state == 2) {
			int step;
			// Sized so the drain reaches the threshold in about 50 updates, e.g. 135000 against
			// 120000 drains 300 per update; never less than 1.
			drainStep = ((step = (Game.score - this.threshold) / 50) < 1) ? 1 : step;
		}

		this.titleLabel = new WrappedText(StringTable.getString(101));
		this.valueLabel = new WrappedText(formatScore());
		Sprite sheet = Game.getSprite(Game.timebarSprite);
		this.leftIcon = new SpriteView(sheet, 3, Sprite.TRANS_NONE);
		this.centerIcon = new SpriteView(sheet, 4, Sprite.TRANS_NONE, this.titleLabel.width, sheet.getHeight());
		this.rightIcon = new SpriteView(sheet, 5, Sprite.TRANS_NONE);
		this.starIcon = new SpriteView(Game.getSprite(Game.rankStar));
		this.rankArrow = new SpriteView(Game.getSprite(Game.rankArrowSprite));
		// Frame 0 while a drain is running, frame 1 otherwise.
		this.rankArrow.setFrame((drainStep > 0) ? 0 : 1);
		this.bonusTimer = 150 + Game.randomInt(100);
	}

	public final void onShow() {
		Game.renderer.addSprite(this.leftIcon);
		Game.renderer.addSprite(this.centerIcon);
		Game.renderer.addSprite(this.rightIcon);
		Game.renderer.addSprite(this.starIcon);
		Game.renderer.addSprite(this.rankArrow);
		Game.renderer.addSprite(this.titleLabel);
		Game.renderer.addSprite(this.valueLabel);
	}

	public final void onHide() {
		Game.renderer.removeSprite(this.leftIcon);
		Game.renderer.removeSprite(this.centerIcon);
		Game.renderer.removeSprite(this.rightIcon);
		Game.renderer.removeSprite(this.starIcon);
		Game.renderer.removeSprite(this.rankArrow);
		Game.renderer.removeSprite(this.titleLabel);
		Game.renderer.removeSprite(this.valueLabel);
	}

	public final void update() {
		boolean changed = false;
		if (drainStep > 0) {
			Game.score -= drainStep;
			// The last step may overshoot, so the counter is clamped to the threshold and the
			// bonus timer restarts.
			if (Game.score < this.threshold) {
				Game.score = this.threshold;
				drainStep = 0;
				this.bonusTimer = 150 + Game.randomInt(100);
			}

			changed = true;
		} else if (this.threshold > 1) {
			--this.bonusTimer;
			if (this.bonusTimer <= 0) {
				Game.score += Game.randomInt(100);
				this.bonusTimer = 150 + Game.randomInt(100);
				this.rankArrow.setFrame(1);
				changed = true;
			}
		}

		if (changed) {
			this.valueLabel.setText(formatScore());
			// Re-centred under the title because the text width changes with the value.
			this.valueLabel.setPosition(
					this.titleLabel.x + this.titleLabel.width / 2 - this.valueLabel.width / 2,
					this.titleLabel.y + this.titleLabel.height);
			this.rankArrow.setPosition(this.valueLabel.x + this.valueLabel.width + this.rankArrow.width / 2,
					this.valueLabel.y + this.valueLabel.height / 2 - this.rankArrow.height / 2);
		}

	}

	// Inserts a dot before the last three digits.
	private static String formatScore() {
		String text;
		// Only one dot is inserted: 12345 becomes "12.345" and 1234567 becomes "1234.567"; three
		// digits or fewer stay unchanged.
		if ((text = String.valueOf(Game.score)).length() > 3) {
			String head = text.substring(0, text.length() - 3);
			String tail = text.substring(text.length() - 3);
			text = head.concat(".").concat(tail);
		}

		return text;
	}

	public final void reset() {
		// Order matters: each piece is placed from the one before, going title, value, centre bar,
		// left and right caps, then the icons.
		this.titleLabel.setPosition(Game.centerX - this.titleLabel.width / 2, 5);
		this.valueLabel.setPosition(this.titleLabel.x + this.titleLabel.width / 2 - this.valueLabel.width / 2,
				this.titleLabel.y + this.titleLabel.height);
		this.centerIcon.centerOn(this.valueLabel);
		this.leftIcon.setPosition(this.centerIcon.x - this.leftIcon.width, this.centerIcon.y);
		this.rightIcon.setPosition(this.centerIcon.x + this.centerIcon.width, this.centerIcon.y);
		this.starIcon.setPosition(this.leftIcon.x - this.starIcon.width / 2,
				this.centerIcon.y - this.starIcon.height / 2);
		this.rankArrow.setPosition(this.valueLabel.x + this.valueLabel.width + this.rankArrow.width / 2,
				this.valueLabel.y + this.valueLabel.height / 2 - this.rankArrow.height / 2);
	}
}
