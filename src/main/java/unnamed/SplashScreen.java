package unnamed;

public final class SplashScreen extends Widget {
	public SpriteView titleLogo;

	public SpriteView bottomBar;

	public SpriteView footer;

	public SpriteView topBanner;

	public GradientRect backdrop;

	public long startTime;

	public SplashScreen(Event action) {
		this.width = Engine.screenWidth;
		this.height = Engine.screenHeight;
		this.backdrop = new GradientRect(0, 0, Engine.screenWidth, Engine.screenHeight, 2529732, 14939639, (byte)0);
		this.titleLogo = new SpriteView(Engine.getSprite(Engine.splashTitleImage));
		this.bottomBar = new SpriteView(Engine.getSprite(Engine.splashHillsImage));
		this.footer = new SpriteView(Engine.getSprite(Engine.splashCityImage));
		this.topBanner = new SpriteView(Engine.getSprite(Engine.splashCloudsImage));
		this.handler = action;
		this.tapAction = action;
	}

	public final void onShow() {
		Engine.sceneManager.add(this.backdrop);
		Engine.sceneManager.add(this.bottomBar);
		Engine.sceneManager.add(this.topBanner);
		Engine.sceneManager.add(this.footer);
		Engine.sceneManager.add(this.titleLogo);
		Engine.sceneManager.pointerDownTarget = this;
		Engine.sceneManager.pointerUpTarget = this;
		Engine.sceneManager.pointerDragTarget = this;
		this.startTime = System.currentTimeMillis();
	}

	public final void reset() {
		this.width = Engine.screenWidth;
		this.height = Engine.screenHeight;
		this.backdrop.setPosition(0, 0);
		this.backdrop.setWidth(Engine.screenWidth);
		this.backdrop.setHeight(Engine.screenHeight);
		int tileWidth = this.bottomBar.spriteWidth();
		int tiles;
		// Odd tile count so the strip is centred on the screen.
		if ((tiles = 1 + Engine.screenWidth / tileWidth) % 2 == 0) {
			++tiles;
		}

		this.bottomBar.setWidth(tileWidth * tiles);
		this.bottomBar.setPosition(Engine.centerX - this.bottomBar.width / 2, Engine.screenHeight - this.bottomBar.height);
		tileWidth = this.topBanner.spriteWidth();
		if ((tiles = 1 + Engine.screenWidth / tileWidth) % 2 == 0) {
			++tiles;
		}

		this.topBanner.setWidth(tileWidth * tiles);
		this.topBanner.setPosition(Engine.centerX - this.topBanner.width / 2, Engine.screenHeight / 4 - this.topBanner.height / 2);
		this.titleLogo.setPosition(Engine.centerX - this.titleLogo.width / 2, Engine.screenHeight / 4 - this.titleLogo.height / 2);
		this.footer.setPosition(Engine.centerX - this.footer.width / 2, Engine.screenHeight - this.footer.height);
	}

	public final void update() {
		if (System.currentTimeMillis() - this.startTime > 4500L) {
			Engine.postEvent(new Event((short)2));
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
