/*
 * Gives typed access to the ContestantView and the name label of the item_event_contestant layout,
 * under a ConstraintLayout root. inflate delegates to bind, which looks both views up by id. It
 * builds the holder only when both are found; otherwise it throws an exception naming the missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrenor.platinumleague.views.ContestantView;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventContestantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final ContestantView contestantItem;

  /**
   * Bound from the generic id R.id.text, not from an id that matches this field's name.
   */
  @NonNull public final TextView contestantName;

  private EventContestantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContestantView contestantItem, @NonNull TextView contestantName) {
    this.rootView = rootView;
    this.contestantItem = contestantItem;
    this.contestantName = contestantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventContestantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_event_contestant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventContestantItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contestantItem;
      ContestantView contestantItem = (ContestantView) ViewBindings.findChildViewById(rootView, id);
      if (contestantItem == null) {
        break missingId;
      }

      // The lookup goes by id only, so the cast to TextView throws ClassCastException if the
      // layout puts another view type under R.id.text.
      id = R.id.text;
      TextView contestantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contestantName == null) {
        break missingId;
      }

      return new EventContestantItemBinding((ConstraintLayout) rootView, contestantItem,
          contestantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
