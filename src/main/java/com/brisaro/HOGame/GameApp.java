/*
 * Hosts the loading screen while the SDK starts and logs in, and shows on it what the game's HTTP
 * requests report. onCreate inflates the screen, stores itself in sGameApp, starts HttpClient and
 * initialises the SDK. The SDK's callbacks then show a failure, log in automatically or open the
 * login view. Every lifecycle, result and back event is passed on to BelleBexSDK. The static On...
 * methods reach the screen only through onLoadingScreen, which drops any update once onDestroy has
 * cleared sGameApp.
 */
package com.brisaro.HOGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvivia.bietdoi.R;
import com.melvivia.bietdoi.databinding.StartLoadingBinding;
import com.zallevex.ryfltandrsdk.BelleBexSDK;
import com.zallevex.ryfltandrsdk.interfaces.InitCallBack;
import com.zallevex.ryfltandrsdk.interfaces.LoginCallBack;

import java.util.function.Consumer;

/**
 * The game's activity: shows the loading screen, starts the SDK and forwards its results and
 * lifecycle to it. The engine's requests through HttpClient report back here on the "WALL" path.
 */
public class GameApp extends Activity {
    /**
     * The running instance, read by the static report methods; it is null before onCreate and
     * after this instance's onDestroy.
     */
    private static GameApp sGameApp;
    private StartLoadingBinding binding;

    /**
     * Shared by autoLogin and showLoginView, so both login paths end the same way; token and
     * userId are not used here, and only the tip text changes.
     */
    private final LoginCallBack loginCallBack = (token, userId) -> binding.startLoadingTip.setText(R.string.ConnectingServer);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StartLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set before the SDK starts, so reports posted from then on find this screen.
        sGameApp = this;
        HttpClient.init();
        BelleBexSDK.initSDK(this, new InitCallBack() {
            @Override
            public void initFail() {
                binding.startLoadingTip.setText(R.string.Init_Failed);
            }

            @Override
            public void initSuccess() {
                BelleBexSDK.autoLogin(GameApp.this, loginCallBack);
            }

            @Override
            public void doSwitch() {
                BelleBexSDK.showLoginView(GameApp.this, loginCallBack);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BelleBexSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BelleBexSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so only the SDK decides what back does.
        BelleBexSDK.onBackPressed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BelleBexSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BelleBexSDK.onPause();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        BelleBexSDK.onUserLeaveHint();
    }

    @Override
    protected void onDestroy() {
        BelleBexSDK.onDestroy();
        HttpClient.onDestroy();
        // Cleared only while it still points at this instance, so a newer GameApp created before
        // this one is destroyed keeps receiving updates.
        if (sGameApp == this) {
            sGameApp = null;
        }
        super.onDestroy();
    }

    /**
     * HttpClient reports from its pool threads: the update runs on the UI thread, on the running
     * GameApp's loading screen.
     */
    private static void onLoadingScreen(Consumer<StartLoadingBinding> update) {
        // sGameApp is read when the posted task runs, not when it is queued, so an update still
        // pending at onDestroy is dropped.
        HttpClient.handler.post(() -> {
            if (sGameApp != null) {
                update.accept(sGameApp.binding);
            }
        });
    }

    /**
     * requestId is not used; an error shows the fixed connect-failure text, and otherwise the
     * response text itself becomes the tip.
     */
    public static void OnCompleteRequestString(int requestId, boolean error, String result) {
        onLoadingScreen(screen -> {
            if (error) {
                screen.startLoadingTip.setText(R.string.CouldntConnect_Failed);
            } else {
                screen.startLoadingTip.setText(result);
            }
        });
    }

    public static void OnProcessDownLoadFile(int requestId, int total, int done) {
        // 100L makes the product a long, so large byte counts cannot overflow before the division;
        // for example done 10000 of total 40000 gives 25. A total of 0 or less shows 0% instead of
        // dividing by zero.
        int percent = total > 0 ? (int) (done * 100L / total) : 0;
        onLoadingScreen(screen -> {
            screen.startLoadingProgress.setProgress(percent);
            screen.progressText.setText(percent + "%");
        });
    }

    /**
     * requestId and path are ignored; only success or failure is shown.
     */
    public static void OnCompleteDownLoadFile(int requestId, String path, boolean error) {
        onLoadingScreen(screen -> screen.startLoadingTip.setText(error ? R.string.Download_Failed : R.string.DownloadComplete));
    }
}
