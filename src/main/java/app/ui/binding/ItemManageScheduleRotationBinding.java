/*
 * Binds the item_manage_schedule_rotation layout, rooted at a ConstraintLayout, to typed
 * references for a RecyclerView, an ImageView and a TextView. inflate creates the root detached,
 * attaches it only when asked, then calls bind. bind checks the three ids in a fixed order and
 * builds the instance only when every one is present; otherwise it throws with the name of the
 * first id that is absent.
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

public final class ItemManageScheduleRotationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupsRv;

  @NonNull
  public final ImageView orderingIv;

  @NonNull
  public final TextView rotationLabel;

  private ItemManageScheduleRotationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupsRv, @NonNull ImageView orderingIv,
      @NonNull TextView rotationLabel) {
    this.rootView = rootView;
    this.groupsRv = groupsRv;
    this.orderingIv = orderingIv;
    this.rotationLabel = rotationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageScheduleRotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the flag below decide attachment; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_manage_schedule_rotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageScheduleRotationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so later ids are never checked; restoring one missing view
      // can expose the next.
      id = R.id.groups_rv;
      RecyclerView groupsRv = ViewBindings.findChildViewById(rootView, id);
      if (groupsRv == null) {
        break missingId;
      }

      id = R.id.ordering_iv;
      ImageView orderingIv = ViewBindings.findChildViewById(rootView, id);
      if (orderingIv == null) {
        break missingId;
      }

      id = R.id.rotation_label;
      TextView rotationLabel = ViewBindings.findChildViewById(rootView, id);
      if (rotationLabel == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; other root classes throw
      // ClassCastException.
      return new ItemManageScheduleRotationBinding((ConstraintLayout) rootView, groupsRv,
          orderingIv, rotationLabel);
    }
    // The message uses the full resource name of whichever id was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
