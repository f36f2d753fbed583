// Stand-in for the SynoDex pay SDK, which no registry serves: it logs the call.
package com.cizhen.synodex;

import android.content.Context;
import android.util.Log;

public class SynoDexHolder {
    private static final SynoDexHolder instance = new SynoDexHolder();

    public static SynoDexHolder getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        Log.d("SynoDexHolder", "init " + appId);
    }
}
