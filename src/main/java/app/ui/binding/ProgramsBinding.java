/*
 * Binds the fragment_programs layout, a CoordinatorLayout with an app bar, a toolbar and an
 * OutlinedRecyclerView list, to typed fields. inflate produces the tree and hands it to bind. bind
 * checks the children in a fixed order and throws a NullPointerException carrying the resource
 * name of the first one absent.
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

public final class ProgramsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final OutlinedRecyclerView programList;

  @NonNull
  public final AppBarLayout programsAppBar;

  @NonNull
  public final Toolbar programsToolbar;

  private ProgramsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OutlinedRecyclerView programList, @NonNull AppBarLayout programsAppBar,
      @NonNull Toolbar programsToolbar) {
    this.rootView = rootView;
    this.programList = programList;
    this.programsAppBar = programsAppBar;
    this.programsToolbar = programsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.programListRV;
      // The result is cast to OutlinedRecyclerView at this assignment. A programListRV of another
      // class therefore throws ClassCastException here instead of taking the missing-id path.
      OutlinedRecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      id = R.id.programsAppBar;
      AppBarLayout programsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (programsAppBar == null) {
        break missingId;
      }

      id = R.id.programsToolbar;
      Toolbar programsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (programsToolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all three lookups succeed, and getRoot
      // later returns that same instance.
      return new ProgramsBinding((CoordinatorLayout) rootView, programList, programsAppBar,
          programsToolbar);
    }
    // id was last set by the lookup that broke out. For a missing programsToolbar it is
    // R.id.programsToolbar, while programListRV and programsAppBar were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
