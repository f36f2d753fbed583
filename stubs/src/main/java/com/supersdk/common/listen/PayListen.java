// Stand-in for the channel's SuperSDK (sign-in and pay), which no registry serves.
package com.supersdk.common.listen;

public interface PayListen {
    void pay_success(String json);

    void pay_defeat(String json);

    void defeat(String json);
}
