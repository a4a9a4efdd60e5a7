/*
 * Robolectric tests of MainActivity through Host. Each test sets the "app_data" preferences, opens
 * the app, waits about 2 s for the loading dialog to close, then taps views by id and checks
 * dialogs, preferences, drawables and started intents. Tests that turn off the filling flag on
 * MobileAds or AudienceNetworkAds to force the no-ad path turn it back on in finally, so later
 * tests see ads fill again.
 */
package app.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;

import org.acra.ACRA;
import org.acra.ACRAConstants;
import org.acra.CrashReportDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lorvidor.core.ProfileManager;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Host host;
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		// This is the file where the app keeps open_count, spiner_index and rate_index; mode 0 is
		// MODE_PRIVATE.
		prefs = host.app.getSharedPreferences("app_data", 0);
	}

	static int image(MainActivity activity, int id) {
		// Gives the drawable resource the ImageView was set from, so tests can compare it with
		// R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(MainActivity activity, String name) throws ReflectiveOperationException {
		Field field = MainActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(activity);
	}

	@Test
	public void openCountsItselfMakesProfilesAndResetsTheLocation() throws Exception {
		// Starting at open_count 2 and spiner_index 3, one open should leave open_count at 3 and
		// spiner_index at 0, the automatic entry.
		prefs.edit().putInt("open_count", 2).putInt("spiner_index", 3).apply();
		MainActivity activity = host.open();
		assertNotNull(host.dialog()); // loading
		assertFalse((Boolean) field(activity, "AllowInAd"));
		host.waitSeconds(2.1);
		assertNull(host.dialog());
		assertEquals(3, prefs.getInt("open_count", 0));
		assertEquals(1, host.app.getSharedPreferences("feedback", 0).getInt("uses", 0));
		// Entry 4 checks that a profile exists for every address and that the UUID table points
		// back to the right server.
		assertEquals(DataManager.Server_IPS[4], ProfileManager.get(DataManager.Server_UUIDS[4]).server);
		assertEquals("automatic", text(activity, R.id.location_view));
		assertEquals(0, prefs.getInt("spiner_index", -1));
		host.activity.pause(); // a paused screen keeps no binding to the service
		assertTrue(shadowOf(host.app).getBoundServiceConnections().isEmpty());
		host.activity.resume();
		// AllowInAd is false on the first open in a test and true after a reopen.
		assertTrue((Boolean) field(host.reopen(), "AllowInAd"));
	}

	@Test
	public void pickingALocationSavesItAndAsksToConnect() throws Exception {
		MainActivity activity = host.open();
		host.waitSeconds(2.1);
		host.tap("location_selector");
		RecyclerView list = host.front().findViewById(R.id.rv);
		// There is one row per name, including automatic.
		assertEquals(DataManager.Server_NameS.length, list.getAdapter().getItemCount());
		// Row 3 shows flag_3 because rows and flags share an index.
		ImageView flag = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.flag);
		assertEquals(R.drawable.flag_3, shadowOf(flag.getDrawable()).getCreatedFromResId());
		host.pick(2);
		// Picking row 2 saves 2 and shows Server_NameS[2]. With no tunnel, it goes straight to
		// asking for VPN consent.
		assertEquals(2, prefs.getInt("spiner_index", 0));
		assertEquals("Frankfurt", text(activity, R.id.location_view));
		assertNull(host.dialog());
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult()); // the VPN consent
	}

	@Test
	public void rateIsOfferedFromTheSecondOpenUntilRated() throws Exception {
		prefs.edit().putInt("open_count", 1).apply();
		MainActivity activity = host.open();
		host.waitSeconds(2.1);
		host.back();
		host.tap("btn_rt");
		// Tapping btn_rt stores 420 and opens the store page for the app's package. After that,
		// the back dialog has no rate button and hi_speed_btn reads CLOSE.
		assertEquals(420, prefs.getInt("rate_index", 0));
		assertEquals("market://details?id=app.lorvidor", shadowOf(activity).getNextStartedActivity().getDataString());
		host.reopen();
		host.waitSeconds(2.1);
		host.back();
		assertNull(host.front().findViewById(R.id.btn_rt));
		assertEquals("CLOSE", ((TextView) host.view("hi_speed_btn")).getText());
	}

	@Test
	public void rateLaterFromBackClosesTheApp() throws Exception {
		prefs.edit().putInt("open_count", 1).apply();
		MainActivity activity = host.open();
		host.waitSeconds(2.1);
		host.back();
		host.tap("btn_later");
		// From the back dialog, btn_later finishes the app, unlike the same button after a
		// disconnect in VpnTest.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeDialogClosesOrStays() throws Exception {
		MainActivity activity;
		MobileAds.filling = false; // no native ad: the dialog's own buttons
		try {
			activity = host.open();
			host.waitSeconds(2.1);
			host.back();
			host.tap("btn_stay");
			assertNull(host.dialog());
			host.back();
			host.tap("btn_close");
			assertTrue(activity.isFinishing());
		} finally {
			MobileAds.filling = true;
		}
		// With rate_index at 420, back shows the close dialog instead of the rate dialog, this
		// time with the ad layout's buttons.
		prefs.edit().putInt("rate_index", 420).apply();
		activity = host.reopen();
		host.waitSeconds(2.1);
		host.back(); // the native ad's buttons
		assertEquals("STAY", ((TextView) host.view("nrml_btn")).getText());
		host.tap("nrml_btn");
		assertNull(host.dialog());
		host.back();
		host.tap("hi_speed_btn");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void interstitialsAlternateAndFallBack() throws Exception {
		MainActivity activity = host.open();
		host.waitSeconds(1.2);
		InterstitialAd admob = field(activity, "AdmobInterstitialAd");
		com.facebook.ads.InterstitialAd facebook = field(activity, "FbInterstitialAd");
		MobileAds.filling = AudienceNetworkAds.filling = false; // what is shown is not replaced
		try {
			activity.ShowInAd();
			// Each ShowInAd uses one loaded interstitial, and with filling off it is not reloaded.
			assertTrue(admob.isLoaded() != facebook.isAdLoaded()); // one network showed
			activity.ShowInAd();
			assertFalse(admob.isLoaded() || facebook.isAdLoaded()); // then the other
			activity.ShowInAd(); // neither has filled: Unity plays it to the end
			// After the fallback, the high_speed image is on.
			assertEquals(R.drawable.high_speed, image(activity, R.id.high_speed));
		} finally {
			MobileAds.filling = AudienceNetworkAds.filling = true;
		}
	}

	@Test
	public void aFailingVpnConsentIsReportedAsABadRom() throws Exception {
		// ACRA keeps the first application of the process, and Robolectric makes one for each test.
		Field application = ACRA.class.getDeclaredField("mApplication");
		application.setAccessible(true);
		// Clearing the static lets the next init take this test's application.
		application.set(null, null);
		ACRA.init(host.app);
		host.open();
		// Starting an activity that no app handles now throws, so tapping play reaches
		// MainActivity's bad-ROM report.
		shadowOf(host.app).checkActivities(true); // this ROM has no consent activity
		host.tap("play");
		assertEquals(R.string.bad_rom_text, ACRA.getConfig().resDialogText());
		assertEquals(R.string.bad_rom_comment_prompt, ACRA.getConfig().resDialogCommentPrompt());
		assertEquals("reportBadRom", ACRA.getErrorReporter().getCustomData("cause"));
		Intent dialog = null;
		// This polls for up to 100 × 0.1 s = 10 s.
		for (int i = 0; i < 100 && dialog == null; i++) { // ACRA asks from its own thread
			host.waitSeconds(0.1);
			dialog = shadowOf(host.app).getNextStartedActivity();
		}
		assertEquals(CrashReportDialog.class.getName(), dialog.getComponent().getClassName());
		String report = dialog.getStringExtra(ACRAConstants.EXTRA_REPORT_FILE_NAME);
		assertTrue(report.endsWith(ACRAConstants.REPORTFILE_EXTENSION));
	}
}
