/*
 * Plays short sounds through MMAPI players kept in numbered slots. The constructor probes which
 * audio formats and mixing the device reports. defineSound records a path, loop count and start
 * offset, and the player is created lazily on first play from the file extension. playSound
 * enforces one MIDI at a time and, without mixing, one sound at a time, stopping others only when
 * forced. pauseAll and resumeAll remember and restart what was playing, and closeAll frees players
 * but keeps definitions.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager {
	/**
	 * These three shared instances are the only values stored as a slot's type, so identity
	 * comparison with == is enough.
	 */
	public static final Byte TYPE_AMR = new Byte((byte) 0);
	public static final Byte TYPE_MIDI = new Byte((byte) 1);
	public static final Byte TYPE_AMR_WB = new Byte((byte) 2);
	public boolean muted;
	public boolean amrSupported;
	public boolean amrWbSupported;
	public boolean midiSupported;
	public boolean mixingSupported;
	public Object[] slots;
	public boolean[] wasPlaying;
	public int volume = 50;
	public SoundManager(int count) {
		this.slots = new Object[count];
		this.wasPlaying = new boolean[count];
		String[] contentTypes;
		// A null protocol asks for content types across all protocols.
		if ((contentTypes = Manager.getSupportedContentTypes(null)) != null) {
			for (int i = 0; i < contentTypes.length; ++i) {
				if (contentTypes[i].indexOf("audio/amr") >= 0 && contentTypes[i].indexOf("audio/amr-wb") < 0) {
					this.amrSupported = true;
				}

				if (contentTypes[i].indexOf("audio/amr-wb") >= 0) {
					this.amrWbSupported = true;
				}

				if (contentTypes[i].indexOf("audio/midi") >= 0) {
					this.midiSupported = true;
				}
			}
		}

		String mixing;
		if ((mixing = System.getProperty("supports.mixing")) != null && mixing.equals("true")) {
			this.mixingSupported = true;
		}

	}

	// Slot layout: 0 path, 1 player, 3 type, 4 volume control, 5 loop count, 6 start time.
	public final void defineSound(int index, String path, int loopCount, long startTime) {
		Object[] slot;
		(slot = new Object[7])[0] = path;
		// Stored as a byte, so loop counts outside -128..127 wrap; -1 keeps its MMAPI meaning of
		// looping forever.
		slot[5] = new Byte((byte) loopCount);
		// Only a positive offset is stored, and playSound seeks to it before every start.
		if (startTime > 0L) {
			slot[6] = new Long(startTime);
		}

		this.slots[index] = slot;
	}

	private void createPlayer(int index) {
		Object[] slot;
		if ((slot = (Object[]) this.slots[index]) == null) {
			return;
		} else {
			String path = (String) slot[0];
			Byte type;
			String contentType;
			// A format the device does not report leaves the player null, so play silently does
			// nothing and retries creation each time.
			if (path.endsWith(".amr") && this.amrSupported) {
				type = TYPE_AMR;
				contentType = "audio/amr";
			} else if (path.endsWith(".awb") && this.amrWbSupported) {
				type = TYPE_AMR_WB;
				contentType = "audio/amr-wb";
			} else {
				if (!path.endsWith(".mid") || !this.midiSupported) {
					return;
				}

				type = TYPE_MIDI;
				contentType = "audio/midi";
			}

			InputStream stream = null;

			try {
				Player player = Manager.createPlayer(stream = this.getClass().getResourceAsStream(BundleManager.rewriteResource1(path)), contentType);
				slot[1] = player;
				slot[3] = type;
				// Prefetching here keeps the first start from paying the loading cost.
				player.prefetch();
				player.setLoopCount(((Byte) slot[5]).byteValue());
				VolumeControl control;
				if ((control = (VolumeControl) player.getControl("javax.microedition.media.control.VolumeControl")) != null) {
					control.setLevel(this.volume);
					slot[4] = control;
				}
			} catch (Exception e) {
				// A failed creation closes the player and clears player and type, leaving the slot
				// as if never played.
				if (slot[1] != null) {
					((Player) slot[1]).close();
				}
				slot[3] = null;
				slot[1] = null;
				return;
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
					}
				}

			}

		}
	}

	public final boolean isPlaying(int index) {
		Object[] slot;
		if ((slot = (Object[]) this.slots[index]) == null) {
			return false;
		} else {
			Player player;
			return (player = (Player) slot[1]) != null && player.getState() == Player.STARTED;
		}
	}

	private boolean isAnyPlaying() {
		for (int i = 0; i < this.slots.length; ++i) {
			if (this.isPlaying(i)) {
				return true;
			}
		}

		return false;
	}

	private boolean isTypePlaying(Byte type) {
		for (int i = 0; i < this.slots.length; ++i) {
			if (this.slots[i] != null) {
				Object[] slot = (Object[]) this.slots[i];
				if (slot[3] == type && this.isPlaying(i)) {
					return true;
				}
			}
		}

		return false;
	}

	public final void play(int index) {
		this.playSound(index, false);
	}

	public final void playSound(int index, boolean force) {
		if (this.muted) {
			return;
		}

		Object[] slot;
		if ((slot = (Object[]) this.slots[index]) == null) {
			return;
		}

		// Unless forced, a sound already playing is left alone instead of restarting.
		if (this.isPlaying(index) && !force) {
			return;
		}

		// The player is created first, so that its type is known to the rules below.
		if (slot[1] == null) {
			this.createPlayer(index);
		}

		Byte type;
		if ((type = (Byte) slot[3]) == TYPE_MIDI) {
			if (this.isTypePlaying(TYPE_MIDI) && !force) {
				return;
			}

			// Only one MIDI plays at once; forcing stops every MIDI slot, this one included.
			this.stopType(TYPE_MIDI);
		}

		// Without mixing, a non-MIDI sound waits for silence unless forced, in which case
		// everything is stopped first.
		if (!this.mixingSupported && type != TYPE_MIDI) {
			if (this.isAnyPlaying() && !force) {
				return;
			}

			this.stopAll();
		}

		try {
			Player player;
			if ((player = (Player) slot[1]) == null) {
				this.createPlayer(index);
				player = (Player) slot[1];
			}

			if (player != null) {
				// A started player is stopped so the seek and start restart it from the offset.
				if (player.getState() == Player.STARTED) {
					player.stop();
				}

				if (slot[6] != null) {
					player.setMediaTime(((Long) slot[6]).longValue());
				}

				player.start();
				VolumeControl control;
				if ((control = (VolumeControl) slot[4]) != null) {
					// Volume is reapplied on every start so changes to the volume field take
					// effect.
					control.setLevel(this.volume);
				}
			}
		} catch (Exception e) {
			return;
		}
	}

	public final void stopAll() {
		for (int i = 0; i < this.slots.length; ++i) {
			this.stopSound(i);
		}

	}

	private void stopType(Byte type) {
		for (int i = 0; i < this.slots.length; ++i) {
			Object[] slot;
			if ((slot = (Object[]) this.slots[i]) != null && slot[3] == type) {
				this.stopSound(i);
			}
		}

	}

	private void stopSound(int index) {
		try {
			Object[] slot;
			Player player;
			if ((slot = (Object[]) this.slots[index]) != null && (player = (Player) slot[1]) != null
					&& player.getState() == Player.STARTED) {
				player.stop();
			}
		} catch (Exception e) {
			return;
		}
	}

	public final void pauseAll() {
		// Muted pause and resume do nothing, so flags recorded before muting stay until a resume
		// runs unmuted.
		if (this.muted) {
			return;
		}

		for (int i = 0; i < this.slots.length; ++i) {
			this.wasPlaying[i] = this.isPlaying(i);
		}

		this.stopAll();
	}

	public final void resumeAll() {
		if (this.muted) {
			return;
		}

		for (int i = 0; i < this.slots.length; ++i) {
			if (this.wasPlaying[i]) {
				// Uses the non-forced path, so the mixing and MIDI rules apply again on resume.
				this.play(i);
				this.wasPlaying[i] = false;
			}
		}

	}

	public final void closeAll() {
		for (int i = 0; i < this.slots.length; ++i) {
			this.closeSound(i);
		}

	}

	private void closeSound(int index) {
		this.stopSound(index);

		try {
			Object[] slot;
			if ((slot = (Object[]) this.slots[index]) != null) {
				Player player;
				if ((player = (Player) slot[1]) != null) {
					player.close();
				}

				// The path and loop count stay, so a later play builds a fresh player.
				slot[1] = null;
				slot[2] = null;
				slot[4] = null;
			}
		} catch (Exception e) {
		}
	}
}
