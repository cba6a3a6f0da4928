/*
 * Wraps the competition apparatus item layout, a ConstraintLayout with one required TextView for
 * the apparatus name. inflate inflates the layout and defers to bind, which finds
 * txt_apparatus_name or throws NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ItemCompetitionApparatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apparatusName;

  private ItemCompetitionApparatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apparatusName) {
    this.rootView = rootView;
    this.apparatusName = apparatusName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetitionApparatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. If attachToParent is true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_competition_apparatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionApparatusBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      // Only this one id is checked, so a failure message can only ever name txt_apparatus_name.
      id = R.id.txt_apparatus_name;
      TextView apparatusName = ViewBindings.findChildViewById(rootView, id);
      if (apparatusName == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once the text view has been found.
      return new ItemCompetitionApparatusBinding((ConstraintLayout) rootView, apparatusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
