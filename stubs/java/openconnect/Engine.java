// Stand-in for the OpenConnect protocol engine: no package reachable here speaks OpenConnect. It carries
// each packet between the VPN interface and the server, over a plain TCP connection, as a frame: a
// 4-byte length, then the packet. It counts the bytes each way and runs until cancelled or until the
// server closes the connection.
package openconnect;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

public class Engine {
    /** The port on which a server takes tunnels. */
    public static final int PORT = 4443;

    /** Packet bytes from the server to the interface, and from the interface to the server. */
    public volatile long rxBytes, txBytes;

    private final Socket server;
    private final FileDescriptor tun;

    public Engine(Socket server, FileDescriptor tun) {
        this.server = server;
        this.tun = tun;
    }

    /** Carries packets both ways; returns when cancelled or when the server closes. */
    public void run() throws IOException {
        Thread outbound = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] packet = new byte[65536];
                FileInputStream in = new FileInputStream(tun);
                try {
                    DataOutputStream out = new DataOutputStream(server.getOutputStream());
                    for (int n; (n = in.read(packet)) >= 0; ) {
                        txBytes += n;
                        out.writeInt(n);
                        out.write(packet, 0, n);
                        out.flush();
                    }
                } catch (IOException e) {
                    cancel();
                }
            }
        }, "Engine outbound");
        outbound.setDaemon(true);
        outbound.start();
        DataInputStream in = new DataInputStream(server.getInputStream());
        FileOutputStream out = new FileOutputStream(tun);
        try {
            while (true) {
                byte[] packet = new byte[in.readInt()];
                in.readFully(packet);
                rxBytes += packet.length;
                out.write(packet);
            }
        } catch (EOFException | SocketException closed) {
            // the server closed, or cancel() closed the connection
        }
    }

    public void cancel() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }
}
