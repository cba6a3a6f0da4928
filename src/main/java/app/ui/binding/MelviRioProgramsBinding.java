/*
 * Binds the fragment_judge_jury_programs screen, a CoordinatorLayout that holds an AppBarLayout, a
 * Toolbar and an OutlinedRecyclerView. inflate builds the screen and passes it to bind. bind
 * resolves the three children in order and stops with a NullPointerException naming the first
 * missing id, so callers get either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class MelviRioProgramsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar melviRioToolbar;

  @NonNull
  public final OutlinedRecyclerView programList;

  private MelviRioProgramsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar,
      @NonNull OutlinedRecyclerView programList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.melviRioToolbar = toolbar;
    this.programList = programList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelviRioProgramsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order app bar, toolbar, list, and if several are absent only the first is
    // reported. For example, with both melviRioToolbar and programListRV missing, the message
    // names melviRioToolbar.
    missingId: {
      id = R.id.melviRioAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.melviRioToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.programListRV;
      OutlinedRecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is reached only after all three lookups succeed.
      return new MelviRioProgramsBinding((CoordinatorLayout) rootView, appBar, toolbar,
          programList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MelviRioProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is @Nullable. When it is null, inflation runs without parent layout params, and
    // attachToParent must then be false, because addView is called on parent when it is true.
    View root = inflater.inflate(R.layout.fragment_judge_jury_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
