/*
 * Static helpers that add 1 to int counters in the private "feedback" preferences file.
 */
package app.lorvidor.fragments;

import android.content.Context;
import android.content.SharedPreferences;

/** Usage counts, kept in SharedPreferences, on which the app can later ask for feedback. */
public class FeedbackFragment {
	private static final String PREFS = "feedback";

	public static void recordProfileAdd(Context context) {
		count(context, "profiles_added");
	}

	/** One more use of the app; success also counts a use that connected. */
	public static void recordUse(Context context, boolean success) {
		count(context, "uses");
		if (success) {
			count(context, "successful_uses");
		}
	}

	private static void count(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// A missing key counts as 0, so the first call stores 1.
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
	}
}
