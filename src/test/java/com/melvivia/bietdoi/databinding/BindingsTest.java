/*
 * Inflates each generated view binding under Robolectric and checks a view from each. It then
 * checks that binding a root which lacks a required view fails with a message naming the missing
 * ID.
 */
package com.melvivia.bietdoi.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen's binding inflates its layout and binds its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void eachBindingInflatesItsLayout() {
        // The welcome image must get a drawable from its layout.
        assertNotNull(WelcomeBinding.inflate(inflater).imageView.getDrawable());
        StartLoadingBinding startLoading = StartLoadingBinding.inflate(inflater);
        // The loading layout's root is itself the view bound as maploadingview.
        assertSame(startLoading.getRoot(), startLoading.maploadingview);
        // A max of 100 matches the 0 to 100 percent that GameApp sets.
        assertEquals(100, startLoading.startLoadingProgress.getMax());
        assertNotNull(StartLoadingWithTipBinding.inflate(inflater).loadingGameTip);
        assertNotNull(StartConnectingBinding.inflate(inflater).startConnectingText);
        assertNotNull(MaploadingviewBinding.inflate(inflater).textViewText);
        assertNotNull(NewMapLoadingBinding.inflate(inflater).mapProgressText);
        assertNotNull(PreferencelayoutBinding.inflate(inflater).list);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent true, the inflated root is added to the given parent.
        assertSame(parent, StartConnectingBinding.inflate(inflater, parent, true).getRoot().getParent());
    }

    @Test
    public void aLayoutWithoutABoundViewNamesIt() {
        // The loading screen has no loading_game_tip, so binding it as the tip layout throws.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> StartLoadingWithTipBinding.bind(StartLoadingBinding.inflate(inflater).getRoot()));
        assertEquals("Missing required view with ID: com.melvivia.bietdoi:id/loading_game_tip", missing.getMessage());
        missing = assertThrows(NullPointerException.class,
                () -> PreferencelayoutBinding.bind(MaploadingviewBinding.inflate(inflater).getRoot()));
        // A framework ID is named with the android package rather than the app's.
        assertEquals("Missing required view with ID: android:id/list", missing.getMessage());
    }
}
