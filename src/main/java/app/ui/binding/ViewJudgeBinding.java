/*
 * Binds the judge view layout, exposing a dotted wrapper view, a judge type text and two nested
 * bindings for the offline and online status parts. bind finds each part by id. For the two status
 * views it passes the found view to JudgeStatusOfflineBinding.bind or
 * JudgeStatusOnlineBinding.bind, so their inner bindings are built in the same call. Callers reach
 * the status parts through statusOffline and statusOnline, which hold bindings rather than plain
 * views.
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

import com.elevien.R;

public final class ViewJudgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View dottedWrapper;

  @NonNull
  public final TextView judgeTypeTv;

  @NonNull
  public final JudgeStatusOfflineBinding statusOffline;

  @NonNull
  public final JudgeStatusOnlineBinding statusOnline;

  private ViewJudgeBinding(@NonNull ConstraintLayout root, @NonNull View dottedWrapper,
      @NonNull TextView judgeTypeTv, @NonNull JudgeStatusOfflineBinding statusOffline,
      @NonNull JudgeStatusOnlineBinding statusOnline) {
    this.root = root;
    this.dottedWrapper = dottedWrapper;
    this.judgeTypeTv = judgeTypeTv;
    this.statusOffline = statusOffline;
    this.statusOnline = statusOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewJudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_judge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJudgeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the message after the block names the one that
    // failed.
    int id;
    missingId: {
      id = R.id.dotted_wrapper;
      View dottedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dottedWrapper == null) {
        break missingId;
      }

      id = R.id.judge_type_tv;
      TextView judgeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (judgeTypeTv == null) {
        break missingId;
      }

      // Looked up as a plain View first, so absence is handled by the same missing-id path as the
      // other children.
      id = R.id.status_offline;
      View statusOffline = ViewBindings.findChildViewById(rootView, id);
      if (statusOffline == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly, without passing
      // through the missingId handling below.
      JudgeStatusOfflineBinding binding_statusOffline = JudgeStatusOfflineBinding.bind(statusOffline);

      id = R.id.status_online;
      View statusOnline = ViewBindings.findChildViewById(rootView, id);
      if (statusOnline == null) {
        break missingId;
      }
      // Built only after the offline part bound successfully, so a failure in the offline part
      // means the online lookup never runs.
      JudgeStatusOnlineBinding binding_statusOnline = JudgeStatusOnlineBinding.bind(statusOnline);

      // rootView is cast to ConstraintLayout only here, after all four lookups succeed.
      return new ViewJudgeBinding((ConstraintLayout) rootView, dottedWrapper, judgeTypeTv,
          binding_statusOffline, binding_statusOnline);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
