/*
 * Single-method callback receiving one boolean check result through isCheck.
 */
package com.zallevex.ryfltandrsdk.interfaces;

public interface CheckCallback {
    void isCheck(boolean isCheck);
}
