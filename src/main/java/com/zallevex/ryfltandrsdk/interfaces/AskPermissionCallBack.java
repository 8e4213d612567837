/*
 * Callback reporting, as one boolean, whether a permission request succeeded.
 */
package com.zallevex.ryfltandrsdk.interfaces;

public interface AskPermissionCallBack {
    void result(boolean isSuccess);
}
