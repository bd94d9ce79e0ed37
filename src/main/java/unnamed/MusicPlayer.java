/*
 * Keeps a fixed number of audio slots, each a seven-element array, filled by setSource and loaded
 * on demand. Format support and mixing are read once at construction. playTrack allows one MIDI
 * track at a time and, without mixing, one sound at a time unless forced. pauseAll remembers which
 * slots were playing so resumeAll can restart them. closeAll releases players but keeps each
 * slot's source so it can be loaded again.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays audio resources through MMAPI players; each player is created on
 * first play.
 */
public final class MusicPlayer {

	/**
	 * Type tags are compared with ==, so a slot's type must be one of these exact instances, which
	 * loadPlayer assigns.
	 */
	public static final Byte AMR = new Byte((byte) 0);
	public static final Byte MIDI = new Byte((byte) 1);
	public static final Byte AMR_WB = new Byte((byte) 2);

	// Slot: [0]=String resource name, [1]=Player, [2]=unused,
	// [3]=Byte type, [4]=VolumeControl, [5]=Byte loopCount, [6]=Long media start time
	public Object[] players;
	public boolean[] wasPlaying;
	public boolean paused;
	public boolean amrSupported, midiSupported, amrWbSupported, mixingSupported;
	public int volume = 50;

	public MusicPlayer(int numPlayers) {
		players = new Object[numPlayers];
		wasPlaying = new boolean[numPlayers];

		// Matching is by substring; an "audio/amr-wb" entry sets amrWbSupported alone.
		String[] types = Manager.getSupportedContentTypes(null);
		if (types != null) {
			for (int i = 0; i < types.length; i++) {
				if (types[i].indexOf("audio/amr") >= 0 && types[i].indexOf("audio/amr-wb") < 0)
					amrSupported = true;
				if (types[i].indexOf("audio/amr-wb") >= 0)
					amrWbSupported = true;
				if (types[i].indexOf("audio/midi") >= 0)
					midiSupported = true;
			}
		}

		// Mixing counts as supported only when the property is exactly "true".
		String mixing = System.getProperty("supports.mixing");
		if (mixing != null && mixing.equals("true"))
			mixingSupported = true;
	}

	/**
	 * Replaces slot idx with a new, unloaded entry. The loop count is narrowed to a byte, so
	 * values above 127 wrap. A start time of 0 or less is not stored, so playback is not
	 * repositioned.
	 */
	public final void setSource(int idx, String filename, int loopCount,
			long startTimeMs) {
		Object[] slot = new Object[7];
		slot[0] = filename;
		slot[5] = new Byte((byte) loopCount);
		if (startTimeMs > 0)
			slot[6] = new Long(startTimeMs);
		players[idx] = slot;
	}

	/**
	 * Picks the content type by extension, and only when that type was detected. Otherwise the
	 * slot keeps no player and playTrack returns without sound. Any exception closes the created
	 * player and clears player and type. The stream is closed in finally either way.
	 */
	private void loadPlayer(int idx) {
		Object[] slot = (Object[]) players[idx];
		if (slot == null)
			return;

		String filename = (String) slot[0];
		String contentType = null;
		Byte type = null;

		if (filename.endsWith(".amr") && amrSupported) {
			contentType = "audio/amr";
			type = AMR;
		} else if (filename.endsWith(".awb") && amrWbSupported) {
			contentType = "audio/amr-wb";
			type = AMR_WB;
		} else if (filename.endsWith(".mid") && midiSupported) {
			contentType = "audio/midi";
			type = MIDI;
		} else {
			return;
		}

		InputStream audioStream = null;

		try {
			audioStream = getClass().getResourceAsStream(
					BundleManager.rewriteResource2(filename));

			Player player = Manager.createPlayer(audioStream, contentType);

			slot[1] = player;
			slot[3] = type;

			player.prefetch();
			player.setLoopCount(((Byte) slot[5]).byteValue());

			VolumeControl vc = (VolumeControl) player
					.getControl("javax.microedition.media.control.VolumeControl");
			if (vc != null) {
				vc.setLevel(volume);
				slot[4] = vc;
			}
		} catch (Exception e) {
			if (slot[1] != null)
				((Player) slot[1]).close();
			slot[3] = null;
			slot[1] = null;
		} finally {
			try {
				if (audioStream != null)
					audioStream.close();
			} catch (Exception e2) {
			}
		}
	}

