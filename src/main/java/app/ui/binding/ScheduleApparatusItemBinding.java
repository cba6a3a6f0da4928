/*
 * Binds item_schedule_apparatus, a ConstraintLayout holding an icon, a label and a nested
 * RecyclerView. inflate builds the item unattached, optionally adds it to parent, and calls bind.
 * bind finds the three children by id in order, casts the root last and throws
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ScheduleApparatusItemBinding implements ViewBinding {
    @NonNull
    public final ImageView apparatusIconIv;

    @NonNull
    public final TextView apparatusLabel;

    @NonNull
    public final RecyclerView programsRv;

    @NonNull
    private final ConstraintLayout rootView;

    private ScheduleApparatusItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView apparatusIcon, @NonNull TextView apparatusLabel,
            @NonNull RecyclerView programsList) {
        this.rootView = rootView;
        // Parameter names differ from the fields: apparatusIcon fills apparatusIconIv and
        // programsList fills programsRv.
        this.apparatusIconIv = apparatusIcon;
        this.apparatusLabel = apparatusLabel;
        this.programsRv = programsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleApparatusItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // With the icon missing, the block is left at once with id R.id.apparatus_icon_iv,
            // whatever the state of apparatus_label and programs_rv.
            id = R.id.apparatus_icon_iv;
            ImageView apparatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (apparatusIcon == null) {
                break missingId;
            }

            id = R.id.apparatus_label;
            TextView apparatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (apparatusLabel == null) {
                break missingId;
            }

            id = R.id.programs_rv;
            RecyclerView programsList = ViewBindings.findChildViewById(rootView, id);
            if (programsList == null) {
                break missingId;
            }

            return new ScheduleApparatusItemBinding((ConstraintLayout) rootView, apparatusIcon,
                    apparatusLabel, programsList);
        }
        // id is the id of the failed lookup, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScheduleApparatusItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from attaching the view; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_schedule_apparatus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
