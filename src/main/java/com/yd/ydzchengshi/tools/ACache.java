package com.yd.ydzchengshi.tools;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A file cache of strings under the app's cache folder, a file per key.
 */
public class ACache {
	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	private File file(String key) {
		// Files are named by the key's hashCode, so keys with equal hashes share one file; "Aa"
		// and "BB" both hash to 2112.
		return new File(dir, String.valueOf(key.hashCode()));
	}

	public void put(String key, String value) {
		try {
			// Files.write replaces the whole file, so a put overwrites the old value.
			Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The value of key, or null when there is none. */
	public String getAsString(String key) {
		try {
			return new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// Any read error, not only a missing file, gives null.
			return null;
		}
	}
}
