/*
 * Binds item_schedule_day, a ConstraintLayout with a date label, a divider view and a
 * RecyclerView. inflate creates it unattached, optionally adds it to parent, and hands it to bind.
 * bind requires all three children and casts the root only after finding them; otherwise it throws
 * NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ScheduleDayItemBinding implements ViewBinding {
    @NonNull
    public final TextView dateLabel;

    /**
     * Typed as plain View, so any view with id divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView turnusesList;

    private ScheduleDayItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dateLabel, @NonNull View divider,
            @NonNull RecyclerView turnusesList) {
        this.rootView = rootView;
        this.dateLabel = dateLabel;
        this.divider = divider;
        this.turnusesList = turnusesList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleDayItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.date_label;
            TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            // If date_label is found but divider is not, id is R.id.divider when the block is
            // left, and turnuses_rv is never looked up.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.turnuses_rv;
            RecyclerView turnusesList = ViewBindings.findChildViewById(rootView, id);
            if (turnusesList == null) {
                break missingId;
            }

            return new ScheduleDayItemBinding((ConstraintLayout) rootView, dateLabel, divider,
                    turnusesList);
        }
        // Only reached by a break, so id is the id whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScheduleDayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_schedule_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
