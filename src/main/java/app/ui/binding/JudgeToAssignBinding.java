/*
 * Binds a judge row used for assignment: an OutlinedView root containing an avatar, a role text
 * and a main text. bind finds the avatar, reuses the root itself as the container field, then
 * finds the role and text views. It returns the holder only when all three children are present.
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

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class JudgeToAssignBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final OutlinedView container;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView text;

  private JudgeToAssignBinding(@NonNull OutlinedView rootView, @NonNull ImageView avatar,
      @NonNull OutlinedView container, @NonNull TextView roleText, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.roleText = roleText;
    this.text = text;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static JudgeToAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added only when asked, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_judge_to_assign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JudgeToAssignBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.judge_to_assign_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // container is the root itself, not a child looked up by ID, so getRoot() and container
      // return the same object. The cast runs only after the avatar is found, so a missing avatar
      // is reported before a wrong root type could fail.
      OutlinedView container = (OutlinedView) rootView;

      id = R.id.judge_to_assign_role;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.judge_to_assign_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast repeats the earlier one and cannot fail once that one has succeeded.
      return new JudgeToAssignBinding((OutlinedView) rootView, avatar, container, roleText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
