/*
 * Gives typed access to the category picker dialog layout: a title, a close button, a category
 * RecyclerView, a LinearLayout, a ButtonView and a divider, under a ConstraintLayout root. inflate
 * builds the layout and delegates to bind. bind looks each child up by id once and throws if any
 * is absent, so all public fields are set once the constructor has run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;

public final class DialogFragmentCategoryPickerBinding implements ViewBinding {
  /**
   * Same object as rootContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ButtonView btnMove;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final RecyclerView categoryListRv;

  @NonNull
  public final ImageButton closeCategoryPicker;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleTv;

  private DialogFragmentCategoryPickerBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull ButtonView btnMove,
      @NonNull LinearLayout buttonView, @NonNull RecyclerView categoryListRv,
      @NonNull ImageButton closeCategoryPicker, @NonNull View divider, @NonNull TextView titleTv) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.btnMove = btnMove;
    this.buttonView = buttonView;
    this.categoryListRv = categoryListRv;
    this.closeCategoryPicker = closeCategoryPicker;
    this.divider = divider;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the layout root as the returned
    // view. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_fragment_category_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCategoryPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the code after the labeled block can name whichever lookup
    // broke out.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout fails with ClassCastException before
      // any lookup runs.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The order of lookups decides which missing id is reported. If both btn_move and title_tv
      // are absent, only btn_move is named, because the first failure breaks out.
      id = R.id.btn_move;
      ButtonView btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.button_view;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.category_list_rv;
      RecyclerView categoryListRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryListRv == null) {
        break missingId;
      }

      id = R.id.close_category_picker;
      ImageButton closeCategoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (closeCategoryPicker == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all six lookups found their views.
      return new DialogFragmentCategoryPickerBinding((ConstraintLayout) rootView, rootContainer,
          btnMove, buttonView, categoryListRv, closeCategoryPicker, divider, titleTv);
    }
    // getResourceName maps the int id back to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
