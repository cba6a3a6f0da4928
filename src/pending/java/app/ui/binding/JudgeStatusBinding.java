package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elevien.R;

import s2.a_2;
import s2.b_2;

/**
 * Wraps an already inflated view through bind; the root must be a ConstraintLayout.
 */
public final class JudgeStatusBinding implements a_2 {
  public final ImageView judgeStatus;

  public final ImageView judgeStatusBackground;

  private final ConstraintLayout rootView;

  private JudgeStatusBinding(ConstraintLayout rootView, ImageView judgeStatus,
      ImageView judgeStatusBackground) {
    this.rootView = rootView;
    this.judgeStatus = judgeStatus;
    this.judgeStatusBackground = judgeStatusBackground;
  }

  @Override
  public ConstraintLayout a() {
    return rootView;
  }

  /**
   * Requires judge_status, then judge_status_background. The first one missing is named in the
   * NullPointerException.
   */
  public static JudgeStatusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.judge_status;
      ImageView judgeStatus = (ImageView) b_2.a(rootView, id);
      if (judgeStatus == null) {
        break missingId;
      }

      id = R.id.judge_status_background;
      ImageView judgeStatusBackground = (ImageView) b_2.a(rootView, id);
      if (judgeStatusBackground == null) {
        break missingId;
      }

      return new JudgeStatusBinding((ConstraintLayout) rootView, judgeStatus, judgeStatusBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
