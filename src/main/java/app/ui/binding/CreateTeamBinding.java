/*
 * View binding for the create-team fragment layout: a CoordinatorLayout root with an app bar (its
 * content row, toolbar and divider), a save button, and a text input with its edit text. inflate
 * creates the layout and passes its root to bind. bind resolves all seven children by ID and
 * either returns a binding with every field non-null or throws an exception naming the first
 * absent ID. The binding only holds references; it sets no listeners or state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateTeamBinding implements ViewBinding {
  public final AppBarLayout manageEventAppbar;

  public final LinearLayout manageEventAppbarContent;

  public final Toolbar manageEventToolbar;

  public final View manageEventToolbarDivider;

  public final ButtonView saveTeamBtn;

  public final TextInputEditText eventNameEt;

  public final TextInputLayout eventNameInput;

  private final CoordinatorLayout rootView;

  private CreateTeamBinding(CoordinatorLayout rootView, ButtonView saveTeamBtn,
      TextInputEditText eventNameEt, TextInputLayout eventNameInput,
      AppBarLayout manageEventAppbar, LinearLayout manageEventAppbarContent,
      Toolbar manageEventToolbar, View manageEventToolbarDivider) {
    this.rootView = rootView;
    this.saveTeamBtn = saveTeamBtn;
    this.eventNameEt = eventNameEt;
    this.eventNameInput = eventNameInput;
    this.manageEventAppbar = manageEventAppbar;
    this.manageEventAppbarContent = manageEventAppbarContent;
    this.manageEventToolbar = manageEventToolbar;
    this.manageEventToolbarDivider = manageEventToolbarDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CreateTeamBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root for bind, while the parent still
    // gives it layout params; attaching happens in the next step if asked.
    View root = inflater.inflate(R.layout.fragment_create_team, parent, false);
    // With attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateTeamBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; id always holds
    // the ID being searched, which becomes the reported name.
    missingId: {
      id = R.id.btn_save_team;
      ButtonView saveTeamBtn = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (saveTeamBtn == null) {
        break missingId;
      }

      id = R.id.event_name_et;
      TextInputEditText eventNameEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (eventNameEt == null) {
        break missingId;
      }

      id = R.id.event_name_input;
      TextInputLayout eventNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventNameInput == null) {
        break missingId;
      }

      id = R.id.manage_event_appbar;
      AppBarLayout manageEventAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageEventAppbar == null) {
        break missingId;
      }

      id = R.id.manage_event_appbar_content;
      LinearLayout manageEventAppbarContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageEventAppbarContent == null) {
        break missingId;
      }

      id = R.id.manage_event_toolbar;
      Toolbar manageEventToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (manageEventToolbar == null) {
        break missingId;
      }

      id = R.id.manage_event_toolbar_divider;
      // The divider is kept as a plain View, so no cast is needed and any view type under that ID
      // is accepted.
      View manageEventToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (manageEventToolbarDivider == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout; a layout whose root is some other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new CreateTeamBinding((CoordinatorLayout) rootView, saveTeamBtn, eventNameEt,
          eventNameInput, manageEventAppbar, manageEventAppbarContent, manageEventToolbar,
          manageEventToolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
