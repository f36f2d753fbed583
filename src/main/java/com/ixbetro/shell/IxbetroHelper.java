/*
 * Gives static access to the BaseActivity that onCreate stores. activity is null until then, so
 * these methods need an activity to exist. changeAccount clears its login ids before telling the
 * game ChangeAccount.
 */
package com.ixbetro.shell;

import com.ixbetro.shell.listener.ToCallGame;

public class IxbetroHelper {
    public static boolean isPostedData = false;
    static BaseActivity activity;

    public static BaseActivity getActivity() {
        return activity;
    }

    public static void sendToMainThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * 切换账号：重置登录状态，通知游戏回到登录
     */
    public static void changeAccount() {
        activity.reset();
        IxbetroCom.callGameFunction(ToCallGame.ChangeAccount.getValue(), "");
    }
}
