package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// Names of resources, application properties and record stores. This game is not bundled
// with others, so every name is handed on unchanged.
public final class BundleManager {
	public static String rewriteJadParam1(String name) {
		return name;
	}

	public static String rewriteResource1(String path) {
		return path;
	}

	public static String rewriteResource2(String path) {
		return path;
	}

	public static String rewriteDeleteRecordStore1(String name) {
		return name;
	}

	public static RecordStore rewriteOpenRecordStore1(String name, boolean create) throws RecordStoreException {
		return RecordStore.openRecordStore(name, create);
	}
}
