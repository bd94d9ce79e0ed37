/*
 * Shows one of two logo layouts and moves on either through callback, which every widget carries
 * as both handler and tapAction, or through update() posting event 2 on a timer. onShow must run
 * before update() because it records the start time.
 */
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
			logo = new SpriteView(Game.getSprite(Game.publisherLogo));
			caption = new SpriteView(Game.getSprite(Game.publisherWebLogo));
			background = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 16678955);
			footerBar = new ColorRect(0, Game.screenHeight - caption.height - 10, Game.screenWidth, caption.height + 10, 16777215);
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
			logo = new SpriteView(Game.getSprite(Game.developerLogo));
			background = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 16777215);
			logo.handler = callback;
			background.handler = callback;
			logo.tapAction = callback;
			tapTarget = background;
			break;

		default:
			return;
		}
		// The last rect of each layout gets its tapAction here, after the switch.
		tapTarget.tapAction = callback;
	}

	public final void onShow() {
		Game.renderer.addSprite(background);
		Game.renderer.addSprite(footerBar);
		Game.renderer.addSprite(logo);
		Game.renderer.addSprite(caption);
		// All three pointer targets are the logo.
		Game.renderer.pointerDownTarget = logo;
		Game.renderer.pointerUpTarget = logo;
		Game.renderer.pointerDragTarget = logo;
		startTime = System.currentTimeMillis();
	}

	public final void reset() {
		background.setWidth(Game.screenWidth);
		background.setHeight(Game.screenHeight);
		logo.centerOnScreen();
		// Only type 0 builds the footer and caption, so type 1 skips this block.
		if (footerBar != null && caption != null) {
			footerBar.setWidth(Game.screenWidth);
			footerBar.setHeight(caption.height + 10);
			// With caption.height 20 the bar is 30 high and sits at screenHeight - 30, and the
			// caption is centred within it.
			footerBar.setPosition(0, Game.screenHeight - caption.height - 10);
			caption.centerOn(footerBar);
		}
	}

	public final void update() {
		// Before onShow, startTime is 0, so this test passes at once; after the 3500 ms mark each
		// call posts another event 2.
		if (System.currentTimeMillis() - startTime > 3500L) {
			Game.postEvent(new Event((short) 2));
		}
	}

	public final void release() {
		logo = null;
		caption = null;
		background = null;
		footerBar = null;
	}
}
