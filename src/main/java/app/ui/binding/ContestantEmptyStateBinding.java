/*
 * Wraps the item_contestant_empty_state layout. inflate builds the view tree and passes it to
 * bind, which checks for the txt_no_judges child and returns an object holding typed references to
 * the views. The root LinearLayout is reachable both through getRoot and through the container
 * field.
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

import com.elevien.R;

public final class ContestantEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView noJudgesText;

  private ContestantEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView noJudgesText) {
    this.rootView = rootView;
    this.container = container;
    this.noJudgesText = noJudgesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestantEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view. The view is attached below only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_contestant_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestantEmptyStateBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child is
    // searched.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.txt_no_judges;
    TextView noJudgesText = ViewBindings.findChildViewById(rootView, id);
    // When the child is absent, the message carries the full resource name of the id, ending in
    // :id/txt_no_judges.
    if (noJudgesText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ContestantEmptyStateBinding((LinearLayout) rootView, container, noJudgesText);
  }
}
