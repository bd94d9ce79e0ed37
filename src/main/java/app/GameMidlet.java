package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;

// The MIDlet: shows the one Game canvas; Game ends it through destroyApp.
public final class GameMidlet extends MIDlet {
	public Game game;

	public void startApp() {
		if (game == null) {
			game = new Game(this);
		}
		Display.getDisplay(this).setCurrent(game);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
