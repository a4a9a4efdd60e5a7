// Stand-in for the VPN servers: listens on every address of DataManager.Server_IPS at the engine's
// port and sends every frame back as it came.
package host;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import app.lorvidor.DataManager;
import openconnect.Engine;

public class VpnServer {
    public static void start() throws IOException {
        for (String address : DataManager.Server_IPS) {
            final ServerSocket server;
            try {
                server = new ServerSocket(Engine.PORT, 8, InetAddress.getByName(address));
            } catch (BindException alreadyServing) {
                continue; // started by an earlier test in this JVM
            }
            daemon(() -> {
                while (true) {
                    Socket client = server.accept();
                    daemon(() -> client.getInputStream().transferTo(client.getOutputStream()));
                }
            });
        }
    }

    interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException closed) {
                // the client went away
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
