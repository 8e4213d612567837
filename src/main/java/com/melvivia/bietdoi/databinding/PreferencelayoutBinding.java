/*
 * Binds the preferencelayout layout, whose LinearLayout root holds a ListView. bind requires that
 * ListView and returns a binding holding it, otherwise it throws. inflate builds the tree first
 * and then calls bind.
 */
package com.melvivia.bietdoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvivia.bietdoi.R;

public final class PreferencelayoutBinding implements ViewBinding {
    public final ListView list;
    public final LinearLayout preferenceLayout;
    private final LinearLayout rootView;

    private PreferencelayoutBinding(LinearLayout rootView, ListView list, LinearLayout preferenceLayout) {
        this.rootView = rootView;
        this.list = list;
        this.preferenceLayout = preferenceLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PreferencelayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView runs only for attachToParent true, which needs a non-null
     * parent.
     */
    public static PreferencelayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.preferencelayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreferencelayoutBinding bind(View rootView) {
        // The list is looked up by the platform id android.R.id.list rather than an app id. The
        // ListView in the layout must carry that framework id, and the error message would name
        // the android list id.
        ListView list = ViewBindings.findChildViewById(rootView, android.R.id.list);
        if (list != null) {
            // The cast assumes a LinearLayout root, and preferenceLayout ends up as the same
            // object as rootView.
            LinearLayout preferenceLayout = (LinearLayout) rootView;
            return new PreferencelayoutBinding((LinearLayout) rootView, list, preferenceLayout);
        }
        String missingId = rootView.getResources().getResourceName(android.R.id.list);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
