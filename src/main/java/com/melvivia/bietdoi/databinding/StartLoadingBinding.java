/*
 * Binds the start_loading layout, whose root is a RelativeLayout, to typed fields for an image, a
 * progress bar and two text views. inflate creates the view tree and passes it to bind. bind
 * checks the required children one after another and builds the binding only when all four are
 * present. On the first absent child it throws with that child's resource name. maploadingview and
 * rootView hold the same root view.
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

public final class StartLoadingBinding implements ViewBinding {
    public final ImageView imageView1;
    public final RelativeLayout maploadingview;
    public final TextView progressText;
    private final RelativeLayout rootView;
    public final ProgressBar startLoadingProgress;
    public final TextView startLoadingTip;

    private StartLoadingBinding(RelativeLayout rootView, ImageView imageView1, RelativeLayout maploadingview, TextView progressText, ProgressBar startLoadingProgress, TextView startLoadingTip) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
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
     * With no parent, the root is inflated without container layout parameters.
     */
    public static StartLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StartLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation is kept unattached here; only attachToParent true adds the root, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.start_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is imageView1, progressText, start_loading_progress, start_loading_tip. For
     * example, if progressText and start_loading_tip are both missing, the error names
     * progressText and stops there.
     */
    public static StartLoadingBinding bind(View rootView) {
        int missingViewId;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
        if (imageView1 != null) {
            // The cast runs once imageView1 exists; a root of another type throws
            // ClassCastException, not the missing-view error.
            RelativeLayout maploadingview = (RelativeLayout) rootView;
            TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
            if (progressText != null) {
                ProgressBar startLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.start_loading_progress);
                if (startLoadingProgress != null) {
                    TextView startLoadingTip = ViewBindings.findChildViewById(rootView, R.id.start_loading_tip);
                    if (startLoadingTip != null) {
                        // Both the rootView argument and maploadingview come from the same
                        // rootView parameter.
                        return new StartLoadingBinding((RelativeLayout) rootView, imageView1, maploadingview, progressText, startLoadingProgress, startLoadingTip);
                    }
                    missingViewId = R.id.start_loading_tip;
                } else {
                    missingViewId = R.id.start_loading_progress;
                }
            } else {
                missingViewId = R.id.progressText;
            }
        } else {
            missingViewId = R.id.imageView1;
        }
        String missingId = rootView.getResources().getResourceName(missingViewId);
        // The thrown exception carries the full resource name of the first missing child found in
        // the order above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
