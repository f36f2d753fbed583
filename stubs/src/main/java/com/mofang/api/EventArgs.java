// Stand-in for the game engine's login and pay API: the data of a request, built by the game.
package com.mofang.api;

import java.util.Map;

public class EventArgs {
    private final Map<String, String> data;

    public EventArgs(Map<String, String> data) {
        this.data = data;
    }

    public String getEventData(String key) {
        return data.get(key);
    }
}
