/*
 * Binds the start_connecting layout, whose root is a RelativeLayout, to its image and its
 * connecting text. inflate builds the view tree and passes it to bind. bind verifies that both
 * children exist, then returns a binding that shares the root between maploadingview and rootView.
 * If either child is missing, bind throws a NullPointerException carrying the resource name of the
 * first one absent.
 */
package com.melvivia.bietdoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvivia.bietdoi.R;

public final class StartConnectingBinding implements ViewBinding {
    public final ImageView imageView1;
    public final RelativeLayout maploadingview;
    private final RelativeLayout rootView;
    public final TextView startConnectingText;

    private StartConnectingBinding(RelativeLayout rootView, ImageView imageView1, RelativeLayout maploadingview, TextView startConnectingText) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.maploadingview = maploadingview;
        this.startConnectingText = startConnectingText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no container layout parameters.
     */
    public static StartConnectingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StartConnectingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; it happens below only when the flag is true,
        // and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.start_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * imageView1 is checked before start_connectingText. With both missing, the message names
     * imageView1.
     */
    public static StartConnectingBinding bind(View rootView) {
        int missingViewId;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
        if (imageView1 != null) {
            // The cast happens once imageView1 is found. A non-RelativeLayout root then throws
            // ClassCastException before the text lookup runs.
            RelativeLayout maploadingview = (RelativeLayout) rootView;
            TextView startConnectingText = ViewBindings.findChildViewById(rootView, R.id.start_connectingText);
            if (startConnectingText != null) {
                return new StartConnectingBinding((RelativeLayout) rootView, imageView1, maploadingview, startConnectingText);
            }
            missingViewId = R.id.start_connectingText;
        } else {
            missingViewId = R.id.imageView1;
        }
        String missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
