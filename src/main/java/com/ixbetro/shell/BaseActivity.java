/*
 * Provides the shell's base screen. On creation it publishes itself through IxbetroHelper and
 * rebuilds the Config singleton, passing it loadData() only when isLoadData is true. It then
 * registers the GetConfig and ToCheckPermission listeners, so the game can reach them through
 * IxbetroCom. It also holds the login ids that reset() clears and a main-thread Handler, and it
 * sends the back key to showExitView(), which subclasses may override.
 */
package com.ixbetro.shell;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.shell.listener.ToCallShellListenerRegister;
import com.ixbetro.shell.listener.impl.GetConfigListener;
import com.ixbetro.shell.listener.impl.ToCheckPermissionListener;

public class BaseActivity extends Activity {
    public static final String TAG = "IxbetroShell";
    /** 为true时把loadData()的参数放入Config */
    protected boolean isLoadData = false;
    protected String uId;
    protected String serverId;
    protected String identityId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IxbetroHelper.activity = this;
        // isLoadData is read here, so a subclass must have set it by the time super.onCreate runs;
        // otherwise Config receives null and uses an empty Bundle.
        Config.init(this, isLoadData ? loadData() : null);
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.GetConfig, new GetConfigListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.ToCheckPermission, new ToCheckPermissionListener());
    }

    /**
     * @return SDK的配置参数
     */
    public Bundle loadData() {
        return new Bundle();
    }

    public void reset() {
        uId = null;
        serverId = null;
        identityId = null;
    }

    public void showExitView() {
        finish();
    }

    public String getServerId() {
        return serverId;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the framework's own back handling from running, so showExitView
        // alone decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
