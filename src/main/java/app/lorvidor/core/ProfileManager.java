/*
 * A static registry of profiles for the life of the process. create stores each profile under its
 * UUID's string form, and the same string is the key that get and OpenVpnService's start intent
 * use.
 */
package app.lorvidor.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** The VPN profiles of this run of the app, by UUID string. */
public class ProfileManager {
	/**
	 * LinkedHashMap keeps profiles in the order they were created.
	 */
	public static final Map<String, VpnProfile> mProfiles = new LinkedHashMap<String, VpnProfile>();

	public static VpnProfile create(String server) {
		VpnProfile profile = new VpnProfile(server);
		mProfiles.put(profile.getUUID().toString(), profile);
		return profile;
	}

	/** The profile with that UUID, or null. */
	public static VpnProfile get(String uuid) {
		return mProfiles.get(uuid);
	}
}
