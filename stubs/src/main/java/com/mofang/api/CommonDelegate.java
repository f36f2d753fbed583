// Stand-in for the game engine's login and pay API: the engine's common calls.
package com.mofang.api;

import android.util.Log;

public class CommonDelegate {
    public void hideWaitView() {
        Log.d("MofangAPI", "hideWaitView");
    }
}
