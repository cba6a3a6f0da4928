/*
 * Binds the item_assigned_judge layout, rooted at an OutlinedView, to typed references for an
 * avatar, a delete icon, an invite button and three text views. inflate creates the item and hands
 * it to bind. bind casts the root first, then looks up each child by id and throws at the first
 * one that is absent. The root is exposed twice, privately through getRoot and publicly as
 * rootView0, and both hold the same instance.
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

import com.lanrenor.platinumleague.views.ButtonView;
import com.lanrenor.platinumleague.views.avatar.AvatarView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class ItemAssignedJudgeBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  /**
   * Same object as rootView; it exposes the root as a public field next to the child views.
   */
  @NonNull
  public final OutlinedView rootView0;

  @NonNull
  public final AvatarView avatarAssignedJudge;

  @NonNull
  public final ImageView btnDeleteAssignedJudge;

  @NonNull
  public final ButtonView btnInvite;

  @NonNull
  public final TextView tvAssignedJudge;

  @NonNull
  public final TextView tvAssignedJudgeRole;

  @NonNull
  public final TextView tvJudgePhoneNum;

  /**
   * rootView and rootView0 are separate parameters, but bind always passes the same view for both.
   */
  private ItemAssignedJudgeBinding(@NonNull OutlinedView rootView,
      @NonNull OutlinedView rootView0,
      @NonNull AvatarView avatarAssignedJudge, @NonNull ImageView btnDeleteAssignedJudge,
      @NonNull ButtonView btnInvite, @NonNull TextView tvAssignedJudge,
      @NonNull TextView tvAssignedJudgeRole, @NonNull TextView tvJudgePhoneNum) {
    this.rootView = rootView;
    this.rootView0 = rootView0;
    this.avatarAssignedJudge = avatarAssignedJudge;
    this.btnDeleteAssignedJudge = btnDeleteAssignedJudge;
    this.btnInvite = btnInvite;
    this.tvAssignedJudge = tvAssignedJudge;
    this.tvAssignedJudgeRole = tvAssignedJudgeRole;
    this.tvJudgePhoneNum = tvJudgePhoneNum;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignedJudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only lends layout params, then adds the item only when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_assigned_judge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignedJudgeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not an OutlinedView fails with
      // ClassCastException before any missing-view check runs.
      OutlinedView rootView0 = (OutlinedView) rootView;

      id = R.id.avatar_assigned_judge;
      // These lookups are all required and run in this order: avatar, delete icon, invite button,
      // name, role, phone text; the first one missing is reported.
      AvatarView avatarAssignedJudge = ViewBindings.findChildViewById(rootView, id);
      if (avatarAssignedJudge == null) {
        break missingId;
      }

      id = R.id.btn_delete_assigned_judge;
      ImageView btnDeleteAssignedJudge = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAssignedJudge == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      ButtonView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.tv_assigned_judge;
      TextView tvAssignedJudge = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedJudge == null) {
        break missingId;
      }

      id = R.id.tv_assigned_judge_role;
      TextView tvAssignedJudgeRole = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedJudgeRole == null) {
        break missingId;
      }

      id = R.id.tv_judge_phone_num;
      TextView tvJudgePhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgePhoneNum == null) {
        break missingId;
      }

      // Passes rootView0 twice so getRoot and the public field refer to one view.
      return new ItemAssignedJudgeBinding(rootView0, rootView0, avatarAssignedJudge,
          btnDeleteAssignedJudge, btnInvite, tvAssignedJudge, tvAssignedJudgeRole, tvJudgePhoneNum);
    }
    // id still holds the last lookup assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
