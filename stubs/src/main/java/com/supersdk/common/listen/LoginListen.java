// Stand-in for the channel's SuperSDK (sign-in and pay), which no registry serves.
package com.supersdk.common.listen;

public interface LoginListen {
    void login_success(String json);

    void login_defeat(String json);

    void defeat(String json);
}
