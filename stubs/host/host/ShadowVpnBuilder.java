// Stand-in for the device's tun interface, as a Robolectric shadow of VpnService.Builder (listed in
// robolectric.properties). It keeps the settings, and establish() returns a descriptor that carries
// packets both ways: its far end, `device`, is where a run or test writes packets as the device's
// other apps would, and reads what the VPN sends back.
package host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Each setter keeps one static value, so a second address or route replaces the first, where the
 * real Builder collects them all; nor are addresses or prefix lengths checked, where the real one
 * throws IllegalArgumentException for an invalid one.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    public static String session, address, route;
    public static DatagramChannel device;
    // The app's ends stay referenced: a collected channel would close a descriptor number that
    // may since belong to something else.
    private static final List<DatagramChannel> appEnds = new ArrayList<>();

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder setSession(String session) {
        ShadowVpnBuilder.session = session;
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        ShadowVpnBuilder.address = address + "/" + prefixLength;
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        route = address + "/" + prefixLength;
        return builder;
    }

    /**
     * Always hands back a descriptor, a connected loopback UDP socket rather than a tun interface,
     * where the real establish() returns null while the app is not prepared for VPN or its
     * permission was revoked.
     */
    @Implementation
    protected ParcelFileDescriptor establish() throws IOException, ReflectiveOperationException {
        DatagramChannel app = DatagramChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        DatagramChannel far = DatagramChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        app.connect(far.getLocalAddress());
        far.connect(app.getLocalAddress());
        appEnds.add(app);
        device = far;
        Field fd = app.getClass().getDeclaredField("fd");
        fd.setAccessible(true);
        return new ParcelFileDescriptor((FileDescriptor) fd.get(app));
    }
}
