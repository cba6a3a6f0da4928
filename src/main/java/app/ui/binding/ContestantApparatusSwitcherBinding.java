/*
 * Gives typed access to the apparatus name label, the other label and the switch in the
 * item_contestant_apparatus_switcher layout. inflate builds the layout and hands its root to bind,
 * and bind can also be called on a view that is already inflated. bind looks up each child and
 * creates an instance only when all of them are present; otherwise it throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ContestantApparatusSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apparatusName;

  @NonNull
  public final TextView label;

  /**
   * This is the same ConstraintLayout object as rootView, because bind casts the root instead of
   * looking up a child, so a change made through one field shows in the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwitchCompat switchWidget;

  private ContestantApparatusSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apparatusName, @NonNull TextView label,
      @NonNull ConstraintLayout container, @NonNull SwitchCompat switchWidget) {
    this.rootView = rootView;
    this.apparatusName = apparatusName;
    this.label = label;
    this.container = container;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestantApparatusSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the new layout root instead of parent, so
    // bind receives the right view, and parent still supplies layout params; attaching then
    // happens by hand, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contestant_apparatus_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestantApparatusSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, and id keeps the last
    // id tried, so the message names the first missing view; for example, with apparatusName found
    // and label missing, id is R.id.label at the break.
    missingId: {
      id = R.id.apparatusName;
      TextView apparatusName = ViewBindings.findChildViewById(rootView, id);
      if (apparatusName == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root itself, and the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.switchWidget;
      SwitchCompat switchWidget = ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      return new ContestantApparatusSwitcherBinding((ConstraintLayout) rootView, apparatusName,
          label, container, switchWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
