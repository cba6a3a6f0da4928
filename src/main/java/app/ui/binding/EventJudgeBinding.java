/*
 * Binds the item_event_judge layout, whose root is the only bound view. No child lookups take
 * place, so bind cannot fail on a missing id, only on a null root or a root of the wrong type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView;
import com.elevien.R;

public final class EventJudgeBinding implements ViewBinding {
  @NonNull
  private final JudgeAvatarView rootView;

  @NonNull
  public final JudgeAvatarView avatar;

  private EventJudgeBinding(@NonNull JudgeAvatarView rootView,
      @NonNull JudgeAvatarView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public JudgeAvatarView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventJudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_judge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventJudgeBinding bind(@NonNull View rootView) {
    // The other bind methods have no explicit null check. Here a null root is rejected before the
    // cast, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    JudgeAvatarView avatar = (JudgeAvatarView) rootView;

    // One object fills both rootView and avatar, so getRoot() and avatar always return the same
    // view.
    return new EventJudgeBinding(avatar, avatar);
  }
}
