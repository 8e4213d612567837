package com.helpergames;

import android.util.Log;

/**
 * Stand-in for the native game engine's Java face. In the game these callbacks go on into C++,
 * which is not rebuilt here: each one logs what it received under the tag NHelper.
 */
public class NHelper {
    private static final String TAG = "NHelper";
    private static final NHelper instance = new NHelper();

    public static NHelper instance() {
        return instance;
    }

    /** A string request finished: error flag and the response text. */
    public void ncallback_49c3a9cbf848091726430375888954bf(int requestId, boolean error, String result) {
        Log.i(TAG, "request " + requestId + " error=" + error + " result=" + result);
    }

    /** A download finished, or failed when error is true. */
    public void ncallback_dcb39f456a2002f3e563217fbbd12fe7(int requestId, boolean error) {
        Log.i(TAG, "download " + requestId + " error=" + error);
    }

    /** Download progress: bytes so far of the total. */
    public void ncallback_c9f83b1b61cdc0ae56c1f1adf94bdadd(int requestId, int total, int done) {
        Log.i(TAG, "progress " + requestId + " " + done + "/" + total);
    }
}
