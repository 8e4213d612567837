/*
 * Generic single-method callback that delivers one value of type T.
 */
package com.zallevex.ryfltandrsdk.interfaces;

public interface FltCallback<T> {
    void result(T t);
}
