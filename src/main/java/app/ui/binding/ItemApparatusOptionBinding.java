/*
 * Wraps the item_apparatus_option layout, a MaterialCardView holding one TextView. inflate creates
 * the card and bind checks that the value_tv child is present before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elevien.R;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemApparatusOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView valueTv;

  private ItemApparatusOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApparatusOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card itself, which bind casts to MaterialCardView. The
    // caller's attachToParent flag is applied separately through addView.
    View root = inflater.inflate(R.layout.item_apparatus_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApparatusOptionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // With a single lookup, the only missing-view failure is an absent value_tv, which is then
    // named in the exception.
    missingId: {
      id = R.id.value_tv;
      TextView valueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException instead of the
      // missing-view error.
      return new ItemApparatusOptionBinding((MaterialCardView) rootView, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
