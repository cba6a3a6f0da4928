/*
 * Binds a list title item. inflate creates the layout, and bind looks up the view-list button and
 * the title text by id, throwing with the missing view's resource name if either is absent, before
 * wrapping both with the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;

public final class ItemJudgingListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView btnViewJudgingList;

  @NonNull
  public final TextView title;

  /**
   * The button parameter is stored as btnViewJudgingList, matching the id btn_view_judging_list
   * looked up in bind.
   */
  private ItemJudgingListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView viewJudgingButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnViewJudgingList = viewJudgingButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attaches only when attachToParent is true, which needs a non-null parent. The inflater
   * receives parent only to build layout params.
   */
  @NonNull
  public static ItemJudgingListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_judging_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJudgingListTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups go button first, then title. If both are missing, only the button's id is reported,
    // because the block exits at the first failure.
    missingId: {
      id = R.id.btn_view_judging_list;
      ButtonView viewJudgingButton = ViewBindings.findChildViewById(rootView, id);
      if (viewJudgingButton == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemJudgingListTitleBinding((ConstraintLayout) rootView, viewJudgingButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
