// Stand-in for OneSignal's push SDK, which is not served here: there is no push service, so
// init() starts nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public void init() {
        }
    }
}
