/*
 * Gives typed access to the views of the fragment_contacts_list layout under a RelativeLayout
 * root: a toolbar, a search field, a list, a progress indicator and two buttons. inflate creates
 * the tree, optionally attaches it and passes it to bind. bind looks up the six children and
 * builds an instance only when every one is present; otherwise it throws naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ContactsListBinding implements ViewBinding {
  /**
   * Taken from the view given to bind by a cast, not by an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnAddNewPerson;

  @NonNull
  public final MaterialButton btnAssignUsers;

  /**
   * Field names follow their ids: contactsRV keeps its case, while snake_case ids such as
   * btn_add_new_person become camelCase.
   */
  @NonNull
  public final OutlinedRecyclerView contactsRV;

  @NonNull
  public final MaterialToolbar contactsToolbar;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final EditText searchContactsEt;

  /**
   * Private, so every instance comes from bind with all six children already found.
   */
  private ContactsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton btnAddNewPerson,
      @NonNull MaterialButton btnAssignUsers, @NonNull OutlinedRecyclerView contactsRV,
      @NonNull MaterialToolbar contactsToolbar, @NonNull CircularProgressIndicator loader,
      @NonNull EditText searchContactsEt) {
    this.rootView = rootView;
    this.btnAddNewPerson = btnAddNewPerson;
    this.btnAssignUsers = btnAssignUsers;
    this.contactsRV = contactsRV;
    this.contactsToolbar = contactsToolbar;
    this.loader = loader;
    this.searchContactsEt = searchContactsEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false so the returned view is this layout's root; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_contacts_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in this order, and the first miss ends the block. If btn_assign_users and loader
      // are both absent, only btn_assign_users is reported.
      id = R.id.btn_add_new_person;
      ExtendedFloatingActionButton btnAddNewPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewPerson == null) {
        break missingId;
      }

      id = R.id.btn_assign_users;
      MaterialButton btnAssignUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignUsers == null) {
        break missingId;
      }

      id = R.id.contactsRV;
      OutlinedRecyclerView contactsRV = ViewBindings.findChildViewById(rootView, id);
      if (contactsRV == null) {
        break missingId;
      }

      id = R.id.contactsToolbar;
      MaterialToolbar contactsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactsToolbar == null) {
        break missingId;
      }

      // A view under this id that is not a CircularProgressIndicator fails with ClassCastException
      // on assignment, not with the missing-id error.
      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.search_contacts_et;
      EditText searchContactsEt = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsEt == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all lookups, so a root of another type surfaces as
      // ClassCastException only when every child was found.
      return new ContactsListBinding((RelativeLayout) rootView, btnAddNewPerson, btnAssignUsers,
          contactsRV, contactsToolbar, loader, searchContactsEt);
    }
    // id holds the value set just before the break that led here, which is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
