// Stand-in for the game engine's login and pay API: the engine's side of login.
// login(Map) keeps the params; server and playerInfo hold what the game put in.
package com.mofang.api;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class LoginDelegate {
    public final Map<String, String> server = new HashMap<>();
    public final Map<String, String> playerInfo = new HashMap<>();
    private Map<String, String> loginParams = new HashMap<>();

    public void login(Map<String, String> params) {
        loginParams = params;
        Log.d("MofangAPI", "login " + params);
    }

    public Map<String, String> loginParams() {
        return loginParams;
    }

    public String getServerByKey(String key) {
        return server.get(key);
    }

    public String getPlayerInfoByKey(String key) {
        return playerInfo.get(key);
    }
}
