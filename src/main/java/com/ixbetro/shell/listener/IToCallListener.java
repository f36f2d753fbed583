/*
 * Handles one named shell function; the string it returns goes back to the game.
 */
package com.ixbetro.shell.listener;

/**
 * 壳函数的监听：游戏按名字调用壳时执行
 */
public interface IToCallListener {
    String toCall(String param);
}
