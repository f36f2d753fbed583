/*
 * Routes calls both ways between game and shell. Game-to-shell calls look up a listener by name in
 * ToCallShellListenerRegister; shell-to-game calls go to the single listener the engine has set.
 */
package com.ixbetro.shell;

import com.ixbetro.shell.listener.IToCallGameListener;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallShellListenerRegister;
import com.ixbetro.shell.utils.Log;

/**
 * 游戏与壳之间的调用入口
 */
public class IxbetroCom {
    private static IToCallGameListener toCallGameListener;

    public static void setToCallGameListener(IToCallGameListener listener) {
        toCallGameListener = listener;
    }

    /**
     * 游戏调用壳：返回已注册监听的结果，未注册时返回""
     */
    public static String callShellFunction(String funcName, String param) {
        IToCallListener listener = ToCallShellListenerRegister.getListener(funcName);
        return listener == null ? "" : listener.toCall(param);
    }

    /**
     * 壳调用游戏
     */
    public static void callGameFunction(String funcName, String param) {
        Log.e("IxbetroCom", "callGameFunction " + funcName + " param:" + param);
        // Calls made before setToCallGameListener, or after it is set to null, are only logged and
        // then dropped.
        if (toCallGameListener != null) {
            toCallGameListener.toCallGame(funcName, param);
        }
    }
}
