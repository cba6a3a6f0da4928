/*
 * Binds a schedule turnus row: a ConstraintLayout root holding a nested RecyclerView of
 * apparatuses, a divider, live, name and time labels, and a toggle icon. inflate creates the row,
 * and bind resolves the six children in a fixed order, building the immutable holder only when all
 * exist. This class sets no adapter or layout manager on the nested list.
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

public final class ScheduleTurnusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView apparatusesRv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final ImageView toggleIcon;

  private ScheduleTurnusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView apparatusesList, @NonNull View divider, @NonNull TextView liveLabel,
      @NonNull TextView nameLabel, @NonNull TextView timeLabel, @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.apparatusesRv = apparatusesList;
    this.divider = divider;
    this.liveLabel = liveLabel;
    this.nameLabel = nameLabel;
    this.timeLabel = timeLabel;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleTurnusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached; a true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_schedule_turnus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTurnusItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      // The apparatus list is checked first, so when it is absent the error names apparatuses_rv
      // even if other children are missing too.
      id = R.id.apparatuses_rv;
      RecyclerView apparatusesList = ViewBindings.findChildViewById(rootView, id);
      if (apparatusesList == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so only the ID's presence matters, not the widget
      // class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.live_label;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // The toggleIcon field is bound from R.id.toggle_ic.
      id = R.id.toggle_ic;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root.
      return new ScheduleTurnusItemBinding((ConstraintLayout) rootView, apparatusesList, divider,
          liveLabel, nameLabel, timeLabel, toggleIcon);
    }
    // getResourceName turns the numeric id into its resource name, so a missing live label gives a
    // message ending in id/live_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
