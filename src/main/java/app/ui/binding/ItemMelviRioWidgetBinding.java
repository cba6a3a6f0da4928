/*
 * Holds typed references to the views of the layout inflated from item_judge_jury_widget, a
 * ConstraintLayout root whose child ids carry a judge_jury_widget prefix. inflate defers to bind.
 * bind first takes the root itself as container, then resolves three children by id in order, and
 * throws NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ItemMelviRioWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView judgeNum;

  @NonNull
  public final TextView judgeTitle;

  private ItemMelviRioWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView chevronIcon,
      @NonNull TextView judgeNum, @NonNull TextView judgeTitle) {
    this.rootView = rootView;
    this.container = container;
    this.chevronIcon = chevronIcon;
    this.judgeNum = judgeNum;
    this.judgeTitle = judgeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMelviRioWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is item_judge_jury_widget, not a name derived from this class. Renaming either
    // side means updating this reference.
    View root = inflater.inflate(R.layout.item_judge_jury_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMelviRioWidgetBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      // This cast is the first step, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.judge_jury_widget_chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.judge_jury_widget_num;
      TextView judgeNum = ViewBindings.findChildViewById(rootView, id);
      if (judgeNum == null) {
        break missingId;
      }

      id = R.id.judge_jury_widget_title;
      TextView judgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (judgeTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new ItemMelviRioWidgetBinding((ConstraintLayout) rootView, container, chevronIcon,
          judgeNum, judgeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
