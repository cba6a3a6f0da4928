/*
 * Wraps the item_apparatus_picker layout so callers reach its card root and three child views
 * through typed fields. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id, casts the root to MaterialCardView and returns the binding. The first absent child
 * ends in a NullPointerException naming its id.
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

import com.elevien.R;
import com.google.android.material.card.MaterialCardView;

public final class ApparatusPickerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView apparatusIcon;

  @NonNull
  public final TextView apparatusName;

  @NonNull
  public final ImageView apparatusSelected;

  private ApparatusPickerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView apparatusIcon, @NonNull TextView apparatusName,
      @NonNull ImageView apparatusSelected) {
    this.rootView = rootView;
    this.apparatusIcon = apparatusIcon;
    this.apparatusName = apparatusName;
    this.apparatusSelected = apparatusSelected;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApparatusPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the inflater build the root's layout params from
    // that parent. Attaching is done by hand on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_apparatus_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApparatusPickerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.apparatus_icon_iv;
      ImageView apparatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (apparatusIcon == null) {
        break missingId;
      }

      id = R.id.apparatus_name_tv;
      TextView apparatusName = ViewBindings.findChildViewById(rootView, id);
      if (apparatusName == null) {
        break missingId;
      }

      id = R.id.apparatus_selected_iv;
      ImageView apparatusSelected = ViewBindings.findChildViewById(rootView, id);
      if (apparatusSelected == null) {
        break missingId;
      }

      return new ApparatusPickerItemBinding((MaterialCardView) rootView, apparatusIcon,
          apparatusName, apparatusSelected);
    }
    // This is reached only by a break, so id holds the first lookup that failed. If
    // apparatus_name_tv is absent, id is R.id.apparatus_name_tv and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
