// Stand-in for the channel's SuperSDK (sign-in and pay), which no registry serves.
// Login signs in a new guest; role reports answer success; pay always answers unpaid.
package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.PayInfor;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SuperHelper {
    private static final SuperHelper api = new SuperHelper();
    private Activity activity;
    private LogoutListen logoutListen;
    private int guests;

    public static SuperHelper geApi() {
        return api;
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    public void activity_start() {}
    public void activity_stop() {}
    public void activity_destroy() {}
    public void activity_resume() {}
    public void activity_pause() {}
    public void activity_restart() {}
    public void activity_save_instance_state(Bundle outState) {}
    public void activity_restore_instance_state(Bundle savedInstanceState) {}
    public void activity_newIntent(Intent intent) {}
    public void activity_Result(int requestCode, int resultCode, Intent data) {}
    public void activity_configurationChanged(Configuration config) {}
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void register_logoutListen(LogoutListen listen) {
        logoutListen = listen;
    }

    public void login(LoginListen listen) {
        Map<String, String> user = new HashMap<>();
        user.put("super_user_id", "guest" + (++guests));
        user.put("token", UUID.randomUUID().toString());
        listen.login_success(new JSONObject(user).toString());
    }

    /** The SDK's own switch-account button. */
    public void logout() {
        logoutListen.logout_success("{}");
    }

    public void setData(GameInfor info, GameInforListen listen) {
        listen.game_info_success(info.toString());
    }

    public void EndGame(final LogoutGameListen listen) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listen.confirm())
                .setNegativeButton("Cancel", (dialog, which) -> listen.cancel())
                .show();
    }

    public void pay(PayInfor info, PayListen listen) {
        listen.pay_defeat(info.toString());
    }
}
