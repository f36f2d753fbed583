// Stand-in for the GM store SDK, which no registry serves: a store is a dialog that names it,
// with a top-up button only when a listener is given.
package com.qipa.gmsupersdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.qipa.gmsupersdk.constant.FunctionType;

public class GMHelper {
    private static final GMHelper api = new GMHelper();

    public static void init(Context context) {
        Log.d("GMHelper", "init");
    }

    public static GMHelper geApi() {
        return api;
    }

    public void openGMStore(FunctionType type, Activity activity, final IGmTopupListen listen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(type.name())
                .setNegativeButton("Close", null);
        if (listen != null) {
            builder.setPositiveButton("Top up", (dialog, which) -> listen.onTopupClick());
        }
        builder.show();
    }
}
