/*
 * Static tables that MainActivity and the location list share; names and flags are one longer than
 * addresses because of the automatic entry, so a new server needs an address, a name and a flag.
 */
package app.lorvidor;

/**
 * The VPN servers offered in the location list. Index 0 of Server_NameS and FlagIds is the
 * automatic choice; entry i + 1 belongs to Server_IPS[i]. MainActivity fills Server_UUIDS with the
 * UUID of the profile made from each address.
 */
public class DataManager {
	// All on this machine's loopback range, where the server stand-in listens.
	public static String[] Server_IPS = {"127.0.0.11", "127.0.0.12", "127.0.0.13", "127.0.0.14", "127.0.0.15"};
	public static String[] Server_NameS = {"automatic", "Amsterdam", "Frankfurt", "London", "New York", "Singapore"};
	public static int[] FlagIds = {R.drawable.flag_0, R.drawable.flag_1, R.drawable.flag_2, R.drawable.flag_3,
			R.drawable.flag_4, R.drawable.flag_5};
	/**
	 * Stays null until MainActivity fills it, and is then indexed like Server_IPS.
	 */
	public static String[] Server_UUIDS;
}
