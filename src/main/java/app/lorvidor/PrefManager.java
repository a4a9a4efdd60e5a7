/*
 * Wraps a private SharedPreferences file of int values. The mode string decides at construction
 * whether an editor exists, so SaveIntData needs an instance made with "edit".
 */
package app.lorvidor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whole numbers kept in one SharedPreferences file. Mode "edit" opens an editor for SaveIntData;
 * mode "read" only reads.
 */
public class PrefManager {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PrefManager(Context context, String prefsName, String mode) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		if (mode.equals("edit")) {
			editor = prefs.edit();
		}
	}

	/** The saved value, 0 when none is saved. */
	public int ReadInt(String key) {
		return prefs.getInt(key, 0);
	}

	public void SaveIntData(String key, int value) {
		// apply changes memory at once and writes to disk in the background, so a later ReadInt on
		// the same file already sees the value.
		editor.putInt(key, value).apply();
	}
}
