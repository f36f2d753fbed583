/*
 * Lists the shell functions the game may call; each constant's name is its listener's lookup key.
 */
package com.ixbetro.shell.listener;

/**
 * 游戏可调用的壳函数
 */
public enum ToCallShell {
    GetConfig,
    ToCheckPermission,
    CreateRole,
    UpgradeLvl,
    ConsumeGold,
    AddGold,
    AddItem,
    UseItem,
    StartInstance,
    FinishInstance,
    OpenBBS,
    OpenUserCenter,
    PaySuccess,
    OpenGmShop,
    OpenResourceStore
}
