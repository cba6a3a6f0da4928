/*
 * Binds the add-person item, whose root is an OutlinedView containing an icon and a text. bind
 * casts the root, then looks up the icon and the text by id. It either builds the binding or
 * throws naming the first missing id. root and rootView end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class ItemManageAddPersonBinding implements ViewBinding {
  @NonNull
  private final OutlinedView root;

  /**
   * Public alias of the root. bind's parameter shares this name, so bind stores the cast value in
   * rootView1.
   */
  @NonNull
  public final OutlinedView rootView;

  @NonNull
  public final ImageView manageAddPersonIcon;

  @NonNull
  public final TextView manageAddPersonText;

  private ItemManageAddPersonBinding(@NonNull OutlinedView root, @NonNull OutlinedView rootView,
      @NonNull ImageView manageAddPersonIcon, @NonNull TextView manageAddPersonText) {
    this.root = root;
    this.rootView = rootView;
    this.manageAddPersonIcon = manageAddPersonIcon;
    this.manageAddPersonText = manageAddPersonText;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return root;
  }

  @NonNull
  public static ItemManageAddPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the OutlinedView root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_add_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageAddPersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before ids
      // are checked.
      OutlinedView rootView1 = (OutlinedView) rootView;

      // If both ids are missing, only manage_add_person_icon is reported, because it is checked
      // first.
      id = R.id.manage_add_person_icon;
      ImageView manageAddPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageAddPersonIcon == null) {
        break missingId;
      }

      id = R.id.manage_add_person_text;
      TextView manageAddPersonText = ViewBindings.findChildViewById(rootView, id);
      if (manageAddPersonText == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once for the private root and once for the
      // public rootView field.
      return new ItemManageAddPersonBinding((OutlinedView) rootView, rootView1, manageAddPersonIcon,
          manageAddPersonText);
    }
    // Builds the message from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
