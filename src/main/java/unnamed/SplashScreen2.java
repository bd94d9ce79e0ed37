package unnamed;

// Logo splash screen; posts event 2 once it has been shown for 3.5 s.
public final class SplashScreen2 extends Widget {
	public SpriteView logo;
	public SpriteView caption;
	public ColorRect background;
	public ColorRect footerBar;
	// Time at which onShow() was called.
	public long startTime;

	// type 0 = logo with caption and footer bar;
	// type 1 = logo on a white background only.
	public SplashScreen2(byte type, Event callback) {
		super();
		ColorRect tapTarget;
		switch (type) {
		case 0:
			logo = new SpriteView(sharedGame.loadSprite(sharedGame.splashLogoImage));
			caption = new SpriteView(sharedGame.loadSprite(sharedGame.splashCaptionImage));
			background = new ColorRect(0, 0, sharedGame.screenWidth, sharedGame.screenHeight, 16678955);
			footerBar = new ColorRect(0, sharedGame.screenHeight - caption.height - 10, sharedGame.screenWidth, caption.height + 10, 16777215);
			logo.handler = callback;
			caption.handler = callback;
			background.handler = callback;
			footerBar.handler = callback;
			logo.tapAction = callback;
			caption.tapAction = callback;
			background.tapAction = callback;
			tapTarget = footerBar;
			break;

		case 1:
			logo = new SpriteView(sharedGame.loadSprite(sharedGame.altSplashLogoImage));
			background = new ColorRect(0, 0, sharedGame.screenWidth, sharedGame.screenHeight, 16777215);
			logo.handler = callback;
			background.handler = callback;
			logo.tapAction = callback;
			tapTarget = background;
			break;

		default:
			return;
		}
		tapTarget.tapAction = callback;
	}

	public final void onShow() {
		sharedGame.sceneManager.add(background);
		sharedGame.sceneManager.add(footerBar);
		sharedGame.sceneManager.add(logo);
		sharedGame.sceneManager.add(caption);
		sharedGame.sceneManager.softKeyLeftTarget = logo;
		sharedGame.sceneManager.softKeyRightTarget = logo;
		sharedGame.sceneManager.backKeyTarget = logo;
		startTime = System.currentTimeMillis();
	}

	public final void reset() {
		background.setWidth(sharedGame.screenWidth);
		background.setHeight(sharedGame.screenHeight);
		logo.centerOnScreen();
		if (footerBar != null && caption != null) {
			footerBar.setWidth(sharedGame.screenWidth);
			footerBar.setHeight(caption.height + 10);
			footerBar.setPosition(0, sharedGame.screenHeight - caption.height - 10);
			caption.centerOn(footerBar);
		}
	}

	public final void update() {
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 3500L) {
			sharedGame.postEvent(new Event((short) 2));
		}
	}

	public final void release() {
		logo = null;
		caption = null;
		background = null;
		footerBar = null;
	}
}
