/*
 * Gives typed access to the five children of the item_manage_person row, whose root is an
 * OutlinedView: an invite ButtonView, a remove ImageView, an avatar and two TextViews. inflate
 * creates the row and passes it to bind. bind looks up the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so every public field of a returned
 * binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class ManagePersonItemBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final ButtonView btnInvite;

  @NonNull
  public final ImageView btnManagePersonRemove;

  @NonNull
  public final ImageView managePersonAvatar;

  @NonNull
  public final TextView managePersonLabel;

  /**
   * Bound to R.id.manage_person_name, though the field name drops the prefix that the other fields
   * keep.
   */
  @NonNull
  public final TextView name;

  private ManagePersonItemBinding(@NonNull OutlinedView rootView,
      @NonNull ButtonView inviteButton, @NonNull ImageView removeButton,
      @NonNull ImageView avatar, @NonNull TextView label, @NonNull TextView name) {
    this.rootView = rootView;
    this.btnInvite = inviteButton;
    this.btnManagePersonRemove = removeButton;
    this.managePersonAvatar = avatar;
    this.managePersonLabel = label;
    this.name = name;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePersonItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the child that was null.
    // For example, with only manage_person_label absent, the first three lookups succeed and the
    // message names manage_person_label.
    missingId: {
      id = R.id.btn_invite;
      ButtonView inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.btn_manage_person_remove;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.manage_person_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.manage_person_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.manage_person_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new ManagePersonItemBinding((OutlinedView) rootView, inviteButton, removeButton, avatar,
          label, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ManagePersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means parent only supplies layout params. When attachToParent is
    // true the row is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