	public final boolean isPlaying(int idx) {
		Object[] slot = (Object[]) players[idx];
		if (slot == null)
			return false;

		Player player = (Player) slot[1];
		if (player != null && player.getState() == Player.STARTED)
			return true;

		return false;
	}

	private boolean isAnyPlaying() {
		for (int i = 0; i < players.length; i++) {
			if (isPlaying(i))
				return true;
		}
		return false;
	}

	/**
	 * Slots never loaded have a null type and never match.
	 */
	private boolean isPlayingType(Byte type) {
		for (int i = 0; i < players.length; i++) {
			if (players[i] == null)
				continue;
			Object[] slot = (Object[]) players[i];
			if (slot[3] == type && isPlaying(i))
				return true;
		}
		return false;
	}

	public final void play(int idx) {
		playTrack(idx, false);
	}

	/**
	 * With force false, this does nothing if the slot is already playing, if another MIDI plays
	 * while this is MIDI, or if anything plays when mixing is off. With force true those tracks
	 * are stopped first. A never-loaded slot is loaded first, so its first play already knows
	 * its type.
	 */
	public final void playTrack(int idx, boolean force) {
		if (paused)
			return;

		Object[] slot = (Object[]) players[idx];
		if (slot == null)
			return;

		if (isPlaying(idx) && !force)
			return;

		if (slot[1] == null)
			loadPlayer(idx);
		Byte type = (Byte) slot[3];

		if (type == MIDI) {
			if (isPlayingType(MIDI) && !force)
				return;
			stopType(MIDI);
		}

		if (!mixingSupported && type != MIDI) {
			if (isAnyPlaying() && !force)
				return;
			stopAll();
		}

		try {
			Player player = (Player) slot[1];
			if (player == null) {
				loadPlayer(idx);
				player = (Player) slot[1];
			}
			if (player == null)
				return;

			// A forced replay restarts: stop, then seek to the stored start time if there is one.
			if (player.getState() == Player.STARTED)
				player.stop();

			if (slot[6] != null)
				player.setMediaTime(((Long) slot[6]).longValue());

			player.start();

			// Volume is reapplied on every start so a changed volume takes effect.
			VolumeControl vc = (VolumeControl) slot[4];
			if (vc != null)
				vc.setLevel(volume);
		} catch (Exception e) {
		}
	}

	public final void stopAll() {
		for (int i = 0; i < players.length; i++) {
			stopPlayer(i);
		}
	}

	private void stopType(Byte type) {
		for (int i = 0; i < players.length; i++) {
			Object[] slot = (Object[]) players[i];
			if (slot == null)
				continue;
			if (slot[3] == type)
				stopPlayer(i);
		}
	}

	private void stopPlayer(int idx) {
		try {
			Object[] slot = (Object[]) players[idx];
			if (slot == null)
				return;
			Player player = (Player) slot[1];
			if (player == null)
				return;
			if (player.getState() == Player.STARTED)
				player.stop();
		} catch (Exception e) {
		}
	}

	/**
	 * Records which slots are playing, then stops all. Does nothing while paused is set.
	 */
	public final void pauseAll() {
		if (paused)
			return;
		for (int i = 0; i < players.length; i++) {
			wasPlaying[i] = isPlaying(i);
		}
		stopAll();
	}

	/**
	 * Restarts recorded slots through play, so the same exclusivity rules apply and some may stay
	 * silent. Each flag is cleared either way.
	 */
	public final void resumeAll() {
		if (paused)
			return;
		for (int i = 0; i < players.length; i++) {
			if (wasPlaying[i]) {
				play(i);
				wasPlaying[i] = false;
			}
		}
	}

	public final void closeAll() {
		for (int i = 0; i < players.length; i++) {
			closePlayer(i);
		}
	}

	/**
	 * Stops the player, closes it, and drops it and its volume control. Name, type, loop count and
	 * start time stay, so a later play loads a new player.
	 */
	private void closePlayer(int idx) {
		stopPlayer(idx);
		try {
			Object[] slot = (Object[]) players[idx];
			if (slot == null)
				return;
			Player player = (Player) slot[1];
			if (player != null)
				player.close();
			slot[1] = null;
			slot[2] = null;
			slot[4] = null;
		} catch (Exception e) {
		}
	}
}
