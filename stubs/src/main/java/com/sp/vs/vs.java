// Stand-in for the protection SDK, which no registry serves: it logs the call.
package com.sp.vs;

import android.app.Activity;
import android.util.Log;

public class vs {
    public void a(Activity activity) {
        Log.d("vs", "protect " + activity.getClass().getSimpleName());
    }
}
