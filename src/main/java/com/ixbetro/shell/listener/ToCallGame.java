/*
 * Names the game functions the shell calls; getValue gives the constant's own name.
 */
package com.ixbetro.shell.listener;

/**
 * 壳可调用的游戏函数
 */
public enum ToCallGame {
    LoginSuccess,
    CallGamePayView,
    ChangeAccount;

    /**
     * @return 游戏里的函数名
     */
    public String getValue() {
        return name();
    }
}
