/*
 * Binds the item_judge layout, rooted at an OutlinedView, to typed references for a judge avatar,
 * an all-judged icon and three text views. inflate creates the item and passes it to bind, which
 * requires every view and throws with the id of the first one that is absent. The root is
 * reachable both through getRoot and through the public rootView0 field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class ItemJudgeBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final JudgeAvatarView avatarJudgeType;

  @NonNull
  public final ImageView ivAllJudged;

  /**
   * Refers to the same view as the private root, and sits among the child fields in the
   * constructor's order.
   */
  @NonNull
  public final OutlinedView rootView0;

  @NonNull
  public final TextView tvJudgeName;

  @NonNull
  public final TextView tvJudgePhoneNum;

  @NonNull
  public final TextView tvJudgeStatus;

  /**
   * The fourth parameter is the root again, so the argument order here must match the call in
   * bind.
   */
  private ItemJudgeBinding(@NonNull OutlinedView rootView,
      @NonNull JudgeAvatarView avatarJudgeType, @NonNull ImageView ivAllJudged,
      @NonNull OutlinedView rootView0, @NonNull TextView tvJudgeName,
      @NonNull TextView tvJudgePhoneNum, @NonNull TextView tvJudgeStatus) {
    this.rootView = rootView;
    this.avatarJudgeType = avatarJudgeType;
    this.ivAllJudged = ivAllJudged;
    this.rootView0 = rootView0;
    this.tvJudgeName = tvJudgeName;
    this.tvJudgePhoneNum = tvJudgePhoneNum;
    this.tvJudgeStatus = tvJudgeStatus;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent supplies only layout params; attaching follows when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_judge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJudgeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.avatar_judge_type;
      JudgeAvatarView avatarJudgeType = ViewBindings.findChildViewById(rootView, id);
      if (avatarJudgeType == null) {
        break missingId;
      }

      id = R.id.iv_all_judged;
      ImageView ivAllJudged = ViewBindings.findChildViewById(rootView, id);
      if (ivAllJudged == null) {
        break missingId;
      }

      // The cast runs only after the avatar and icon lookups succeed, so a missing avatar or icon
      // is reported before a wrong root type can raise ClassCastException.
      OutlinedView rootView0 = (OutlinedView) rootView;

      id = R.id.tv_judge_name;
      TextView tvJudgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgeName == null) {
        break missingId;
      }

      id = R.id.tv_judge_phone_num;
      TextView tvJudgePhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgePhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_judge_status;
      TextView tvJudgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgeStatus == null) {
        break missingId;
      }

      // Casts rootView again for the private root; both root arguments are the same object.
      return new ItemJudgeBinding((OutlinedView) rootView, avatarJudgeType, ivAllJudged, rootView0,
          tvJudgeName, tvJudgePhoneNum, tvJudgeStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
