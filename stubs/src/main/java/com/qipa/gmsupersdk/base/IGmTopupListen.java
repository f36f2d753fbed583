// Stand-in for the GM store SDK, which no registry serves.
package com.qipa.gmsupersdk.base;

public interface IGmTopupListen {
    void onTopupClick();
}
