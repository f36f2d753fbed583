/*
 * Handles MofangAPI login events for the activity in two stages tracked by its loginStatus.
 * onLogin starts the SuperHelper login when status is 0, 1, 3 or 4. On success it stores the user
 * id and token, sets status 2, and after a paced delay passes them to MofangAPI's login. When
 * status is already 2, onLogin only tells the game that login succeeded. Completion callbacks
 * advance status to 3 and 4; an error resets the activity and calls onLogin again.
 */
package com.synodex.slg.ship;

import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.shell.utils.Log;
import com.ixbetro.util.StringUtil;
import com.mofang.api.EventArgs;
import com.mofang.api.ILoginHandler;
import com.mofang.api.MofangAPI;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.presenter.SuperHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 登录处理
 */
public class PoolSDKLoginHandler implements ILoginHandler {
	/**
	 * Set from the tstamp event data in onLoginCompleted.
	 */
	private long loginTime;
	private Ixbetro_PoolSDKActivity activity;
	public PoolSDKLoginHandler(Ixbetro_PoolSDKActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLogin(EventArgs args) {
		Log.e("postDelayed", "call login");

		// Status 2 is left out so that a repeat call while the delayed game login is pending does
		// not start another SDK login. Only 0 moves to 1 here; 3 and 4 keep their value until
		// login_success sets 2.
		if (this.activity.isInit && (activity.loginStatus == 0||activity.loginStatus == 1||activity.loginStatus == 3||activity.loginStatus == 4)) {
			Log.e("postDelayed", "call sdk login ");
			this.activity.isLogin = true;
			if(this.activity.loginStatus == 0){
				this.activity.loginStatus = 1;
			}
			SuperHelper.geApi().login(new LoginListen() {

				@Override
				public void defeat(String json) {
					Log.e("postDelayed", "call sdk login defeat");
				}

				@Override
				public void login_defeat(String json) {
					Log.e("postDelayed", "call sdk login login_defeat");
				}

				@Override
				public void login_success(String json) {
					try {
						Log.e("postDelayed", "call sdk login login_success json:" + json);
						Map<String, String> loginParams = MofangAPI.getLoginDelegate().loginParams();
						if (loginParams != null) {
							loginParams.clear();
						}
						// A user id already held means a user was logged in before. Instead of
						// continuing, the account is switched and the status stays as it was.
						if (!StringUtil.isEmpty(activity.getUId())) {
							IxbetroHelper.changeAccount();
							return;
						}

						JSONObject jsonObject = new JSONObject(json);
						// A missing key throws JSONException, which is caught and logged, leaving
						// status unchanged.
						final String userId = jsonObject.getString("super_user_id");
						final String token = jsonObject.getString("token");
						activity.setUserId(userId);
						activity.setToken(token);
						activity.loginStatus =2;
						// First attempt, 1000 ms after success.
						postDelayed(new Runnable() {
							@Override
							public void run() {
								Log.e("postDelayed", "call login success begin ");
								Map<String, String> loginParams = new HashMap<String, String>(4);
								loginParams.put("token", token);
								loginParams.put("super_user_id", userId);
								MofangAPI.getLoginDelegate().login(loginParams);
								MofangAPI.getCommonDelegate().hideWaitView();
							}
						},1000,0);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
		} else {
			if (activity.loginStatus == 2) {
				Log.e("postDelayed", "call sdk login success  yyyyyy " + " loginStatus:" + activity.loginStatus);
				IxbetroCom.callGameFunction(ToCallGame.LoginSuccess.getValue(), null);
			}



		}
		Log.e("postDelayed", "call login end " + " loginStatus:" + activity.loginStatus);

	}

	/**
	 * Re-posts itself while status is 2, the activity is paused and no resume-return has been
	 * flagged, for at most three retries. For example, if the app stays paused, the checks run at
	 * i=0, 1 and 2 and each re-posts; at i=3 the runnable executes, about 4000 ms after
	 * scheduling.
	 */
	private void postDelayed(final Runnable runnable, final long delayMillis, final int i) {
		Log.e("postDelayed", "postDelayed i:" + i );
		activity.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(i<3 && activity.loginStatus == 2 && !activity.isLoginReturn&&activity.isEnterPause){
				    postDelayed(runnable,delayMillis,i+1);
				}else{
					Log.e("postDelayed", "postDelayed i:" + i );
					Log.e("postDelayed", "call login success ");
					runnable.run();
					// Cleared after running so a later resume has to set it again.
					activity.isLoginReturn = false;
				}
			}
		},delayMillis);
	}

	@Override
	public void onLoginCompleted(EventArgs eventArgs) {
		activity.setUserId(eventArgs.getEventData("userId"));
		activity.setServerId(eventArgs.getEventData("serverId"));
		activity.setIdentityId(eventArgs.getEventData("identityId"));
		// A missing or non-numeric tstamp makes Long.valueOf throw NumberFormatException before
		// loginStatus is set to 3.
		loginTime = Long.valueOf(eventArgs.getEventData("tstamp"));
		activity.loginStatus = 3;
	}

	@Override
	public void onAccountManage(EventArgs eventArgs) {

	}
	@Override
	public boolean isAccountManager() {
		// Returning false reports that this handler does not manage accounts; onAccountManage does
		// nothing.
		return false;
	}
	@Override
	public void onLoginError(EventArgs eventArgs) {
		// reset returns loginStatus to 0, so the retried onLogin starts a new SDK login, provided
		// isInit is still true.
		activity.reset();
		Map<String, String> loginParams = MofangAPI.getLoginDelegate().loginParams();
		if (loginParams != null) {
			loginParams.clear();
		}
		onLogin(eventArgs);


	}

	@Override
	public void onLoginCompletedWithGame(EventArgs eventArgs) {
		// Status 4 lets a later onLogin start the SDK login again; the role is then reported as
		// having entered the server.
		activity.loginStatus = 4;
		activity.uploadRoleData("enterserver");
	}
}
