/*
 * Keeps one listener per shell function name in a static map. Registering the same name again
 * replaces the earlier listener, and a name never registered gives null.
 */
package com.ixbetro.shell.listener;

import com.ixbetro.shell.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class ToCallShellListenerRegister {
    private static final Map<String, IToCallListener> listeners = new HashMap<>();

    public static void registerToCallShell(ToCallShell func, IToCallListener listener) {
        Log.d("IxbetroCom", "registerToCallShell " + func.name());
        listeners.put(func.name(), listener);
    }

    public static IToCallListener getListener(String funcName) {
        return listeners.get(funcName);
    }
}
