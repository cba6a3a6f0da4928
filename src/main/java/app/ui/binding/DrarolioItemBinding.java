/*
 * Binds the item_drarolio row layout, whose root is an OutlinedView, to typed fields. These cover
 * a drag handle, an avatar, a name label, a recorded label, an editable start-list order field and
 * a three-dot menu icon. inflate builds the row and passes it to bind. bind looks up the children
 * one by one and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.avatar.AvatarView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

/**
 * Binding for item_drarolio: six child views plus the root, which is exposed a second time as
 * container.
 */
public final class DrarolioItemBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final AvatarView drarolioAvatar;

  @NonNull
  public final OutlinedView container;

  @NonNull
  public final TextView drarolioName;

  @NonNull
  public final TextView recorded;

  @NonNull
  public final EditText startListOrderEt;

  @NonNull
  public final ImageView threeDotMenu;

  private DrarolioItemBinding(@NonNull OutlinedView rootView, @NonNull ImageView dragIcon,
      @NonNull AvatarView drarolioAvatar, @NonNull OutlinedView container,
      @NonNull TextView drarolioName, @NonNull TextView recorded,
      @NonNull EditText startListOrder, @NonNull ImageView threeDotMenu) {
    this.rootView = rootView;
    this.dragIcon = dragIcon;
    this.drarolioAvatar = drarolioAvatar;
    this.container = container;
    this.drarolioName = drarolioName;
    this.recorded = recorded;
    this.startListOrderEt = startListOrder;
    this.threeDotMenu = threeDotMenu;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrarolioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The row joins the parent through
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drarolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrarolioItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.drarolio_avatar;
      AvatarView drarolioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (drarolioAvatar == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not an OutlinedView therefore
      // throws ClassCastException even when a later child such as drarolio_name is also absent,
      // and the NullPointerException for that id is never reached.
      OutlinedView container = (OutlinedView) rootView;

      id = R.id.drarolio_name;
      TextView drarolioName = ViewBindings.findChildViewById(rootView, id);
      if (drarolioName == null) {
        break missingId;
      }

      id = R.id.recorded;
      TextView recorded = ViewBindings.findChildViewById(rootView, id);
      if (recorded == null) {
        break missingId;
      }

      id = R.id.start_list_order_et;
      // A failed lookup here leaves id at R.id.start_list_order_et, so the error names that id
      // even though the name and recorded views were already found.
      EditText startListOrder = ViewBindings.findChildViewById(rootView, id);
      if (startListOrder == null) {
        break missingId;
      }

      id = R.id.three_dot_menu;
      ImageView threeDotMenu = ViewBindings.findChildViewById(rootView, id);
      if (threeDotMenu == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if item_drarolio's root is not an
      // OutlinedView.
      return new DrarolioItemBinding((OutlinedView) rootView, dragIcon, drarolioAvatar, container,
          drarolioName, recorded, startListOrder, threeDotMenu);
    }
    // The saved id is turned into its package:type/entry name. Ids checked before it were found,
    // and ids after it were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
