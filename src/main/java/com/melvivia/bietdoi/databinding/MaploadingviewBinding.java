/*
 * Binds the maploadingview layout, whose root is a LinearLayout, to typed fields for its image,
 * progress bar and text. inflate builds the view tree and passes it to bind. bind looks up each
 * required child by id and either returns a binding holding all of them or throws, naming the
 * first child it could not find. The maploadingview field and the private rootView field hold the
 * same root object.
 */
package com.melvivia.bietdoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvivia.bietdoi.R;

public final class MaploadingviewBinding implements ViewBinding {
    public final ImageView imageView1;
    public final LinearLayout maploadingview;
    public final ProgressBar progressBarLoading;
    private final LinearLayout rootView;
    public final TextView textViewText;

    private MaploadingviewBinding(LinearLayout rootView, ImageView imageView1, LinearLayout maploadingview, ProgressBar progressBarLoading, TextView textViewText) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.maploadingview = maploadingview;
        this.progressBarLoading = progressBarLoading;
        this.textViewText = textViewText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has no container to supply layout parameters for the root.
     */
    public static MaploadingviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MaploadingviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added only when the flag asks for it. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.maploadingview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in a fixed order: imageView1, progressBar_loading, then textView_text.
     * If both the progress bar and the text are missing, only progressBar_loading is reported.
     */
    public static MaploadingviewBinding bind(View rootView) {
        int missingViewId;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
        if (imageView1 != null) {
            // A root that is not a LinearLayout fails here with ClassCastException, not with the
            // missing-view error.
            LinearLayout maploadingview = (LinearLayout) rootView;
            ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, R.id.progressBar_loading);
            if (progressBarLoading != null) {
                TextView textViewText = ViewBindings.findChildViewById(rootView, R.id.textView_text);
                if (textViewText != null) {
                    return new MaploadingviewBinding((LinearLayout) rootView, imageView1, maploadingview, progressBarLoading, textViewText);
                }
                missingViewId = R.id.textView_text;
            } else {
                missingViewId = R.id.progressBar_loading;
            }
        } else {
            missingViewId = R.id.imageView1;
        }
        String missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
