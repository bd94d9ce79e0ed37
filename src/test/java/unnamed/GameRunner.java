package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import app.GameMidlet;

/**
 * Starts the real GameMidlet in MicroEmulator, behind the licence check: it holds
 * Game.eventQueue's lock before the canvas thread posts its first event, waits until that thread
 * blocks on it (loadResources has run and has ended the game for want of the licensed
 * descriptor), then sets quitRequested and propertyFlag as a licensed descriptor would, and lets
 * go. Tests run it headless; main() opens MicroEmulator's window for a try.
 */
public final class GameRunner {
	public static final int FIRE = 53, UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, SOFT_LEFT = -6, SOFT_RIGHT = -7;
	public static final long TIMEOUT = 20000L;
	public static Game game;
	private static File home;

	public static void main(String[] args) throws Exception {
		start(false, true, true);
	}

	/** Headless; a fresh phone has no saved progress. */
	public static Game start(boolean moreGames, boolean freshPhone) throws Exception {
		return start(moreGames, freshPhone, false);
	}

	/**
	 * Starts the MIDlet. The emulator keeps the first home it sees for its record stores, so one
	 * home serves the whole run; a fresh phone deletes them first, and the canvas's statics get
	 * the values that a new process gives them.
	 */
	public static Game start(boolean moreGames, boolean freshPhone, boolean window) throws Exception {
		stop();
		if (home == null) {
			home = File.createTempFile("zoo", "");
			home.delete();
			home.mkdirs();
			System.setProperty("user.home", home.getAbsolutePath());
		}
		if (freshPhone) {
			File[] suites = new File(home, ".microemulator").listFiles();
			for (int i = 0; suites != null && i < suites.length; i++) {
				File[] stores = suites[i].listFiles();
				for (int j = 0; stores != null && j < stores.length; j++) {
					stores[j].delete();
				}
			}
		}
		Game.saveSlot = 0;
		Game.stage = 0;
		Game.lives = 3;
		Game.score = 0;
		Game.moreGamesIndex = 0;
		Game.musicEnabled = false;
		Game.selectedTile = null;
		Game.gameWon = Game.showWelcome = Game.showRankHint = Game.showFirstSteps = Game.showTutorial = false;
		Game.showShopHint = new boolean[4];
		File jad = new File(home, "zoo.jad");
		FileWriter out = new FileWriter(jad);
		out.write("MIDlet-1: Zoo, , app.GameMidlet\nMIDlet-Name: Zoo\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.0.0\n");
		if (moreGames) {
			for (int i = 1; i <= 3; i++) {
				out.write("MoreGamesURL" + i + ": http://localhost/game" + i + "\n");
			}
		}
		out.close();
		String[] args = {"--rms", "file", "--appclassloader", "system", "--propertiesjad", jad.getAbsolutePath(), "app.GameMidlet"};
		// The first event is posted right after loadResources; where the lock came too late, the
		// check has ended that game and the MIDlet is started again.
		for (int attempt = 0; attempt < 3; attempt++) {
			if (launch(args, window, moreGames)) {
				return game;
			}
			waitForEnd();
		}
		throw new IllegalStateException("the canvas thread passed the lock before it was held");
	}

	private static boolean launch(final String[] args, final boolean inWindow, boolean moreGames) throws Exception {
		Game.eventQueue = null;
		game = null;
		Thread host = new Thread() {
			public void run() {
				if (inWindow) {
					org.microemu.app.Main.main(args);
				} else {
					org.microemu.app.Headless.main(args);
				}
			}
		};
		host.setDaemon(!inWindow);
		host.start();
		long end = System.currentTimeMillis() + TIMEOUT;
		// Read through reflection, so that the spin sees the canvas thread's write at once.
		java.lang.reflect.Field field = Game.class.getField("eventQueue");
		Vector queue;
		while ((queue = (Vector) field.get(null)) == null) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("the MIDlet did not create its canvas");
			}
		}
		synchronized (queue) {
			while ((game = ((GameMidlet) Game.midlet).game) == null || game.thread == null
					|| (queue.isEmpty() && !blockedOn(game.thread, queue))) {
				if (System.currentTimeMillis() > end) {
					throw new IllegalStateException("the canvas thread did not reach the event queue");
				}
				Thread.sleep(1);
			}
			if (!queue.isEmpty()) {
				return false;
			}
			game.quitRequested = false;
			Game.propertyFlag = moreGames;
		}
		return true;
	}

	private static boolean blockedOn(Thread thread, Object lock) {
		java.lang.management.ThreadInfo info = java.lang.management.ManagementFactory.getThreadMXBean().getThreadInfo(thread.getId());
		return info != null && info.getThreadState() == Thread.State.BLOCKED && info.getLockInfo() != null
				&& info.getLockInfo().getIdentityHashCode() == System.identityHashCode(lock);
	}

	/** Presses and releases a key on the canvas. */
	public static void key(int code) throws Exception {
		game.keyPressed(code);
		game.keyReleased(code);
		Thread.sleep(150);
	}

	/** The topmost widget of the given class that the renderer shows, or null. */
	public static Widget shown(Class type) {
		Vector sprites = Game.renderer.sprites;
		synchronized (sprites) {
			for (int i = sprites.size() - 1; i >= 0; i--) {
				if (type.isInstance(sprites.elementAt(i))) {
					return (Widget) sprites.elementAt(i);
				}
			}
		}
		return null;
	}

	/** Waits until the renderer shows a widget of the given class. */
	public static Widget waitFor(Class type) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		Widget w;
		while ((w = shown(type)) == null) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("never shown: " + type.getName() + ", showing " + Game.renderer.sprites);
			}
			Thread.sleep(20);
		}
		return w;
	}

	/** Waits until the condition holds. */
	public static void waitUntil(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** Ends the running game, if any, as its quit does. */
	public static void stop() throws Exception {
		if (game != null && game.thread.isAlive()) {
			game.quitRequested = true;
			waitForEnd();
		}
		game = null;
	}

	/** Waits until the game's thread has ended (the MIDlet is destroyed). */
	public static boolean waitForEnd() throws Exception {
		game.thread.join(TIMEOUT);
		return !game.thread.isAlive();
	}
}
