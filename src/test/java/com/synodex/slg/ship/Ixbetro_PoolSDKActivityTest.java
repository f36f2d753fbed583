/*
 * Drives Ixbetro_PoolSDKActivity under Robolectric as the game would, sending calls in through
 * IxbetroCom.callShellFunction and the MofangAPI handlers. The shell's answers are read back from
 * recorded game calls, the LoginDelegate, log lines and dialogs. Each test starts from a freshly
 * set-up activity, with the engine's server and player maps emptied and a listener that records
 * the name of every shell-to-game call.
 */
package com.synodex.slg.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.ixbetro.shell.BaseActivity;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.listener.ToCallShell;
import com.mofang.api.EventArgs;
import com.mofang.api.ILoginHandler;
import com.mofang.api.LoginDelegate;
import com.mofang.api.MofangAPI;
import com.supersdk.presenter.SuperHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The jobs, with the test playing the game through IxbetroCom and MofangAPI. */
@RunWith(RobolectricTestRunner.class)
public class Ixbetro_PoolSDKActivityTest {
    /**
     * Names of shell-to-game calls in arrival order; their params are dropped.
     */
    private final List<String> gameCalls = new ArrayList<>();
    /**
     * Held by MofangAPI in a static field; start() empties its maps so every test begins without
     * earlier values.
     */
    private final LoginDelegate game = MofangAPI.getLoginDelegate();
    private ActivityController<Ixbetro_PoolSDKActivity> controller;
    private Ixbetro_PoolSDKActivity activity;
    private ILoginHandler login;

    @Before
    public void start() {
        // Set before the activity is built, so calls made while it is created are also recorded.
        IxbetroCom.setToCallGameListener((funcName, param) -> gameCalls.add(funcName));
        game.server.clear();
        game.playerInfo.clear();
        // setup() runs onCreate, onStart, onPostCreate and onResume, and makes the activity
        // visible.
        controller = Robolectric.buildActivity(Ixbetro_PoolSDKActivity.class).setup();
        activity = controller.get();
        // Taken only after setup(), so it is the handler set on MofangAPI while the activity was
        // being set up.
        login = MofangAPI.getLoginHandler();
    }

    private static String call(String funcName, String param) {
        return IxbetroCom.callShellFunction(funcName, param);
    }

    /**
     * Pairs consecutive arguments as key then value, e.g. args("orderId", "o42") gives
     * {orderId=o42}. No arguments give an empty map, and an odd count throws on the last key.
     */
    private static EventArgs args(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new EventArgs(data);
    }

