/*
 * Binds a toolbar layout whose root is the Toolbar itself and which contains one progress bar.
 * Only bind is offered, so the caller must supply a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarProgressBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressCircle;

  private ToolbarProgressBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ProgressBar progressCircle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressCircle = progressCircle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProgressBinding bind(@NonNull View rootView) {
    // The root cast precedes the lookup, so a root that is not a Toolbar throws ClassCastException
    // before the ID check.
    Toolbar toolbar = (Toolbar) rootView;

    int id;
    missingId: {
      // This is the only required child; if it is absent, id keeps this value and the exception
      // names it.
      id = R.id.toolbarProgressCircle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      return new ToolbarProgressBinding((Toolbar) rootView, toolbar, progressCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
