/*
 * Answers named configuration lookups for the shell. Keys held in the in-memory map are checked
 * first, then uuid, imei and mac get special handling, and any other key falls through to the
 * shared Config store with an empty-string default. The two put methods overwrite map entries, so
 * values set after construction change what later lookups return.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.Config;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.util.MacAndIPAddress;

import java.util.HashMap;
import java.util.Map;

public class GetConfigListener implements IToCallListener {
    /**
     * Sized for the four keys seeded in the constructor; each starts as an empty string until a
     * put method replaces it.
     */
    private Map<String,String> eventArgs = new HashMap<>(4);

    public GetConfigListener() {
        eventArgs.put("appId","");
        eventArgs.put("userId","");
        eventArgs.put("channelId","");
        eventArgs.put("gameName","");
    }

    @Override
    public String toCall(String param) {
        // Map lookup comes first, so a key such as "uuid" stored through putPushService would
        // shadow the Config value below.
        if(eventArgs.containsKey(param))
            return eventArgs.get(param);
        if("uuid".equals(param))
            return Config.instance().uuid;
        if("imei".equals(param))
            return "0";//IMEI 返回默认值
        if("mac".equals(param)){
            MacAndIPAddress macIp = new MacAndIPAddress(IxbetroHelper.getActivity());
            return macIp.getLocalMacAddress();
        }
        // Unknown keys, including null, reach Config and yield "" when absent there.
        return Config.instance().getString(param,"");
    }
    public void putPushService(String key,String configStr){
        eventArgs.put(key,configStr);
    }

    public void putGameName(String gameName) {
        eventArgs.put("gameName",gameName);
    }
}
