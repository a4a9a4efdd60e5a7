/*
 * Hands the application to ACRA.init in onCreate, after the platform's own setup, so crash reports
 * use the dialog mode and text set in this class's annotation.
 */
package app.lorvidor;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/** Starts ACRA, which keeps crash and bad-ROM reports and asks the user before sending them. */
@ReportsCrashes(mode = ReportingInteractionMode.DIALOG, resDialogText = R.string.crash_dialog_text)
public class App extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
	}
}
