/*
 * Drives the connect flow end to end through Host's consent answers and the single OpenVpnService
 * that Host created. ShadowVpnBuilder records the session, the route and a device channel for each
 * interface the service establishes. state() and server() read the service state and which
 * Server_IPS entry the last interface was built for.
 */
package app.lorvidor;

import static app.lorvidor.AppTest.image;
import static app.lorvidor.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lorvidor.core.OpenVpnService;
import app.lorvidor.core.ProfileManager;
import host.Host;
import host.ShadowVpnBuilder;

@RunWith(RobolectricTestRunner.class)
public class VpnTest {
	Host host;
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		prefs = host.app.getSharedPreferences("app_data", 0);
	}

	int state() {
		return host.service.get().getConnectionState();
	}

	/** The index in Server_IPS of the server that the tunnel went to. */
	int server() {
		// Returns -1 when the recorded session is not one of the addresses.
		return Arrays.asList(DataManager.Server_IPS).indexOf(ShadowVpnBuilder.session);
	}

	MainActivity open() throws Exception {
		MainActivity activity = host.open();
		host.waitSeconds(2.1);
		return activity;
	}

	void pick(int location) throws Exception {
		host.tap("location_selector");
		host.pick(location);
		// Half a second lets the service's reconnect thread finish.
		host.waitSeconds(0.5);
	}

	@Test
	public void connectAsksConsentThenUsesTheChosenLocationsProfile() throws Exception {
		MainActivity activity = open();
		host.tap("play");
		// After a denial the service stays disconnected, and play gets a ScaleAnimation.
		host.answer(false);
		host.waitSeconds(0.5);
		assertEquals(OpenVpnService.DISCONNECTED, state());
		assertTrue(activity.findViewById(R.id.play).getAnimation() instanceof ScaleAnimation);
		host.tap("play");
		host.answer(true);
		host.waitSeconds(0.5);
		assertEquals(OpenVpnService.CONNECTED, state());
		assertTrue(server() >= 0); // automatic: any server
		// Once consent is given, picking a location reconnects without asking again. Rows 1–4 are
		// only checked to land on one of the first four addresses, while row 5 must be exactly
		// Server_IPS[4].
		for (int location = 1; location <= 4; location++) {
			pick(location);
			assertTrue(server() >= 0 && server() < 4);
		}
		pick(5);
		assertEquals(4, server());
	}

	@Test
	public void connectedScreenShowsTheTunnelAndItsTraffic() throws Exception {
		MainActivity activity = open();
		pick(5);
		// Picking while disconnected leads straight to the consent request, which is allowed here.
		host.answer(true);
		host.waitSeconds(0.5);
		assertEquals(OpenVpnService.CONNECTED, state());
		assertEquals("0.0.0.0/0", ShadowVpnBuilder.route);
		assertEquals(R.drawable.sheild, image(activity, R.id.pro_shield));
		assertEquals(R.drawable.puse, image(activity, R.id.play));
		assertEquals(R.drawable.high_speed, image(activity, R.id.high_speed)); // before the 4th open
		host.tap("nrml_btn"); // skip
		assertNull(host.dialog());
		// Five bytes go into the tunnel and come back out, so the counters move in both
		// directions.
		assertEquals("hello", host.send("hello"));
		boolean down = false, up = false; // each second shows that second's bits over the total bytes
		for (int i = 0; i < 50 && !(down && up); i++) {
			host.waitSeconds(0.05);
			// For 5 bytes in one second, humanReadableByteCount(5, true) gives "40 bit" with "/s"
			// added, and the total is "5 B". The loop polls for up to 2.5 s so that at least one
			// refresh happens.
			down |= text(activity, R.id.down_info).equals("40 bit/s\n5 B");
			up |= text(activity, R.id.up_info).equals("40 bit/s\n5 B");
		}
		assertTrue(down && up);
		host.waitSeconds(1);
		assertNotEquals("00:00", text(activity, R.id.time_info));
		assertEquals("Singapore", text(host.reopen(), R.id.location_view)); // connected: kept
	}

	@Test
	public void highSpeedFromTheFourthOpenPlaysARewardedAd() throws Exception {
		// Starting at 3, this becomes the fourth open.
		prefs.edit().putInt("open_count", 3).apply();
		MainActivity activity = open();
		pick(1);
		host.answer(true);
		host.waitSeconds(0.5);
		ImageView tick = host.front().findViewById(R.id.hi_speed_icon);
		// Before the reward, the dialog shows nottick and the screen shows high_speed_off.
		assertEquals(R.drawable.nottick, shadowOf(tick.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.high_speed_off, image(activity, R.id.high_speed));
		host.tap("hi_speed_btn");
		assertNull(host.dialog());
		assertEquals(R.drawable.high_speed, image(activity, R.id.high_speed));
	}

	@Test
	public void disconnectStopsTheVpnAndOffersTheRateDialog() throws Exception {
		prefs.edit().putInt("open_count", 1).apply();
		MobileAds.filling = false; // no native ad: the dialogs' own buttons
		try {
			MainActivity activity = open();
			pick(2);
			host.answer(true);
			host.waitSeconds(0.5);
			// btn_skp closes the dialog shown after connecting.
			host.tap("btn_skp");
			host.tap("play");
			host.tap("btn_cncl");
			// Waiting 0.2 s shows that cancelling does not stop the tunnel late.
			host.waitSeconds(0.2);
			assertEquals(OpenVpnService.CONNECTED, state());
			host.tap("play");
			host.tap("btn_dscnt");
			// DISCONNECTED holds right after the tap because stopVPN joins the tunnel thread,
			// whose finally block has already set the state.
			assertEquals(OpenVpnService.DISCONNECTED, state());
			assertEquals(R.drawable.play, image(activity, R.id.play));
			assertEquals(R.drawable.shield_off, image(activity, R.id.pro_shield));
			assertEquals(R.drawable.high_speed_off, image(activity, R.id.high_speed));
			host.tap("btn_later");
			assertFalse(activity.isFinishing());
		} finally {
			MobileAds.filling = true;
		}
	}

	@Test
	public void anUnreachableServerEndsDisconnectedAndSaysWhy() throws Exception {
		open();
		// Entry 4 now points to a profile for an address that no server answers on.
		DataManager.Server_UUIDS[4] = ProfileManager.create("127.0.0.99").getUUID().toString();
		pick(5);
		host.answer(true);
		host.waitSeconds(0.5);
		assertEquals(OpenVpnService.DISCONNECTED, state());
		TextView message = host.front().findViewById(android.R.id.message);
		// The connection failure is shown in a dialog's standard message view, naming the address.
		assertTrue(message.getText().toString().contains("127.0.0.99"));
	}

	@Test
	public void figuresAreReadable() {
		assertEquals("40 bit", OpenVpnService.humanReadableByteCount(5, true));
		// 187500 bytes per second is 1,500,000 bits, which prints as 1.5 Mbit.
		assertEquals("1.5 Mbit", OpenVpnService.humanReadableByteCount(187500, true));
		assertEquals("1023 B", OpenVpnService.humanReadableByteCount(1023, false));
		assertEquals("2.0 KB", OpenVpnService.humanReadableByteCount(2048, false));
		assertEquals("01:01", OpenVpnService.formatElapsedTime(System.currentTimeMillis() - 61000));
	}
}
