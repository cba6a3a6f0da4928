/*
 * Holds the views of the item_section_empty layout: a call-to-action text, a FlashingCircle, a
 * title LinearLayout and a title text. inflate creates the layout detached from any parent,
 * optionally adds it to the parent, and then calls bind. bind resolves the four children in a
 * fixed order and fails on the first one that is absent. Because the constructor is private, every
 * instance comes from bind with all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.FlashingCircle;
import com.elevien.R;

public final class EmptySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTournamentCta;

  @NonNull
  public final FlashingCircle flashingCircle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private EmptySectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTournamentCta, @NonNull FlashingCircle flashingCircle,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.createTournamentCta = createTournamentCta;
    this.flashingCircle = flashingCircle;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the parent's layout params apply while the
    // inflater still returns the new root; that root is what bind needs, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_section_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order create_tournament_cta, flashing_circle, title_ll, title_tv; if,
    // say, flashing_circle is absent, the block exits with id equal to R.id.flashing_circle and
    // the remaining lookups never run.
    missingId: {
      id = R.id.create_tournament_cta;
      TextView createTournamentCta = ViewBindings.findChildViewById(rootView, id);
      if (createTournamentCta == null) {
        break missingId;
      }

      id = R.id.flashing_circle;
      FlashingCircle flashingCircle = ViewBindings.findChildViewById(rootView, id);
      if (flashingCircle == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout; titleLayout is a
      // separate child LinearLayout and is not the root.
      return new EmptySectionBinding((LinearLayout) rootView, createTournamentCta, flashingCircle,
          titleLayout, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message reads as a resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
