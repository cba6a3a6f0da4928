/*
 * Binds dialog_fragment_program_event_picker, a ConstraintLayout root with a confirm ButtonView, a
 * LinearLayout, a category RecyclerView, two divider views and a selected-count text. The root is
 * stored both as rootView and as contentLayout, which are the same object. inflate creates the
 * root and optionally attaches it. bind resolves the six children by id and throws
 * NullPointerException on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgramEventPickerDialog implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView: bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ButtonView btnConfirm;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final RecyclerView categoryListRv;

  /**
   * divider and dividerLine are separate ids, both typed as plain View, so bind applies no cast to
   * them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView numberOfCategoriesSelected;

  private ProgramEventPickerDialog(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ButtonView btnConfirm,
      @NonNull LinearLayout buttonView, @NonNull RecyclerView categoryListRv,
      @NonNull View divider, @NonNull View dividerLine,
      @NonNull TextView numberOfCategoriesSelected) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.btnConfirm = btnConfirm;
    this.buttonView = buttonView;
    this.categoryListRv = categoryListRv;
    this.divider = divider;
    this.dividerLine = dividerLine;
    this.numberOfCategoriesSelected = numberOfCategoriesSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramEventPickerDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog layout's own root.
    View root = inflater.inflate(R.layout.dialog_fragment_program_event_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramEventPickerDialog bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // The root cast above runs before any lookup. A root that is not a ConstraintLayout therefore
    // throws ClassCastException even when all the children are present.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      ButtonView btnConfirm = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_view;
      LinearLayout buttonView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.category_list_rv;
      RecyclerView categoryListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryListRv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.number_of_categories_selected;
      TextView numberOfCategoriesSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfCategoriesSelected == null) {
        break missingId;
      }

      // rootView is cast again, so rootView and contentLayout in the resulting holder refer to the
      // same view.
      return new ProgramEventPickerDialog((ConstraintLayout) rootView, contentLayout, btnConfirm, buttonView, categoryListRv, divider, dividerLine, numberOfCategoriesSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every child is present except number_of_categories_selected, the message ends
    // with ":id/number_of_categories_selected".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
