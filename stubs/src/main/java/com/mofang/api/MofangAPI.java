// Stand-in for the game engine's login and pay API: the engine calls the handlers the shell sets.
package com.mofang.api;

public class MofangAPI {
    private static ILoginHandler loginHandler;
    private static IPayHandler payHandler;
    private static final LoginDelegate loginDelegate = new LoginDelegate();
    private static final CommonDelegate commonDelegate = new CommonDelegate();

    public static void setLoginHandler(ILoginHandler handler) {
        loginHandler = handler;
    }

    public static ILoginHandler getLoginHandler() {
        return loginHandler;
    }

    public static void setPayHandler(IPayHandler handler) {
        payHandler = handler;
    }

    public static IPayHandler getPayHandler() {
        return payHandler;
    }

    public static LoginDelegate getLoginDelegate() {
        return loginDelegate;
    }

    public static CommonDelegate getCommonDelegate() {
        return commonDelegate;
    }
}
