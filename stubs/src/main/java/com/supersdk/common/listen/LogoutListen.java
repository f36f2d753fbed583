// Stand-in for the channel's SuperSDK (sign-in and pay), which no registry serves.
package com.supersdk.common.listen;

public interface LogoutListen {
    void logout_success(String json);

    void logout_defeat(String json);

    void defeat(String json);
}