    /**
     * Message of the newest log line for the tag; throws if the tag has no lines.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Parses the newest line under BaseActivity.TAG from its first '{', skipping any text before
     * the JSON report.
     */
    private static JSONObject lastRoleReport() throws Exception {
        String msg = lastLog(BaseActivity.TAG);
        return new JSONObject(msg.substring(msg.indexOf('{')));
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task that falls due in
     * that span, such as a delayed login hand-off.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The dialog delivers the button's listener through a main-thread message, so the looper is
     * idled before the test checks the result.
     */
    private static AlertDialog clickLatestDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void startReadsTheManifestAndRegistersEveryShellCall() {
        assertEquals("synodex", activity.getParentChannelKey());
        // ToCallShellListenerRegister logs "registerToCallShell <name>" under IxbetroCom for each
        // registration, so every constant must have such a line.
        for (ToCallShell func : ToCallShell.values()) {
            assertTrue(func.name(), ShadowLog.getLogsForTag("IxbetroCom").stream()
                    .anyMatch(log -> log.msg.equals("registerToCallShell " + func.name())));
        }
    }

    @Test
    public void getConfigAnswersFromLoadDataAndConfigXmlWithAUuidThatStays() {
        for (String url : new String[]{"AuthUrl", "createOrderUrl", "Service_Url", "LoginSettingUrl"}) {
            assertTrue(url, call("GetConfig", url).startsWith("https://"));
        }
        assertEquals("synodex_qd", call("GetConfig", "QD_Key"));
        assertEquals("1001", call("GetConfig", "QD_Code1"));
        assertEquals("android", call("GetConfig", "platform"));
        assertEquals("0", call("GetConfig", "imei"));
        assertTrue(call("GetConfig", "mac").matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        assertEquals("", call("GetConfig", "appId"));
        assertEquals("", call("GetConfig", "noSuchKey"));
        String uuid = call("GetConfig", "uuid");
        assertEquals(36, uuid.length());
        // Building a second activity runs Config.init again; the uuid stays the same because
        // Config reads the saved one back from SharedPreferences instead of generating a new one.
        Robolectric.buildActivity(Ixbetro_PoolSDKActivity.class).setup();
        assertEquals(uuid, call("GetConfig", "uuid"));
    }

    @Test
    public void toCheckPermissionIsTrueOnlyWithBothPermissions() {
        // With neither permission the answer is "false". WRITE_EXTERNAL_STORAGE alone still gives
        // "false", and it turns "true" only once READ_PHONE_STATE is granted too.
        assertEquals("false", call("ToCheckPermission", ""));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("false", call("ToCheckPermission", ""));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("true", call("ToCheckPermission", ""));
    }

    @Test
    public void loginHandsTheSdkUserToTheGameAfterTheDelayThenAnswersLoginSuccess() {
        // SuperHelper.login signs in a new guest with a random token, but nothing reaches the
        // LoginDelegate until one second of main-looper time has passed.
        login.onLogin(args());
        assertNull(game.loginParams().get("token"));
        idle(1);
        assertEquals(activity.token, game.loginParams().get("token"));
        assertEquals(activity.getUId(), game.loginParams().get("super_user_id"));
        assertEquals("hideWaitView", lastLog("MofangAPI"));
        assertTrue(gameCalls.isEmpty());

        // Called again before any onLoginCompleted, onLogin answers the game with LoginSuccess
        // rather than signing in again.
        login.onLogin(args());
        assertEquals(Arrays.asList("LoginSuccess"), gameCalls);
    }

    @Test
    public void loginWaitsWhileTheActivityIsPausedUntilItResumes() {
        // While paused, the hand-off has not happened even after two seconds; it completes one
        // second after resume.
        controller.pause();
        login.onLogin(args());
        idle(2);
        assertNull(game.loginParams().get("token"));
        controller.resume();
        idle(1);
        assertEquals(activity.token, game.loginParams().get("token"));
    }

    @Test
    public void loginCompletedKeepsTheIdsAndEnteringReportsEnterserver() throws Exception {
        // Put first because the enterserver report made in onLoginCompletedWithGame reads the
        // server name and level from the LoginDelegate.
        game.server.put("name", "Server 3");
        game.playerInfo.put("lvl", "12");
        login.onLoginCompleted(args("userId", "u7", "serverId", "3", "identityId", "i7", "tstamp", "1700000000"));
        assertEquals("u7", activity.getUId());
        assertEquals("3", activity.getServerId());

        login.onLoginCompletedWithGame(args());
        // service_id is "3" from the serverId given to onLoginCompleted, since the server map
        // holds only a name.
        JSONObject report = lastRoleReport();
        assertEquals("enterserver", report.getString("role_type"));
        assertEquals("Server 3", report.getString("service_name"));
        assertEquals("3", report.getString("service_id"));
        assertEquals("12", report.getString("role_level"));
    }

    @Test
    public void loginErrorClearsTheParamsAndLogsInAgain() {
        login.onLogin(args());
        idle(1);
        String firstToken = game.loginParams().get("token");

        // onLoginError empties the delegate's params at once. A second later a fresh SDK login
        // hands over a new token, with no call to the game.
        login.onLoginError(args());
        assertTrue(game.loginParams().isEmpty());
        idle(1);
        assertNotEquals(firstToken, game.loginParams().get("token"));
        assertEquals(activity.token, game.loginParams().get("token"));
        assertTrue(gameCalls.isEmpty());
    }

    @Test
    public void roleReportsCarryTheDefaultsOrTheGamesValues() throws Exception {
        // With only lvl set, power_value, money and vip fall back to "0", "0" and "1". Once gold
        // is 30 and vipLvl is 2, the levelup report carries money "30" and vip "2".
        game.playerInfo.put("lvl", "5");
        call("CreateRole", "");
        JSONObject report = lastRoleReport();
        assertEquals("createrole", report.getString("role_type"));
        assertEquals("0", report.getString("power_value"));
        assertEquals("0", report.getString("money"));
        assertEquals("1", report.getString("vip"));

        game.playerInfo.put("gold", "30");
        game.playerInfo.put("vipLvl", "2");
        call("UpgradeLvl", "");
        report = lastRoleReport();
        assertEquals("levelup", report.getString("role_type"));
        assertEquals("30", report.getString("money"));
        assertEquals("2", report.getString("vip"));
    }

    @Test
    public void sdkLogoutOrASecondSdkLoginChangesAccount() {
        login.onLogin(args());
        idle(1);
        // Fires the logout listener the activity registered, which sends ChangeAccount to the
        // game, clears the user id and sets loginStatus to 0.
        SuperHelper.geApi().logout();
        assertEquals(Arrays.asList("ChangeAccount"), gameCalls);
        assertNull(activity.getUId());
        assertEquals(0, activity.loginStatus);

        login.onLoginCompleted(args("userId", "u7", "serverId", "3", "identityId", "i7", "tstamp", "1700000000"));
        // An onLogin that follows onLoginCompleted is treated as switching account: ChangeAccount
        // is sent again and the user id is cleared.
        login.onLogin(args());
        assertEquals(Arrays.asList("ChangeAccount", "ChangeAccount"), gameCalls);
        assertNull(activity.getUId());
    }

    @Test
    public void backShowsTheExitViewWhereCancelStaysAndConfirmEnds() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back reaches showExitView, which shows SuperHelper's EndGame dialog. Cancel leaves the
        // activity running; Exit finishes it and kills the process.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void payHandsTheOrderToTheSdkAndLogsItsUnpaidAnswer() {
        // SuperHelper.pay always answers pay_defeat with the order as JSON, so the newest pay line
        // carries order_id o42. PaySuccess from the game still answers "".
        MofangAPI.getPayHandler().onPay(args("orderId", "o42", "productId", "rechargeAndroid_001",
                "productName", "60 gold", "price", "6"));
        assertEquals("o42", activity.transactionid);
        String answer = lastLog("pay");
        assertTrue(answer, answer.startsWith("call sdk pay pay_defeat json:"));
        assertTrue(answer, answer.contains("\"order_id\":\"o42\""));
        assertEquals("", call("PaySuccess", "o42"));
    }

    @Test
    public void gmShopTopUpAsksTheGameForItsPayView() {
        // OpenGmShop opens the GMStore dialog with a top-up listener; clicking top up makes the
        // shell call CallGamePayView.
        call("OpenGmShop", "");
        AlertDialog dialog = clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("GMStore", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("CallGamePayView"), gameCalls);
    }

    @Test
    public void resourceStoreOpensWithoutTopUp() {
        // ResourcesStore is opened without a listener, so the dialog's positive button is hidden
        // rather than absent.
        call("OpenResourceStore", "");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ResourcesStore", shadowOf(dialog).getTitle().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void callsTakenWithNoActionAndUnknownCallsAnswerEmpty() {
        // These shell calls, and an unregistered name, must answer "" and never call back into the
        // game.
        for (String funcName : Arrays.asList("ConsumeGold", "AddGold", "AddItem", "UseItem",
                "StartInstance", "FinishInstance", "OpenBBS", "OpenUserCenter", "NoSuchCall")) {
            assertEquals(funcName, "", call(funcName, "1"));
        }
        assertTrue(gameCalls.isEmpty());
    }
}
