package com.brisaro.HOGame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would (Robolectric is the host: it creates MyApplication, then opens
 * the launcher activity GameApp) and prints the screen GameApp shows. Run by the README's start
 * command only; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGameApp {
    @Test
    public void start() {
        GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();
        print(app.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ProgressBar) {
            line.append(" progress=").append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax());
        }
        line.append(view.getVisibility() == View.VISIBLE ? " visible" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
