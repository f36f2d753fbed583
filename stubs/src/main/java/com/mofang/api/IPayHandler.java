// Stand-in for the game engine's login and pay API: the handler the shell gives the engine.
package com.mofang.api;

public interface IPayHandler {
    void onPay(EventArgs args);
}
