/*
 * Binds the new_map_loading layout, whose root is a RelativeLayout, to typed fields for two
 * images, three text views and a progress bar. inflate produces the view tree and hands it to
 * bind. bind checks each required child in turn, builds the binding only when all six are present,
 * and otherwise throws for the first one it did not find. The maploadingview field is the root
 * itself, stored alongside rootView.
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

public final class NewMapLoadingBinding implements ViewBinding {
    public final ImageView bgImage;
    public final ImageView imageView1;
    public final TextView mapLoadingGameTip;
    public final ProgressBar mapLoadingProgress;
    public final TextView mapLoadingTip;
    public final TextView mapProgressText;
    public final RelativeLayout maploadingview;
    private final RelativeLayout rootView;

    /**
     * Fields are assigned directly from the arguments, so each one refers to a view inside the
     * tree passed to bind.
     */
    private NewMapLoadingBinding(RelativeLayout rootView, ImageView bgImage, ImageView imageView1, TextView mapLoadingGameTip, ProgressBar mapLoadingProgress, TextView mapLoadingTip, TextView mapProgressText, RelativeLayout maploadingview) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.imageView1 = imageView1;
        this.mapLoadingGameTip = mapLoadingGameTip;
        this.mapLoadingProgress = mapLoadingProgress;
        this.mapLoadingTip = mapLoadingTip;
        this.mapProgressText = mapProgressText;
        this.maploadingview = maploadingview;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container.
     */
    public static NewMapLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewMapLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; attachment happens below only when requested.
        // Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.new_map_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is bg_image, imageView1, map_loading_game_tip, map_loading_progress,
     * map_loading_tip, map_progressText. If bg_image and map_loading_tip are both absent, the
     * error names bg_image, and the later ids are never checked.
     */
    public static NewMapLoadingBinding bind(View rootView) {
        int missingViewId;
        ImageView bgImage = ViewBindings.findChildViewById(rootView, R.id.bg_image);
        if (bgImage != null) {
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
            if (imageView1 != null) {
                TextView mapLoadingGameTip = ViewBindings.findChildViewById(rootView, R.id.map_loading_game_tip);
                if (mapLoadingGameTip != null) {
                    ProgressBar mapLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.map_loading_progress);
                    if (mapLoadingProgress != null) {
                        TextView mapLoadingTip = ViewBindings.findChildViewById(rootView, R.id.map_loading_tip);
                        if (mapLoadingTip != null) {
                            TextView mapProgressText = ViewBindings.findChildViewById(rootView, R.id.map_progressText);
                            if (mapProgressText != null) {
                                // The root is cast only after all six children are found. A
                                // wrongly typed root whose children are complete therefore fails
                                // here with ClassCastException.
                                RelativeLayout maploadingview = (RelativeLayout) rootView;
                                return new NewMapLoadingBinding((RelativeLayout) rootView, bgImage, imageView1, mapLoadingGameTip, mapLoadingProgress, mapLoadingTip, mapProgressText, maploadingview);
                            }
                            missingViewId = R.id.map_progressText;
                        } else {
                            missingViewId = R.id.map_loading_tip;
                        }
                    } else {
                        missingViewId = R.id.map_loading_progress;
                    }
                } else {
                    missingViewId = R.id.map_loading_game_tip;
                }
            } else {
                missingViewId = R.id.imageView1;
            }
        } else {
            missingViewId = R.id.bg_image;
        }
        // The message carries the full resource name, such as com.melvivia.bietdoi:id/bg_image,
        // rather than a bare integer id.
        String missingId = rootView.getResources().getResourceName(missingViewId);
        // Binding fails with a NullPointerException at bind time, so a layout missing any required
        // child never yields a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
