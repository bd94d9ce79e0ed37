/*
 * Shows a title screen with a gradient backdrop, hills, clouds, a city and a logo, and posts event
 * 2 once more than 4.5 seconds have passed since onShow. The action passed to the constructor
 * becomes both handler and tapAction, and all pointer input is routed to this screen.
 */
package unnamed;

public final class SplashScreen extends Widget {
	public SpriteView titleLogo;

	public SpriteView hills;

	public SpriteView city;

	public SpriteView clouds;

	public GradientRect backdrop;

	public long startTime;

	public SplashScreen(Event action) {
		this.width = Game.screenWidth;
		this.height = Game.screenHeight;
		this.backdrop = new GradientRect(0, 0, Game.screenWidth, Game.screenHeight, 2529732, 14939639, (byte)0);
		this.titleLogo = new SpriteView(Game.getSprite(Game.splashTitle));
		this.hills = new SpriteView(Game.getSprite(Game.splashHills));
		this.city = new SpriteView(Game.getSprite(Game.splashCity));
		this.clouds = new SpriteView(Game.getSprite(Game.splashClouds));
		// Both the handler and the tap action get the same event.
		this.handler = action;
		this.tapAction = action;
	}

	public final void onShow() {
		Game.renderer.addSprite(this.backdrop);
		Game.renderer.addSprite(this.hills);
		Game.renderer.addSprite(this.clouds);
		Game.renderer.addSprite(this.city);
		Game.renderer.addSprite(this.titleLogo);
		Game.renderer.pointerDownTarget = this;
		Game.renderer.pointerUpTarget = this;
		Game.renderer.pointerDragTarget = this;
		// The start time is stamped here, so the delay counts from display rather than from
		// construction.
		this.startTime = System.currentTimeMillis();
	}

	public final void reset() {
		this.width = Game.screenWidth;
		this.height = Game.screenHeight;
		this.backdrop.setPosition(0, 0);
		this.backdrop.setWidth(Game.screenWidth);
		this.backdrop.setHeight(Game.screenHeight);
		int tileWidth = this.hills.spriteWidth();
		int tiles;
		// Odd tile count so the strip is centred on the screen.
		if ((tiles = 1 + Game.screenWidth / tileWidth) % 2 == 0) {
			++tiles;
		}

		this.hills.setWidth(tileWidth * tiles);
		// The hills strip is centred horizontally and rests on the bottom of the screen.
		this.hills.setPosition(Game.centerX - this.hills.width / 2, Game.screenHeight - this.hills.height);
		tileWidth = this.clouds.spriteWidth();
		if ((tiles = 1 + Game.screenWidth / tileWidth) % 2 == 0) {
			++tiles;
		}

		this.clouds.setWidth(tileWidth * tiles);
		// The clouds and the logo are both centred on a line a quarter of the way down the screen.
		this.clouds.setPosition(Game.centerX - this.clouds.width / 2, Game.screenHeight / 4 - this.clouds.height / 2);
		this.titleLogo.setPosition(Game.centerX - this.titleLogo.width / 2, Game.screenHeight / 4 - this.titleLogo.height / 2);
		// The city is centred horizontally and rests on the bottom of the screen, in front of the
		// hills.
		this.city.setPosition(Game.centerX - this.city.width / 2, Game.screenHeight - this.city.height);
	}

	public final void update() {
		// The check runs on every update call, so any call more than 4500 ms after onShow posts
		// event 2.
		if (System.currentTimeMillis() - this.startTime > 4500L) {
			Game.postEvent(new Event((short)2));
		}

	}

	/**
	 * Drops the references only; nothing is removed from the renderer here.
	 */
	public final void release() {
		this.titleLogo = null;
		this.hills = null;
		this.clouds = null;
		this.city = null;
		this.backdrop = null;
	}
}
