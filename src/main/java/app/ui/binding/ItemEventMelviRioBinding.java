/*
 * Binds a row whose root is a ConstraintLayout holding a click-target view, a description
 * TextView, an ImageView and a nested RecyclerView. inflate reads R.layout.item_event_judge_jury,
 * and bind resolves the judge_jury_* ids into the melviRio* fields, so the field names differ from
 * the ids they come from. Lookups run clickHandler, description, open and rv in that order, and
 * the first missing one is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEventMelviRioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View with no cast, so any view type under clickHandler is accepted. The binding
   * attaches no listener to it.
   */
  @NonNull
  public final View clickHandler;

  @NonNull
  public final TextView melviRioDescription;

  @NonNull
  public final ImageView melviRioOpen;

  /**
   * A list nested inside the row. Its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView melviRioRv;

  private ItemEventMelviRioBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickHandler, @NonNull TextView melviRioDescription,
      @NonNull ImageView melviRioOpen, @NonNull RecyclerView melviRioRv) {
    this.rootView = rootView;
    this.clickHandler = clickHandler;
    this.melviRioDescription = melviRioDescription;
    this.melviRioOpen = melviRioOpen;
    this.melviRioRv = melviRioRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventMelviRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout read here is item_event_judge_jury. clickHandler and the three judge_jury ids
    // must all exist in it for bind to succeed.
    View root = inflater.inflate(R.layout.item_event_judge_jury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventMelviRioBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clickHandler;
      View clickHandler = ViewBindings.findChildViewById(rootView, id);
      if (clickHandler == null) {
        break missingId;
      }

      // melviRioDescription is filled from judge_jury_description. Renaming the id in the layout
      // means changing this line, not the field.
      id = R.id.judge_jury_description;
      TextView melviRioDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (melviRioDescription == null) {
        break missingId;
      }

      id = R.id.judge_jury_open;
      ImageView melviRioOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (melviRioOpen == null) {
        break missingId;
      }

      id = R.id.judge_jury_rv;
      RecyclerView melviRioRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (melviRioRv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a wrong
      // root type shows up as ClassCastException rather than a missing-view error.
      return new ItemEventMelviRioBinding((ConstraintLayout) rootView, clickHandler,
          melviRioDescription, melviRioOpen, melviRioRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
