/*
 * Binds a view whose root is a ConstraintLayout holding two ImageViews, judge_status and
 * judge_status_background, to typed fields. Only bind is offered, so the view tree must be
 * inflated elsewhere and its root passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class JudgeStatusOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView judgeStatus;

  @NonNull
  public final ImageView judgeStatusBackground;

  private JudgeStatusOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView judgeStatus, @NonNull ImageView judgeStatusBackground) {
    this.rootView = rootView;
    this.judgeStatus = judgeStatus;
    this.judgeStatusBackground = judgeStatusBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * judge_status is looked up first, so when both images are absent the error names judge_status.
   * The ConstraintLayout cast runs only after both lookups succeed.
   */
  @NonNull
  public static JudgeStatusOnlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.judge_status;
      ImageView judgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (judgeStatus == null) {
        break missingId;
      }

      id = R.id.judge_status_background;
      ImageView judgeStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (judgeStatusBackground == null) {
        break missingId;
      }

      return new JudgeStatusOnlineBinding((ConstraintLayout) rootView, judgeStatus,
          judgeStatusBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
