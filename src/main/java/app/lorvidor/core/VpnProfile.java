/*
 * Holds a server address and a random UUID fixed at creation. Outside this package, only
 * ProfileManager.create constructs one.
 */
package app.lorvidor.core;

import java.util.UUID;

/** One VPN server that the app can connect to, known by its UUID. */
public class VpnProfile {
	public final String server;
	private final UUID mUuid = UUID.randomUUID();

	VpnProfile(String server) {
		this.server = server;
	}

	public UUID getUUID() {
		return mUuid;
	}
}
