/*
 * Gives typed access to the views of one R.layout.item_manage_schedule_rotation_group_item row,
 * whose root is an OutlinedView. inflate builds the row and passes it to bind. bind finds eight
 * child views in a fixed order, takes the root itself as outlinedView, and then either builds the
 * binding or throws, naming the first missing id. The root thus appears twice, through getRoot and
 * through the outlinedView field, and both refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.avatar.AvatarView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class RotationGroupItemBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final TextView additionalDisplayInfo;

  @NonNull
  public final AvatarView avatar;

  /**
   * Looked up and checked like any other view, so the row fails to bind if the layout lacks this
   * barrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView dragIcon;

  /**
   * The same object as rootView: bind fills it from the root rather than from a lookup, so a
   * change made through either reference affects the one view.
   */
  @NonNull
  public final OutlinedView outlinedView;

  @NonNull
  public final TextView recorded;

  @NonNull
  public final EditText startListOrderEt;

  @NonNull
  public final ImageView threeDotMenu;

  /**
   * Stores references only; rootView and outlinedView arrive as the same object from bind.
   */
  private RotationGroupItemBinding(@NonNull OutlinedView rootView,
      @NonNull TextView additionalDisplayInfo, @NonNull AvatarView avatar,
      @NonNull Barrier barrier, @NonNull TextView displayName, @NonNull ImageView dragIcon,
      @NonNull OutlinedView outlinedView, @NonNull TextView recorded,
      @NonNull EditText startListOrderEt, @NonNull ImageView threeDotMenu) {
    this.rootView = rootView;
    this.additionalDisplayInfo = additionalDisplayInfo;
    this.avatar = avatar;
    this.barrier = barrier;
    this.displayName = displayName;
    this.dragIcon = dragIcon;
    this.outlinedView = outlinedView;
    this.recorded = recorded;
    this.startListOrderEt = startListOrderEt;
    this.threeDotMenu = threeDotMenu;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static RotationGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root itself instead of the parent, which bind needs; the
    // optional attach happens next.
    View root = inflater.inflate(R.layout.item_manage_schedule_rotation_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotationGroupItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // id is set before each search and left unchanged at the root cast, so a break always reports
    // the lookup that failed. With drag_icon missing, the message names drag_icon, not a later id.
    missingId: {
      id = R.id.additional_display_info;
      TextView additionalDisplayInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalDisplayInfo == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it, since findChildViewById looks only at
      // descendants; throws ClassCastException if the root is not an OutlinedView.
      OutlinedView outlinedView = (OutlinedView) rootView;

      id = R.id.recorded;
      TextView recorded = ViewBindings.findChildViewById(rootView, id);
      if (recorded == null) {
        break missingId;
      }

      id = R.id.start_list_order_et;
      EditText startListOrderEt = ViewBindings.findChildViewById(rootView, id);
      if (startListOrderEt == null) {
        break missingId;
      }

      id = R.id.three_dot_menu;
      ImageView threeDotMenu = ViewBindings.findChildViewById(rootView, id);
      if (threeDotMenu == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, giving the same object as
      // outlinedView.
      return new RotationGroupItemBinding((OutlinedView) rootView, additionalDisplayInfo, avatar,
          barrier, displayName, dragIcon, outlinedView, recorded, startListOrderEt, threeDotMenu);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
