/*
 * Android activity that ties the game shell to the SuperHelper SDK and to MofangAPI's login and
 * pay handlers. onCreate initialises the SDKs, registers a logout listener that switches accounts,
 * installs the handlers, and maps shell call events to listeners: role upload, GM shop and
 * resource store, plus several that only return "". Lifecycle callbacks are forwarded to
 * superHelper. loginStatus, isLoginReturn, isEnterPause and isInit are read and written by
 * PoolSDKLoginHandler to pace login. loadData builds the SDK configuration Bundle from manifest
 * meta-data and fixed values.
 */
package com.synodex.slg.ship;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.cizhen.synodex.SynoDexHolder;
import com.ixbetro.shell.BaseActivity;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.shell.listener.ToCallShellListenerRegister;
import com.ixbetro.shell.utils.Log;
import com.ixbetro.util.StringUtil;
import com.mofang.api.MofangAPI;
import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.sp.vs.vs;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.presenter.SuperHelper;

public class Ixbetro_PoolSDKActivity extends BaseActivity {
    /**
     * PoolSDKLoginHandler starts a login only while this is true; nothing here sets it false.
     */
    boolean isInit = true;
    /**
     * Filled by loadData; becomes null if the manifest has no such meta-data key.
     */
    private String  parentChannelKey = "";

    /**
     * Set in onResume when the SDK login has already succeeded (status 2). PoolSDKLoginHandler
     * clears it after its delayed game login runs.
     */
    boolean isLoginReturn = false;
    /**
     * True between onPause and onResume. The login handler keeps deferring its delayed game login
     * while this is set.
     */
    boolean isEnterPause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new vs().a(Ixbetro_PoolSDKActivity.this);
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isLoadData = true;
        super.onCreate(savedInstanceState);
        //支付接入
        SynoDexHolder.getInstance().init(this, "YOUR_SYNODEX_APP_ID");

        // Must be assigned here before any lifecycle forwarding below, since onStart, onResume and
        // the others dereference it.
        superHelper = SuperHelper.geApi();
        superHelper.activity_creat(Ixbetro_PoolSDKActivity.this, savedInstanceState);

        /**
         * 监听退出登录的结果，退出成功后切换账号
         * */
        superHelper.register_logoutListen(new LogoutListen() {

            // After a successful logout, marks data as posted and asks the shell helper to switch
            // accounts.
            @Override
            public void logout_success(String json) {
                Log.e("RELOGIN", "RELOGIN");
                IxbetroHelper.isPostedData = true;
                IxbetroHelper.changeAccount();
            }

            // Failed logouts are ignored, leaving login state unchanged.
            @Override
            public void defeat(String json) {

            }

            @Override
            public void logout_defeat(String json) {

            }
        });

        GMHelper.init(this);

