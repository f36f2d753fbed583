// Stand-in for the channel's SuperSDK (sign-in and pay), which no registry serves.
package com.supersdk.common.listen;

public interface GameInforListen {
    void game_info_success(String json);

    void game_info_defeat(String json);

    void defeat(String json);
}
