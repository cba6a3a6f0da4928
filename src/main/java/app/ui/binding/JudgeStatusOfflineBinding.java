/*
 * View binding over a ConstraintLayout that holds a judge status icon and its background image.
 * There is no inflate method, so callers pass an already inflated view to bind. bind finds both
 * images by ID and throws an exception naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elevien.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JudgeStatusOfflineBinding implements ViewBinding {
  public final ImageView judgeStatus;

  public final ImageView judgeStatusBackground;

  private final ConstraintLayout rootView;

  private JudgeStatusOfflineBinding(ConstraintLayout rootView, ImageView judgeStatus,
      ImageView judgeStatusBackground) {
    this.rootView = rootView;
    this.judgeStatus = judgeStatus;
    this.judgeStatusBackground = judgeStatusBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static JudgeStatusOfflineBinding bind(View rootView) {
    int id;
    missingId: {
      // judge_status is checked first, so if both images are missing the message names
      // judge_status.
      id = R.id.judge_status;
      ImageView judgeStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (judgeStatus == null) {
        break missingId;
      }

      id = R.id.judge_status_background;
      ImageView judgeStatusBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (judgeStatusBackground == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new JudgeStatusOfflineBinding((ConstraintLayout) rootView, judgeStatus, judgeStatusBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
