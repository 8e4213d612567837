/*
 * Binds the start_loading_with_tip layout, whose root is a RelativeLayout, to typed fields for an
 * image, a progress bar and three text views. inflate creates the tree and hands it to bind. bind
 * tests the five required children in a fixed order and returns a binding only when every one is
 * found. Otherwise it throws, naming the first missing child. The maploadingview field is the root
 * itself, the same object as rootView.
 */
package com.melvivia.bietdoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvivia.bietdoi.R;

public final class StartLoadingWithTipBinding implements ViewBinding {
    public final ImageView imageView1;
    public final TextView loadingGameTip;
    public final RelativeLayout maploadingview;
    public final TextView progressText;
    private final RelativeLayout rootView;
    public final ProgressBar startLoadingProgress;
    public final TextView startLoadingTip;

    private StartLoadingWithTipBinding(RelativeLayout rootView, ImageView imageView1, TextView loadingGameTip, RelativeLayout maploadingview, TextView progressText, ProgressBar startLoadingProgress, TextView startLoadingTip) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.loadingGameTip = loadingGameTip;
        this.maploadingview = maploadingview;
        this.progressText = progressText;
        this.startLoadingProgress = startLoadingProgress;
        this.startLoadingTip = startLoadingTip;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing no parent means the root receives no layout parameters from a container.
     */
    public static StartLoadingWithTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StartLoadingWithTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added below only on request; attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.start_loading_with_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is imageView1, loading_game_tip, progressText, start_loading_progress,
     * start_loading_tip. If loading_game_tip and progressText are both missing, only
     * loading_game_tip is reported.
     */
    public static StartLoadingWithTipBinding bind(View rootView) {
        int missingViewId;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
        if (imageView1 != null) {
            TextView loadingGameTip = ViewBindings.findChildViewById(rootView, R.id.loading_game_tip);
            if (loadingGameTip != null) {
                // The root is cast only after imageView1 and loading_game_tip are found. A root of
                // another type then throws ClassCastException instead of reporting later missing
                // children.
                RelativeLayout maploadingview = (RelativeLayout) rootView;
                TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
                if (progressText != null) {
                    ProgressBar startLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.start_loading_progress);
                    if (startLoadingProgress != null) {
                        TextView startLoadingTip = ViewBindings.findChildViewById(rootView, R.id.start_loading_tip);
                        if (startLoadingTip != null) {
                            return new StartLoadingWithTipBinding((RelativeLayout) rootView, imageView1, loadingGameTip, maploadingview, progressText, startLoadingProgress, startLoadingTip);
                        }
                        missingViewId = R.id.start_loading_tip;
                    } else {
                        missingViewId = R.id.start_loading_progress;
                    }
                } else {
                    missingViewId = R.id.progressText;
                }
            } else {
                missingViewId = R.id.loading_game_tip;
            }
        } else {
            missingViewId = R.id.imageView1;
        }
        String missingId = rootView.getResources().getResourceName(missingViewId);
        // The thrown NullPointerException carries the full resource name of the first missing
        // child, so the caller gets no partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