        // Both handlers keep this activity; the login handler reads and writes its login flags
        // directly.
        MofangAPI.setLoginHandler(new PoolSDKLoginHandler(this));
        MofangAPI.setPayHandler(new PoolSDKPayHandler(this));
        // Each shell event is bound to one listener. CreateRole and UpgradeLvl upload role data,
        // the two store events open SDK stores, and the rest return "" without acting.
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.CreateRole, new CreateRoleListener(Ixbetro_PoolSDKActivity.this));
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.UpgradeLvl, new UpgradeLvlListener(Ixbetro_PoolSDKActivity.this));
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.ConsumeGold, new ConsumeGoldListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.AddGold, new AddGoldListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.AddItem, new AddItemListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.UseItem, new UseItemListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.StartInstance, new StartInstanceListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.FinishInstance, new FinishInstanceListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenBBS, new OpenBBSListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenUserCenter, new OpenUserCenterListener());
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.PaySuccess, new PaySuccessListener(Ixbetro_PoolSDKActivity.this));
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenGmShop, new OpenGmShopListener(Ixbetro_PoolSDKActivity.this));

        ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenResourceStore, new OpenResourceStoreListener(Ixbetro_PoolSDKActivity.this));
    }

    /***
     * 实例SDK接口
     */
    SuperHelper superHelper;

    /**
     * Set true by PoolSDKLoginHandler when an SDK login starts.
     */
    boolean isLogin;
    String token;
    public String transactionid;
    String username;

    /**
     * uId is also what getUId returns; the login handler treats a non-empty value as already
     * logged in and switches accounts.
     */
    void setUserId(String id) {
        uId = id;
    }

    String getUId() {
        return uId;
    }

    void setServerId(String id) {
        serverId = id;
    }

    void setIdentityId(String id) {
        identityId = id;
    }

    void setToken(String token) {
        this.token = token;
    }

    void setUsername(String username) {
        this.username = username;
    }


    /**
     * Builds a GameInfor from the login delegate's server and player info and sends it via
     * SuperHelper.setData. Missing fight or gold become "0" and a missing vipLvl becomes "1".
     * Success or failure is only logged.
     */
    public void uploadRoleData(String roleType) {
        GameInfor gameInfor = new GameInfor();
        gameInfor.setRole_type(roleType);// 用户角色类别：createrole(创建角色)、levelup(升级)、enterserver(进入游戏)
        gameInfor.setService_name(MofangAPI.getLoginDelegate().getServerByKey("name"));// 游戏区域
        gameInfor.setService_id(getServerId() + "");// 游戏区域ID
        gameInfor.setRole_id(MofangAPI.getLoginDelegate().getPlayerInfoByKey("playerId"));// 用户角色ID
        gameInfor.setRole_name(MofangAPI.getLoginDelegate().getPlayerInfoByKey("playerName"));// 用户角色名称
        gameInfor.setRole_level(MofangAPI.getLoginDelegate().getPlayerInfoByKey("lvl"));// 用户角色等级
        gameInfor.setDescribe("");// 用户角色描述
        String fight = MofangAPI.getLoginDelegate().getPlayerInfoByKey("fight");
        if(fight==null){
            fight = "0";
        }
        gameInfor.setPower_value(fight);// 用户角色力量值
        String money = MofangAPI.getLoginDelegate().getPlayerInfoByKey("gold");
        if(money==null){
            money = "0";
        }
        gameInfor.setMoney(money);// 用户角色虚拟币数值
        // Experience is filled from the same "lvl" key as the role level.
        gameInfor.setExperience(MofangAPI.getLoginDelegate().getPlayerInfoByKey("lvl"));// 用户角色经验数值
        String vipLvl = MofangAPI.getLoginDelegate().getPlayerInfoByKey("vipLvl");
        if(vipLvl==null){
            vipLvl = "1";
        }
        gameInfor.setVip(vipLvl);// 游戏vip等级
        gameInfor.setPartyName(MofangAPI.getLoginDelegate().getPlayerInfoByKey("legionName"));// 用户帮派
        // Epoch milliseconds of the upload, as text.
        gameInfor.setRole_time(System.currentTimeMillis() + "");

        SuperHelper.geApi().setData(gameInfor, new GameInforListen() {

            @Override
            public void defeat(String json) {
                Log.e(TAG, "角色上报失败" + json);

            }

            @Override
            public void game_info_success(String json) {
                Log.e(TAG, "角色上报成功" + json);
            }

            @Override
            public void game_info_defeat(String json) {
                Log.e(TAG, "角色上报失败" + json);
            }
        });

    }

    @Override
    public void showExitView() {

        Log.e("Ixbetro_PoolSDKActivity", "showExitView");
        SuperHelper.geApi().EndGame(new LogoutGameListen() {
            @Override
            public void confirm() {

                Log.e("Ixbetro_PoolSDKActivity", "onExit");
                Ixbetro_PoolSDKActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void cancel() {
                System.out.println("我是游戏取消方法");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        superHelper.activity_start();
    }

    @Override
    public void onStop() {
        super.onStop();
        superHelper.activity_stop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        superHelper.activity_destroy();
    }

    /**
     * Login progress: 0 idle, 1 SDK login started, 2 SDK login succeeded with the game login
     * pending, 3 game login completed, 4 entered the game. PoolSDKLoginHandler writes 1–4 and
     * reset writes 0.
     */
    int loginStatus  = 0;

    @Override
    public void reset() {
        // Returning to 0 makes the next onLogin start a fresh SDK login; PoolSDKLoginHandler calls
        // this on login errors.
        super.reset();
        loginStatus = 0;
    }

    @Override
    public void onResume() {
        isEnterPause = false;
        super.onResume();
        Log.e("postDelayed", "onResume...loginStatus :" + loginStatus);
        // Status 2 on resume means the SDK login finished while paused. isLoginReturn lets the
        // pending delayed game login run instead of deferring again.
        if (loginStatus == 2) { //  当返回的时候
            Log.e("postDelayed", "onResume...");
            isLoginReturn = true;
        }
        superHelper.activity_resume();
    }


    @Override
    public void onPause() {
        isEnterPause = true;
        super.onPause();
        superHelper.activity_pause();
        // Passing 0 for both animations suppresses the transition animation when leaving.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        superHelper.activity_restart();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        superHelper.activity_save_instance_state(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        superHelper.activity_restore_instance_state(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        superHelper.activity_newIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK receives the result before the base class handles it.
        superHelper.activity_Result(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // The SDK sees the new configuration before the base class applies it.
        superHelper.activity_configurationChanged(config);
        super.onConfigurationChanged(config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        superHelper.activity_RequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * @return 加载SDK的配置参数
     */
    @Override
    public Bundle loadData() {
        // Stored in the field so getParentChannelKey can return it later.
        parentChannelKey = getMetaDataStringValue("parentChannelKey");
        Log.e("Ixbetro_PoolSDKActivity", "parentChannelKey:" + parentChannelKey);
        Bundle bundle = new Bundle();
        // Values read from meta-data may be null (strings) or 0 (ints) when the manifest lacks the
        // key.
        bundle.putString("LoginSettingUrl", this.getMetaDataStringValue("LoginSettingUrl"));
        bundle.putString("AuthUrl", "https://bridge.game.example/sdk/auth");
        bundle.putString("createOrderUrl", "https://bridge.game.example/sdk/createdOrder");
        bundle.putString("Service_Url", "https://service.game.example/service/services");
        bundle.putString("QD_Key",this.getMetaDataStringValue("QD_Key"));
        bundle.putString("Game_Key", "Empire");
        // Product ids joined with "|" into a single string.
        bundle.putString("PayRefIds", "rechargeAndroid_001|rechargeAndroid_002|rechargeAndroid_003|rechargeAndroid_004|rechargeAndroid_005|rechargeAndroid_006|rechargeAndroid_013|rechargeAndroid_014|rechargeAndroid_015|rechargeAndroid_016|rechargeAndroid_017");
        bundle.putInt("QD_Code1",this.getMetaDataIntValue("QD_Code1"));
        bundle.putInt("QD_Code2",this.getMetaDataIntValue("QD_Code2"));

        return bundle;
    }

    /**
     * Reads a string from the app's manifest meta-data. Returns null when the key is absent, or
     * when the package lookup fails after logging the exception.
     */
    public String getMetaDataStringValue(String key) {
        String value = null;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            value = ai.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same lookup as the string version; an absent key or a failed package lookup gives 0.
     */
    public int getMetaDataIntValue(String key) {
        int value = 0;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            value = ai.metaData.getInt(key, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }


    public String getParentChannelKey() {
        return parentChannelKey;
    }

    /**
     * Like the other static listeners through FinishInstanceListener, this ignores param and
     * returns an empty string.
     */
    public static class OpenUserCenterListener implements IToCallListener {
        @Override
        public String toCall(String param) {

            return "";
        }
    }

    public static class OpenBBSListener implements IToCallListener {
        @Override
        public String toCall(String param) {

            return "";
        }
    }

    public static class ConsumeGoldListener implements IToCallListener {
        @Override
        public String toCall(String param) {

            return "";
        }
    }

    public static class AddGoldListener implements IToCallListener {
        @Override
        public String toCall(String param) {

            return "";
        }
    }

    public static class AddItemListener implements IToCallListener {
        @Override
        public String toCall(String param) {

            return "";
        }
    }

    public static class UseItemListener implements IToCallListener {
        @Override
        public String toCall(String param) {

            return "";
        }
    }

    public static class StartInstanceListener implements IToCallListener {
        @Override
        public String toCall(String param) {

            return "";
        }
    }

    public static class FinishInstanceListener implements IToCallListener {
        @Override
        public String toCall(String param) {

            return "";
        }
    }

    /***
     * 支付成功
     */
    public static class PaySuccessListener implements IToCallListener {
        Ixbetro_PoolSDKActivity thiz;

        public PaySuccessListener(Ixbetro_PoolSDKActivity thiz) {
            this.thiz = thiz;
        }

        /**
         * Returns an empty string whatever param holds.
         */
        @Override
        public String toCall(String param) {
            StringUtil.isNumber(param);
            return "";
        }
    }

    /**
     * Inner class bound to the enclosing activity. toCall posts the GM store opening to the main
     * thread and returns "" at once, before the store appears.
     */
    public class OpenGmShopListener implements IToCallListener {
        private Ixbetro_PoolSDKActivity activity;
       public  OpenGmShopListener(Ixbetro_PoolSDKActivity activity) {
            this.activity = activity;
        }

        @Override
        public String toCall(String param) {
            IxbetroHelper.sendToMainThread(new Runnable() {
                @Override
                public void run() {


                    GMHelper.geApi().openGMStore(FunctionType.GMStore, activity, new IGmTopupListen() {
                        @Override
                        public void onTopupClick() {
                            // A top-up tap in the store asks the game to open its pay view, with
                            // an empty argument.
                            IxbetroCom.callGameFunction(ToCallGame.CallGamePayView.getValue(), "");
                        }
                    });

                }

            });



            return "";
        }
    }
    /**
     * Works like OpenGmShopListener but opens the resources store and passes no top-up listener.
     */
    public class OpenResourceStoreListener implements IToCallListener {
        private Ixbetro_PoolSDKActivity activity;
        public OpenResourceStoreListener(Ixbetro_PoolSDKActivity activity) {
             this.activity = activity;
         }

        @Override
        public String toCall(String param) {
            Log.d("IxbetroCom", "OpenResourceStoreListener");
            IxbetroHelper.sendToMainThread(new Runnable() {
                @Override
                public void run() {
                    // 开启资源仓库
                    GMHelper.geApi().openGMStore(FunctionType.ResourcesStore, activity,
                            null);
                }
            });

            return "";
        }
    }

    /***
     * 创建角色
     */
    public class CreateRoleListener implements IToCallListener {
        private Ixbetro_PoolSDKActivity activity;

        public CreateRoleListener(Ixbetro_PoolSDKActivity activity) {
            this.activity = activity;
        }

        /**
         * Delegates to the enclosing activity's uploadRoleData with role type "createrole"; param
         * is ignored.
         */
        @Override
        public String toCall(String param) {
            uploadRoleData("createrole");
            return "";
        }
    }

    /***
     * 升级
     */
    public class UpgradeLvlListener implements IToCallListener {
        private Ixbetro_PoolSDKActivity activity;

        public UpgradeLvlListener(Ixbetro_PoolSDKActivity activity) {
            this.activity = activity;
        }

        /**
         * Same path as CreateRoleListener, with role type "levelup".
         */
        @Override
        public String toCall(String param) {
            uploadRoleData("levelup");
            return "";
        }
    }
}
