/*
 * Wraps the item_copy_judge_jury layout, whose root is an OutlinedView, and exposes its icon,
 * state image, chevron, counter button and name text as final fields. inflate creates the row and
 * passes it to bind. bind finds five required children in order and throws a NullPointerException
 * naming the first one that is absent, so a returned object never has a null field.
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

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class IxviRelJuryItemBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final ShapeableImageView apparatusIcon;

  @NonNull
  public final ImageView apparatusStateIv;

  @NonNull
  public final ImageView chevronIcon;

  /**
   * Alias of the root: bind assigns the cast root here, so outlinedView and getRoot() return the
   * same view.
   */
  @NonNull
  public final OutlinedView outlinedView;

  @NonNull
  public final MaterialButton selectedCounter;

  @NonNull
  public final TextView apparatusName;

  private IxviRelJuryItemBinding(@NonNull OutlinedView rootView,
      @NonNull ShapeableImageView apparatusIcon, @NonNull ImageView apparatusStateIcon,
      @NonNull ImageView chevronIcon, @NonNull OutlinedView outlinedView,
      @NonNull MaterialButton selectedCounter, @NonNull TextView apparatusName) {
    this.rootView = rootView;
    this.apparatusIcon = apparatusIcon;
    this.apparatusStateIv = apparatusStateIcon;
    this.chevronIcon = chevronIcon;
    this.outlinedView = outlinedView;
    this.selectedCounter = selectedCounter;
    this.apparatusName = apparatusName;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static IxviRelJuryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apparatus_icon;
      ShapeableImageView apparatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (apparatusIcon == null) {
        break missingId;
      }

      id = R.id.apparatus_state_iv;
      ImageView apparatusStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (apparatusStateIcon == null) {
        break missingId;
      }

      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      // The cast comes after three lookups. With a root of the wrong type, a missing
      // apparatus_icon, apparatus_state_iv or chevron_icon is still reported first as a
      // NullPointerException; if those three are found, the cast throws ClassCastException.
      OutlinedView outlinedView = (OutlinedView) rootView;

      id = R.id.selected_counter;
      MaterialButton selectedCounter = ViewBindings.findChildViewById(rootView, id);
      if (selectedCounter == null) {
        break missingId;
      }

      id = R.id.txt_apparatus_name;
      TextView apparatusName = ViewBindings.findChildViewById(rootView, id);
      if (apparatusName == null) {
        break missingId;
      }

      return new IxviRelJuryItemBinding((OutlinedView) rootView, apparatusIcon, apparatusStateIcon,
          chevronIcon, outlinedView, selectedCounter, apparatusName);
    }
    // id still holds the lookup that failed, for example R.id.selected_counter when only that view
    // is absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IxviRelJuryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The row is attached through addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_copy_judge_jury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
