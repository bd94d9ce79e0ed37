/*
 * Timed splash screen in two layouts chosen by screenId. Layout 0 shows a logo and a footer on a
 * full-screen colour with a white bottom band; layout 1 shows a logo on white only. Every part's
 * action and leftAction is set to the finish command, so activating any part ends the splash
 * early. Otherwise onFrame posts command 2 once 3.5 seconds have passed since onEnter.
 */
package unnamed;

public final class SplashScreen3 extends Widget2 {
	public Picture logo;
	public Picture footer;
	public Track background;
	public Track bottomBar;

	public long startTime;

	public SplashScreen3(byte screenId, Command finishAction) {
		// A screenId other than 0 or 1 leaves every part null.
		switch (screenId) {
		case 0:
			logo = new Picture(GameEngine.getSprite(GameEngine.publisherLogoImage));
			footer = new Picture(GameEngine.getSprite(GameEngine.publisherFooterImage));
			background = new Track(0, 0, GameEngine.screenWidth, GameEngine.screenHeight, 0xFE802B);
			// The band is the footer's height plus 10 pixels, resting on the screen's bottom edge.
			bottomBar = new Track(0, GameEngine.screenHeight - footer.height - 10, GameEngine.screenWidth, footer.height + 10, 0xFFFFFF);

			logo.action = finishAction;
			footer.action = finishAction;
			background.action = finishAction;
			bottomBar.action = finishAction;

			logo.leftAction = finishAction;
			footer.leftAction = finishAction;
			background.leftAction = finishAction;
			bottomBar.leftAction = finishAction;
			break;
		case 1:
			logo = new Picture(GameEngine.getSprite(GameEngine.studioLogoImage));
			// Layout 1 has no footer or band; those fields stay null.
			background = new Track(0, 0, GameEngine.screenWidth, GameEngine.screenHeight, 0xFFFFFF);

			logo.action = finishAction;
			background.action = finishAction;

			logo.leftAction = finishAction;
			background.leftAction = finishAction;
			break;
		}
	}

	public final void onEnter() {
		GameEngine.screenManager.addWidget(background);
		GameEngine.screenManager.addWidget(bottomBar);
		GameEngine.screenManager.addWidget(logo);
		GameEngine.screenManager.addWidget(footer);
		// The logo takes focus and the action key, so its finishAction fires on activation.
		GameEngine.screenManager.primaryWidget = logo;
		GameEngine.screenManager.secondaryWidget = logo;
		GameEngine.screenManager.actionWidget = logo;
		// The timer starts on entry, not at construction.
		startTime = System.currentTimeMillis();
	}

	public final void onTick() {
		background.setWidth(GameEngine.screenWidth);
		background.setHeight(GameEngine.screenHeight);
		logo.refreshImage();
		// Only layout 0 has a band and footer to re-lay out.
		if (bottomBar != null && footer != null) {
			bottomBar.setWidth(GameEngine.screenWidth);
			bottomBar.setHeight(footer.height + 10);
			bottomBar.setPosition(0, GameEngine.screenHeight - footer.height - 10);
			footer.centerOn(bottomBar);
		}
	}

	public final void onFrame() {
		// Once past 3500 ms, command 2 is posted on every frame until the screen is left.
		if (System.currentTimeMillis() - startTime > 3500) {
			GameEngine.postEvent(new Command((short) 2));
		}
	}

	public final void reset() {
		// Drops all four parts.
		logo = null;
		footer = null;
		background = null;
		bottomBar = null;
	}
}
