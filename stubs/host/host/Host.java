// The host: plays Android's part around the app under Robolectric, for the launcher and the tests.
// One OpenVpnService, made when the app first opens, is reached by every binding through its real
// binder and by every start request; a VPN consent request waits for allow() or deny().
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import app.lorvidor.MainActivity;
import app.lorvidor.R;
import app.lorvidor.core.OpenVpnService;

public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<MainActivity> activity;
    public ServiceController<OpenVpnService> service;
    private int startId;

    public Host() throws IOException {
        VpnServer.start();
    }

    public MainActivity open() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30; // a phone with 4 GiB
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        if (service == null) {
            service = Robolectric.buildService(OpenVpnService.class).create();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVpnService.class),
                    service.get().onBind(new Intent()));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return activity.get();
    }

    /** Closes the app, with the windows it left open, and opens it again; what it saved stays. */
    public MainActivity reopen() {
        activity.pause().stop().destroy();
        for (Dialog dialog; (dialog = dialog()) != null; ) {
            dialog.dismiss();
        }
        return open();
    }

    /** Runs what is due on the main thread and hands the app's start requests to the service. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.hasExtra(OpenVpnService.EXTRA_UUID)) { // a start request, not a binding
                service.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }

    /** Lets that many seconds pass. */
    public void waitSeconds(double seconds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            settle();
        }
    }

    /** The user's answer to the VPN consent request; once allowed, Android asks no more. */
    public void answer(boolean allow) {
        Intent consent = shadowOf(activity.get()).getNextStartedActivityForResult().intent;
        if (allow) {
            ShadowVpnService.setPrepareResult(null);
        }
        shadowOf(activity.get()).receiveResult(consent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        settle();
    }

    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The front window: the top dialog, else the activity. */
    public View front() {
        Dialog dialog = dialog();
        return (dialog != null ? dialog.getWindow() : activity.get().getWindow()).getDecorView();
    }

    public View view(String id) {
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        View view = front().findViewById(res);
        if (view == null || !view.isShown()) {
            view = activity.get().findViewById(res);
        }
        if (view == null || !view.isShown()) {
            throw new IllegalStateException("no visible view " + id);
        }
        return view;
    }

    public void tap(String id) {
        view(id).performClick();
        settle();
    }

    /** Taps row n of the location list. */
    public void pick(int n) {
        RecyclerView list = front().findViewById(R.id.rv);
        list.scrollToPosition(n);
        settle();
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        settle();
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity.get().onBackPressed();
        }
        settle();
    }

    /** Sends text into the tunnel as a packet from the device and returns what comes back out. */
    public String send(String text) throws IOException {
        ShadowVpnBuilder.device.write(ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8)));
        DatagramPacket reply = new DatagramPacket(new byte[65536], 65536);
        ShadowVpnBuilder.device.socket().setSoTimeout(5000);
        ShadowVpnBuilder.device.socket().receive(reply);
        return new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
    }

    public void shot(String file) throws IOException {
        View view = front();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The front window's visible texts and images, by id. */
    public String describe() {
        StringBuilder out = new StringBuilder(dialog() != null ? "[dialog]\n" : "[MainActivity]\n");
        int state = service.get().getConnectionState();
        out.append("[vpn state ").append(state)
                .append(state == OpenVpnService.CONNECTED ? ", interface to " + ShadowVpnBuilder.session : "").append("]\n");
        if (activity.get().isFinishing()) {
            out.append("[MainActivity finishing]\n");
        }
        describe(front(), out);
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) : "-";
        if (view instanceof TextView) {
            out.append("  ").append(id).append(": ").append(((TextView) view).getText().toString().replace("\n", " / ")).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int drawable = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            out.append("  ").append(id).append(": [")
                    .append(drawable > 0 ? app.getResources().getResourceEntryName(drawable) : "image").append("]\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
