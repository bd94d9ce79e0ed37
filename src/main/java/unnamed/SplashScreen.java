package unnamed;

public final class SplashScreen extends Widget {
	public SpriteView titleLogo;

	public SpriteView bottomBar;

	public SpriteView footer;

	public SpriteView topBanner;

	public GradientRect backdrop;

	public long startTime;

	public SplashScreen(Event action) {
		this.width = Game.screenWidth;
		this.height = Game.screenHeight;
		this.backdrop = new GradientRect(0, 0, Game.screenWidth, Game.screenHeight, 2529732, 14939639, (byte)0);
		this.titleLogo = new SpriteView(Game.getSprite(Game.splashTitle));
		this.bottomBar = new SpriteView(Game.getSprite(Game.splashHills));
		this.footer = new SpriteView(Game.getSprite(Game.splashCity));
		this.topBanner = new SpriteView(Game.getSprite(Game.splashClouds));
		this.handler = action;
		this.tapAction = action;
	}

	public final void onShow() {
		Game.renderer.addSprite(this.backdrop);
		Game.renderer.addSprite(this.bottomBar);
		Game.renderer.addSprite(this.topBanner);
		Game.renderer.addSprite(this.footer);
		Game.renderer.addSprite(this.titleLogo);
		Game.renderer.pointerDownTarget = this;
		Game.renderer.pointerUpTarget = this;
		Game.renderer.pointerDragTarget = this;
		this.startTime = System.currentTimeMillis();
	}

	public final void reset() {
		this.width = Game.screenWidth;
		this.height = Game.screenHeight;
		this.backdrop.setPosition(0, 0);
		this.backdrop.setWidth(Game.screenWidth);
		this.backdrop.setHeight(Game.screenHeight);
		int tileWidth = this.bottomBar.spriteWidth();
		int tiles;
		// Odd tile count so the strip is centred on the screen.
		if ((tiles = 1 + Game.screenWidth / tileWidth) % 2 == 0) {
			++tiles;
		}

		this.bottomBar.setWidth(tileWidth * tiles);
		this.bottomBar.setPosition(Game.centerX - this.bottomBar.width / 2, Game.screenHeight - this.bottomBar.height);
		tileWidth = this.topBanner.spriteWidth();
		if ((tiles = 1 + Game.screenWidth / tileWidth) % 2 == 0) {
			++tiles;
		}

		this.topBanner.setWidth(tileWidth * tiles);
		this.topBanner.setPosition(Game.centerX - this.topBanner.width / 2, Game.screenHeight / 4 - this.topBanner.height / 2);
		this.titleLogo.setPosition(Game.centerX - this.titleLogo.width / 2, Game.screenHeight / 4 - this.titleLogo.height / 2);
		this.footer.setPosition(Game.centerX - this.footer.width / 2, Game.screenHeight - this.footer.height);
	}

	public final void update() {
		if (System.currentTimeMillis() - this.startTime > 4500L) {
			Game.postEvent(new Event((short)2));
		}

	}

	public final void release() {
		this.titleLogo = null;
		this.bottomBar = null;
		this.topBanner = null;
		this.footer = null;
		this.backdrop = null;
	}
}
