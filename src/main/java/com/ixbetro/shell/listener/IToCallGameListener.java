/*
 * The engine's callback, to which IxbetroCom hands each shell-to-game call by name.
 */
package com.ixbetro.shell.listener;

/**
 * 游戏引擎设置的监听：壳按名字调用游戏
 */
public interface IToCallGameListener {
    void toCallGame(String funcName, String param);
}
