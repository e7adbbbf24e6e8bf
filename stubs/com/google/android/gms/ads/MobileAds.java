// Stand-in for Google's ad SDK, which is not served here: there is no ad server to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing, whereas the SDK starts itself here.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
