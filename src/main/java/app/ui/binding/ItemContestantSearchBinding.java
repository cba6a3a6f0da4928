/*
 * Binds a contestant search result row under a ConstraintLayout root: an avatar image, a user
 * name, a ranking, event info, difficulty score, final score and an additional display text.
 * inflate builds the row and delegates to bind. bind resolves the seven children by id once, so
 * later updates use the fields without searching the view tree. A missing id aborts with an
 * exception that names it.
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

public final class ItemContestantSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. No public field repeats the root in this binding.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView additionalDisplayTv;

  @NonNull
  public final TextView contestantRanking;

  @NonNull
  public final TextView difficultyScoreTv;

  @NonNull
  public final TextView eventInfoTv;

  @NonNull
  public final TextView finalScoreTv;

  @NonNull
  public final ImageView userAvatarIv;

  @NonNull
  public final TextView userNameTv;

  private ItemContestantSearchBinding(@NonNull ConstraintLayout root,
      @NonNull TextView additionalDisplayTv, @NonNull TextView contestantRanking,
      @NonNull TextView difficultyScoreTv, @NonNull TextView eventInfoTv,
      @NonNull TextView finalScoreTv, @NonNull ImageView userAvatarIv,
      @NonNull TextView userNameTv) {
    this.root = root;
    this.additionalDisplayTv = additionalDisplayTv;
    this.contestantRanking = contestantRanking;
    this.difficultyScoreTv = difficultyScoreTv;
    this.eventInfoTv = eventInfoTv;
    this.finalScoreTv = finalScoreTv;
    this.userAvatarIv = userAvatarIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemContestantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is the row itself. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_contestant_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContestantSearchBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order, so if both additional_display_tv and user_name_tv are absent,
      // the exception names additional_display_tv.
      id = R.id.additional_display_tv;
      TextView additionalDisplayTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalDisplayTv == null) {
        break missingId;
      }

      id = R.id.contestant_ranking;
      TextView contestantRanking = ViewBindings.findChildViewById(rootView, id);
      if (contestantRanking == null) {
        break missingId;
      }

      id = R.id.difficulty_score_tv;
      TextView difficultyScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (difficultyScoreTv == null) {
        break missingId;
      }

      id = R.id.event_info_tv;
      TextView eventInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoTv == null) {
        break missingId;
      }

      id = R.id.final_score_tv;
      TextView finalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (finalScoreTv == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      ImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. A non-ConstraintLayout root is
      // reported only when nothing is missing.
      return new ItemContestantSearchBinding((ConstraintLayout) rootView, additionalDisplayTv,
          contestantRanking, difficultyScoreTv, eventInfoTv, finalScoreTv, userAvatarIv,
          userNameTv);
    }
    // Reached only by a break out of the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
