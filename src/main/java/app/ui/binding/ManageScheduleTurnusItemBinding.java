/*
 * Gives typed access to the seven child views of the item_manage_schedule_turnus layout, under a
 * ConstraintLayout root: six TextViews and one ImageView. inflate creates the tree and delegates
 * to bind, which finds each view by id in a fixed order and builds the holder only when all are
 * present. A missing view stops bind with a NullPointerException that names its resource.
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

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManageScheduleTurnusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final TextView liveLabel;

  /**
   * This field and the other Lbl fields take constructor parameters without the Lbl suffix, for
   * example turnusDurationDivider.
   */
  @NonNull public final TextView turnusDurationDividerLbl;

  @NonNull public final ImageView turnusDurationIcon;

  @NonNull public final TextView turnusDurationLbl;

  @NonNull public final TextView turnusInfoLbl;

  @NonNull public final TextView turnusNameLbl;

  @NonNull public final TextView turnusStartTimeLbl;

  /**
   * Six of the parameters are TextView, so the compiler cannot catch arguments passed in the wrong
   * order. bind's call must match this order exactly, or labels end up bound to the wrong views.
   */
  private ManageScheduleTurnusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveLabel, @NonNull TextView turnusDurationDivider,
      @NonNull ImageView turnusDurationIcon, @NonNull TextView turnusDuration,
      @NonNull TextView turnusInfo, @NonNull TextView turnusName,
      @NonNull TextView turnusStartTime) {
    this.rootView = rootView;
    this.liveLabel = liveLabel;
    this.turnusDurationDividerLbl = turnusDurationDivider;
    this.turnusDurationIcon = turnusDurationIcon;
    this.turnusDurationLbl = turnusDuration;
    this.turnusInfoLbl = turnusInfo;
    this.turnusNameLbl = turnusName;
    this.turnusStartTimeLbl = turnusStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageScheduleTurnusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only contributes layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_manage_schedule_turnus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageScheduleTurnusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. If live_label and
      // turnus_name_lbl were both missing, the message would name live_label, the first one tried.
      id = R.id.live_label;
      TextView liveLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.turnus_duration_divider_lbl;
      TextView turnusDurationDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (turnusDurationDivider == null) {
        break missingId;
      }

      id = R.id.turnus_duration_icon;
      ImageView turnusDurationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (turnusDurationIcon == null) {
        break missingId;
      }

      id = R.id.turnus_duration_lbl;
      TextView turnusDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (turnusDuration == null) {
        break missingId;
      }

      id = R.id.turnus_info_lbl;
      TextView turnusInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (turnusInfo == null) {
        break missingId;
      }

      id = R.id.turnus_name_lbl;
      TextView turnusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (turnusName == null) {
        break missingId;
      }

      id = R.id.turnus_start_time_lbl;
      TextView turnusStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (turnusStartTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the item root to be that type; any other type throws
      // ClassCastException.
      return new ManageScheduleTurnusItemBinding((ConstraintLayout) rootView, liveLabel,
          turnusDurationDivider, turnusDurationIcon, turnusDuration, turnusInfo, turnusName,
          turnusStartTime);
    }
    // id still holds the value assigned just before the failing lookup, since each break leaves
    // the block right after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
