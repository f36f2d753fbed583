// Stand-in for the channel's SuperSDK (sign-in and pay), which no registry serves.
package com.supersdk.common.listen;

public interface LogoutGameListen {
    void confirm();

    void cancel();
}
