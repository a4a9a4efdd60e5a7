// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here.
// Every load fills at once while filling is on; a test may switch it off to reach the fallbacks.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean filling = true;

    /**
     * Does nothing here, where the SDK starts its own initialisation.
     */
    public static void initialize(Context context) {
    }
}
