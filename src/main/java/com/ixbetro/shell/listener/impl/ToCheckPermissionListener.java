/*
 * Reports, as the string "true" or "false", whether the current activity holds both
 * write-external-storage and read-phone-state permissions. Lacking either one gives "false"; param
 * is ignored.
 */
package com.ixbetro.shell.listener.impl;

import android.util.Log;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.utils.PermissionUtil;

public class ToCheckPermissionListener implements IToCallListener{
    @Override
    public String toCall(String param) {
        boolean result = true;
        if (!PermissionUtil.checkPermission(IxbetroHelper.getActivity(),
                "android.permission.WRITE_EXTERNAL_STORAGE")||!PermissionUtil.checkPermission(IxbetroHelper.getActivity(),
                "android.permission.READ_PHONE_STATE")) {
            result = false;
        }
        Log.e("PermissionUtil","判断权限："+result);
        // Concatenating with "" turns the boolean into "true" or "false" for the string-based
        // listener contract.
        return result+"";
    }
}
