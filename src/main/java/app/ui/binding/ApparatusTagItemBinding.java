/*
 * Wraps item_apparaus_tag, whose root view is itself a MaterialButton: inflate creates it and bind
 * casts the root to fill the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elevien.R;
import com.google.android.material.button.MaterialButton;

public final class ApparatusTagItemBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    private final MaterialButton rootView;

    private ApparatusTagItemBinding(@NonNull MaterialButton rootView,
            @NonNull MaterialButton button) {
        this.rootView = rootView;
        // button and rootView hold the same object, since bind passes the one root for both.
        this.button = button;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ApparatusTagItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the button is the root, and a view of another type
        // throws ClassCastException.
        MaterialButton tmp = (MaterialButton) rootView;

        return new ApparatusTagItemBinding((MaterialButton) rootView, tmp);
    }

    @NonNull
    public static ApparatusTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_apparaus_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
