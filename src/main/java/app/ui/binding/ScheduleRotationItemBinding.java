/*
 * Wraps one item of the item_judging_performance_list_schedule_rotation layout: a Barrier, a
 * RecyclerView for groups, an ordering image and rotation and subdivision labels. inflate creates
 * that layout detached, optionally adds it to a parent, and delegates to bind. bind resolves the
 * five children in order and builds the binding only when all of them are present. The binding is
 * tied to that layout only through the layout constant in inflate, not through the class name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ScheduleRotationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions itself against views it references; here
   * it is looked up and exposed like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView groupsList;

  /**
   * This is bound from ordering_iv; the constructor receives it as orderingIcon.
   */
  @NonNull
  public final ImageView orderingIv;

  @NonNull
  public final TextView rotationLabel;

  @NonNull
  public final TextView subdivisionLabel;

  private ScheduleRotationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RecyclerView groupsList,
      @NonNull ImageView orderingIcon, @NonNull TextView rotationLabel,
      @NonNull TextView subdivisionLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.groupsList = groupsList;
    this.orderingIv = orderingIcon;
    this.rotationLabel = rotationLabel;
    this.subdivisionLabel = subdivisionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleRotationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root itself because attachToRoot is false; attachToParent
    // being true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_judging_performance_list_schedule_rotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleRotationItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run barrier, groups_rv, ordering_iv, rotation_label, subdivision_label; for
    // example, a missing rotation_label exits with id equal to R.id.rotation_label, after the
    // first three views have already been found.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The id is groups_rv, while the local and field are named groupsList.
      id = R.id.groups_rv;
      RecyclerView groupsList = ViewBindings.findChildViewById(rootView, id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.ordering_iv;
      ImageView orderingIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderingIcon == null) {
        break missingId;
      }

      id = R.id.rotation_label;
      TextView rotationLabel = ViewBindings.findChildViewById(rootView, id);
      if (rotationLabel == null) {
        break missingId;
      }

      id = R.id.subdivision_label;
      TextView subdivisionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the Barrier and the other
      // views are children under it.
      return new ScheduleRotationItemBinding((ConstraintLayout) rootView, barrier, groupsList,
          orderingIcon, rotationLabel, subdivisionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
