/*
 * onStartCommand turns a start intent into one tunnel thread. It looks up the profile, stops any
 * earlier tunnel, publishes a fresh socket and starts runTunnel, which connects to the server,
 * builds the interface and hands both to Engine. The state moves through CONNECTING, CONNECTED and
 * DISCONNECTED, and every change is posted to the main thread for the registered VPNConnectors.
 * stopVPN closes the current socket and joins the thread. A connection failure is kept so that
 * startActiveDialog shows it once.
 */
package app.lorvidor.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.format.DateUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import openconnect.Engine;

/**
 * Runs the tunnel of the profile named by the start intent's "app.openconnect.UUID" extra, and tells
 * bound VPNConnectors of every change of state.
 */
public class OpenVpnService extends VpnService {
	public static final String EXTRA_UUID = "app.openconnect.UUID";
	public static final int CONNECTING = 3;
	public static final int CONNECTED = 5;
	public static final int DISCONNECTED = 6;
	private static final String TUN_ADDRESS = "10.8.0.2";
	private static final int CONNECT_TIMEOUT_MS = 10000;

	/** When the current tunnel came up. */
	public Date startTime = new Date();

	/**
	 * Only VPNConnector adds and removes entries, on the main thread.
	 */
	final List<VPNConnector> mConnectors = new ArrayList<VPNConnector>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final IBinder mBinder = new LocalBinder();
	/**
	 * The tunnel thread writes these volatile fields and the main thread reads them.
	 */
	private volatile int mState = DISCONNECTED;
	private volatile Socket mSocket;
	private volatile Engine mEngine;
	private volatile String mFailure;
	private Thread mThread;
	private AlertDialog mDialog;

	public class LocalBinder extends Binder {
		public OpenVpnService getService() {
			return OpenVpnService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The platform binds with the VpnService action and keeps its own binder.
		return SERVICE_INTERFACE.equals(intent.getAction()) ? super.onBind(intent) : mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A missing or unknown UUID gives a null profile, so nothing starts. START_NOT_STICKY
		// stops the system from restarting the service with a null intent.
		final VpnProfile profile = ProfileManager.get(intent.getStringExtra(EXTRA_UUID));
		if (profile != null) {
			// This keeps one tunnel thread at a time: stopVPN returns only after the old thread
			// has run its finally block and set DISCONNECTED.
			stopVPN();
			final Socket socket = new Socket();
			// The socket is stored before the thread starts, so stopVPN can close it even while
			// connect is still blocking.
			mSocket = socket;
			setState(CONNECTING);
			mThread = new Thread(new Runnable() {
				@Override
				public void run() {
					runTunnel(profile, socket);
				}
			}, "OpenVpnService");
			mThread.start();
		}
		return START_NOT_STICKY;
	}

	private void runTunnel(VpnProfile profile, Socket socket) {
		ParcelFileDescriptor tun = null;
		try {
			protect(socket);
			socket.connect(new InetSocketAddress(profile.server, Engine.PORT), CONNECT_TIMEOUT_MS);
			tun = new Builder().setSession(profile.server).addAddress(TUN_ADDRESS, 32).addRoute("0.0.0.0", 0)
					.establish();
			if (tun == null) {
				throw new IOException("the VPN interface could not be set up");
			}
			Engine engine = new Engine(socket, tun.getFileDescriptor());
			mEngine = engine;
			// This resets the clock just before CONNECTED, so the elapsed time counts from the
			// moment the tunnel is up.
			startTime = new Date();
			setState(CONNECTED);
			engine.run();
		} catch (IOException e) {
			// A closed socket means stopVPN ended the tunnel on purpose, so no failure is
			// recorded. Any other IOException, such as a refused connection or the 10 s timeout,
			// becomes the message.
			if (!socket.isClosed()) {
				mFailure = "Could not connect to " + profile.server + ": " + e.getMessage();
			}
		} finally {
			try {
				socket.close();
				if (tun != null) {
					tun.close();
				}
			} catch (IOException ignored) {
			}
			// mEngine is cleared before DISCONNECTED, so getStats already reports zero when the
			// listeners hear of the end.
			mEngine = null;
			setState(DISCONNECTED);
		}
	}

	/** Ends the tunnel, and waits for it to end. */
	public void stopVPN() {
		Socket socket = mSocket;
		if (socket != null) {
			try {
				socket.close();
				// The join makes state DISCONNECTED on return. mSocket is never cleared, so a
				// second call closes an already closed socket and joins a finished thread, which
				// returns at once.
				mThread.join();
			} catch (IOException | InterruptedException ignored) {
			}
		}
	}

	public int getConnectionState() {
		return mState;
	}

	private void setState(int state) {
		mState = state;
		// mState changes at once for callers on any thread, but listeners run only on the main
		// looper. Looping over a copy lets a connector remove itself during update.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				for (VPNConnector connector : mConnectors.toArray(new VPNConnector[0])) {
					connector.update();
				}
			}
		});
	}

	/** The traffic of the current tunnel; none while there is no tunnel. */
	public VPNConnector.Stats getStats() {
		VPNConnector.Stats stats = new VPNConnector.Stats();
		Engine engine = mEngine;
		if (engine != null) {
			stats.rxBytes = engine.rxBytes;
			stats.txBytes = engine.txBytes;
		}
		return stats;
	}

	/** Shows the last failure, once, in a dialog on that activity. */
	public void startActiveDialog(Activity activity) {
		String failure = mFailure;
		if (failure != null) {
			// The message is cleared before the dialog is built, so each failure is shown only
			// once.
			mFailure = null;
			mDialog = new AlertDialog.Builder(activity).setMessage(failure)
					.setPositiveButton(android.R.string.ok, null).show();
		}
	}

	public void stopActiveDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/** A per-second figure in bits (the caller adds "/s"), or a total in bytes. */
	public static String humanReadableByteCount(long bytes, boolean perSecond) {
		// Rates are bytes turned into bits with powers of 1000, and totals are bytes with powers
		// of 1024. For example, 187500 per second gives 1,500,000 bits; log base 1000 gives exp 2,
		// prefix 'M', so the text is "1.5 Mbit". A total of 2048 gives exp 1 and "2.0 KB".
		long value = perSecond ? bytes * 8 : bytes;
		int unit = perSecond ? 1000 : 1024;
		String name = perSecond ? "bit" : "B";
		if (value < unit) {
			return value + " " + name;
		}
		int exp = (int) (Math.log(value) / Math.log(unit));
		// exp is at least 1 here because value is at least unit, so exp - 1 indexes the first
		// prefix.
		char prefix = (perSecond ? "kMGTPE" : "KMGTPE").charAt(exp - 1);
		// Locale.US keeps the decimal separator a dot on any device.
		return String.format(Locale.US, "%.1f %c%s", value / Math.pow(unit, exp), prefix, name);
	}

	/** The time since startMillis, as M:SS or H:MM:SS. */
	public static String formatElapsedTime(long startMillis) {
		// Integer division drops the partial second. 61000 ms gives 61 s, which DateUtils prints
		// as "01:01".
		return DateUtils.formatElapsedTime((System.currentTimeMillis() - startMillis) / 1000);
	}
}
