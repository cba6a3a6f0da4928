/*
 * Holds typed references to the item_drarolio_to_record views: a ConstraintLayout root with two
 * text views and two image views. inflate builds the view without attaching it, optionally adds it
 * to the parent, then calls bind. bind looks up each child by id, and only then casts the root and
 * calls the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

/**
 * Binds item_drarolio_to_record. All four child views are required, and bind fails on the first one
 * that is absent.
 */
public final class DrarolioToRecordItemBinding implements ViewBinding {
    @NonNull
    public final TextView additionalDisplayTV;

    @NonNull
    public final ImageView drarolioSelectedIv;

    /**
     * The view passed to bind, not one of its children; getRoot returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView userAvatarIV;

    @NonNull
    public final TextView userNameTv;

    private DrarolioToRecordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView additionalDisplayTV, @NonNull ImageView drarolioSelectedIv,
            @NonNull ImageView userAvatarIv, @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.additionalDisplayTV = additionalDisplayTV;
        this.drarolioSelectedIv = drarolioSelectedIv;
        this.userAvatarIV = userAvatarIv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order (additionalDisplayTV, drarolio_selected_iv, userAvatarIV, userNameTV)
     * decides which id is reported when several are missing. The ConstraintLayout cast runs only
     * after all four lookups succeed.
     */
    @NonNull
    public static DrarolioToRecordItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // With additionalDisplayTV present but drarolio_selected_iv and userNameTV both
            // missing, the break happens at drarolio_selected_iv, so that id is reported and
            // userNameTV is never looked up.
            id = R.id.additionalDisplayTV;
            TextView additionalDisplayTV = ViewBindings.findChildViewById(rootView, id);
            if (additionalDisplayTV == null) {
                break missingId;
            }

            id = R.id.drarolio_selected_iv;
            ImageView drarolioSelectedIv = ViewBindings.findChildViewById(rootView, id);
            if (drarolioSelectedIv == null) {
                break missingId;
            }

            id = R.id.userAvatarIV;
            ImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarIv == null) {
                break missingId;
            }

            id = R.id.userNameTV;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            return new DrarolioToRecordItemBinding((ConstraintLayout) rootView,
                    additionalDisplayTV, drarolioSelectedIv, userAvatarIv, userNameTv);
        }
        // Reached only through a break, so id holds the id whose lookup returned null;
        // getResourceName turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DrarolioToRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; when attachToParent is
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_drarolio_to_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
