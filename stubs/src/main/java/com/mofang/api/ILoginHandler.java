// Stand-in for the game engine's login and pay API: the handler the shell gives the engine.
package com.mofang.api;

public interface ILoginHandler {
    void onLogin(EventArgs args);

    void onLoginCompleted(EventArgs args);

    void onAccountManage(EventArgs args);

    boolean isAccountManager();

    void onLoginError(EventArgs args);

    void onLoginCompletedWithGame(EventArgs args);
}
