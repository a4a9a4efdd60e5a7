/*
 * A connector binds when it is constructed and stays registered until unbind. Once bound, it adds
 * itself to the service's connector list, so OpenVpnService.setState reaches update. Activity
 * connectors also run mRefresh, which schedules itself again every second.
 */
package app.lorvidor.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Binds a context to OpenVpnService and calls onUpdate on the main thread when bound and on every
 * change of the service. An activity's connector also refreshes each second, with newStats holding
 * the totals and deltaStats the change since the last refresh.
 */
public abstract class VPNConnector {
	public static class Stats {
		public long rxBytes, txBytes;
	}

	public OpenVpnService service;
	public Stats newStats = new Stats();
	public Stats deltaStats = new Stats();

	private final Context mContext;
	private final boolean mIsActivity;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mRefresh = new Runnable() {
		@Override
		public void run() {
			// If a tunnel ends, the totals drop to zero; for example, 500 received before and 0
			// now gives a delta of 0, not -500.
			Stats now = service.getStats();
			// A new tunnel counts from zero again.
			deltaStats.rxBytes = Math.max(0, now.rxBytes - newStats.rxBytes);
			deltaStats.txBytes = Math.max(0, now.txBytes - newStats.txBytes);
			newStats = now;
			onUpdate(service);
			// mRefresh runs again one second after each update. It stops only when unbind or
			// onServiceDisconnected removes it.
			mHandler.postDelayed(this, 1000);
		}
	};

	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = ((OpenVpnService.LocalBinder) binder).getService();
			service.mConnectors.add(VPNConnector.this);
			// Setting the starting totals here means the first refresh's delta counts only traffic
			// since binding.
			newStats = service.getStats();
			onUpdate(service);
			if (mIsActivity) {
				mHandler.postDelayed(mRefresh, 1000);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// This callback comes only when the service's process is lost. Clearing service makes
			// stopActiveDialog do nothing afterwards.
			service.mConnectors.remove(VPNConnector.this);
			mHandler.removeCallbacks(mRefresh);
			service = null;
		}
	};

	public VPNConnector(Context context, boolean isActivity) {
		mContext = context;
		mIsActivity = isActivity;
		// BIND_AUTO_CREATE creates the service if needed. onServiceConnected comes later on the
		// main thread, so service is null until then.
		context.bindService(new Intent(context, OpenVpnService.class), mConnection, Context.BIND_AUTO_CREATE);
	}

	public abstract void onUpdate(OpenVpnService service);

	/** Passes a change of the service on. */
	void update() {
		onUpdate(service);
	}

	public void stopActiveDialog() {
		if (service != null) {
			service.stopActiveDialog();
		}
	}

	public void unbind() {
		// unbindService does not call onServiceDisconnected, so the refresh and the registration
		// are removed here.
		mHandler.removeCallbacks(mRefresh);
		if (service != null) {
			service.mConnectors.remove(this);
		}
		mContext.unbindService(mConnection);
	}
}
