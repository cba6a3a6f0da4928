/*
 * Holds typed references to the views of the fragment_copy_judge_jury layout under a
 * ConstraintLayout root: an app bar with toolbar, a list, a dismissable info view, a sub-headline
 * text and a copy button. inflate produces the tree and passes it to bind. bind finds the six
 * children in a fixed order and returns an instance only when all exist; otherwise it throws
 * naming the first absent id. All fields are final and assigned once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.lanrenor.platinumleague.views.DismissableInfoView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class IxviRelJuryBinding implements ViewBinding {
  /**
   * Obtained by casting the view passed to bind, not through an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView btnCopy;

  @NonNull
  public final AppBarLayout ixviRelJuryAppBarLayout;

  @NonNull
  public final OutlinedRecyclerView ixviRelJuryRv;

  @NonNull
  public final Toolbar ixviRelJuryToolbar;

  @NonNull
  public final DismissableInfoView divIxviRelJury;

  @NonNull
  public final TextView subHeadlineTv;

  /**
   * Private, so instances are created only by bind after every child is found.
   */
  private IxviRelJuryBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView btnCopy,
      @NonNull AppBarLayout ixviRelJuryAppBarLayout,
      @NonNull OutlinedRecyclerView ixviRelJuryRv, @NonNull Toolbar ixviRelJuryToolbar,
      @NonNull DismissableInfoView divIxviRelJury, @NonNull TextView subHeadlineTv) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ixviRelJuryAppBarLayout = ixviRelJuryAppBarLayout;
    this.ixviRelJuryRv = ixviRelJuryRv;
    this.ixviRelJuryToolbar = ixviRelJuryToolbar;
    this.divIxviRelJury = divIxviRelJury;
    this.subHeadlineTv = subHeadlineTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxviRelJuryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false here so the inflater returns this layout's root rather than the
    // parent; attaching happens just below if requested.
    View root = inflater.inflate(R.layout.fragment_copy_judge_jury, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxviRelJuryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these checks decides the reported id. If btn_copy and subHeadlineTv are both
      // missing, the error names btn_copy.
      id = R.id.btn_copy;
      ButtonView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.ixviRelJuryAppBarLayout;
      AppBarLayout ixviRelJuryAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ixviRelJuryAppBarLayout == null) {
        break missingId;
      }

      id = R.id.ixviRelJuryRv;
      OutlinedRecyclerView ixviRelJuryRv = ViewBindings.findChildViewById(rootView, id);
      if (ixviRelJuryRv == null) {
        break missingId;
      }

      id = R.id.ixviRelJuryToolbar;
      Toolbar ixviRelJuryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ixviRelJuryToolbar == null) {
        break missingId;
      }

      // These ids are camelCase and match their field names directly, unlike the snake_case
      // btn_copy above.
      id = R.id.divIxviRelJury;
      DismissableInfoView divIxviRelJury = ViewBindings.findChildViewById(rootView, id);
      if (divIxviRelJury == null) {
        break missingId;
      }

      id = R.id.subHeadlineTv;
      TextView subHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeadlineTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six children are found, so a missing
      // child is reported before any ClassCastException from a wrong root type.
      return new IxviRelJuryBinding((ConstraintLayout) rootView, btnCopy,
          ixviRelJuryAppBarLayout, ixviRelJuryRv, ixviRelJuryToolbar, divIxviRelJury,
          subHeadlineTv);
    }
    // id is assigned before every break, so it always names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
