/*
 * Wraps the item_all_around_contestant_rank layout and holds typed references to its root and six
 * descendant views, so callers reach them through fields instead of repeated lookups. inflate
 * builds the view tree and passes it to bind. bind resolves every required child in a fixed order.
 * It either returns a fully populated instance or throws with the name of the first absent id, and
 * the fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.AllAroundScoresView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class AllAroundContestantRankBinding implements ViewBinding {
  /**
   * The same object as container, kept private and exposed through getRoot so the ViewBinding
   * contract is met.
   */
  @NonNull
  private final OutlinedView rootView;

  /**
   * This is the root view itself, not a child: bind gets it by casting rootView rather than
   * looking it up by id.
   */
  @NonNull
  public final OutlinedView container;

  @NonNull
  public final AllAroundScoresView allAroundScoresView;

  @NonNull
  public final EditText etContestantRank;

  @NonNull
  public final TextView tvRankEdited;

  @NonNull
  public final TextView txtContestantLabel;

  @NonNull
  public final TextView txtContestantName;

  @NonNull
  public final TextView txtContestantScore;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private AllAroundContestantRankBinding(@NonNull OutlinedView rootView,
      @NonNull OutlinedView container, @NonNull AllAroundScoresView allAroundScoresView,
      @NonNull EditText etContestantRank, @NonNull TextView tvRankEdited,
      @NonNull TextView txtContestantLabel, @NonNull TextView txtContestantName,
      @NonNull TextView txtContestantScore) {
    this.rootView = rootView;
    this.container = container;
    this.allAroundScoresView = allAroundScoresView;
    this.etContestantRank = etContestantRank;
    this.tvRankEdited = tvRankEdited;
    this.txtContestantLabel = txtContestantLabel;
    this.txtContestantName = txtContestantName;
    this.txtContestantScore = txtContestantScore;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllAroundContestantRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params.
    // Attaching is done separately below because inflate asked to attach would return the parent
    // instead of the item root that bind needs.
    View root = inflater.inflate(R.layout.item_all_around_contestant_rank, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllAroundContestantRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The child lookup searches only beneath the root, so the root is taken by cast. A root of
      // another type fails here with ClassCastException before any id is checked.
      OutlinedView container = (OutlinedView) rootView;

      // Children are checked in this order, and the first absent one decides the reported id. For
      // example, if both tv_rank_edited and txt_contestant_name are gone, the error names
      // tv_rank_edited.
      id = R.id.all_around_scores_view;
      AllAroundScoresView allAroundScoresView = ViewBindings.findChildViewById(rootView, id);
      if (allAroundScoresView == null) {
        break missingId;
      }

      id = R.id.et_contestant_rank;
      EditText etContestantRank = ViewBindings.findChildViewById(rootView, id);
      if (etContestantRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_edited;
      TextView tvRankEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvRankEdited == null) {
        break missingId;
      }

      id = R.id.txt_contestant_label;
      TextView txtContestantLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtContestantLabel == null) {
        break missingId;
      }

      id = R.id.txt_contestant_name;
      TextView txtContestantName = ViewBindings.findChildViewById(rootView, id);
      if (txtContestantName == null) {
        break missingId;
      }

      id = R.id.txt_contestant_score;
      TextView txtContestantScore = ViewBindings.findChildViewById(rootView, id);
      if (txtContestantScore == null) {
        break missingId;
      }

      // rootView and container are passed as one object, so getRoot() and container always refer
      // to the same view.
      return new AllAroundContestantRankBinding((OutlinedView) rootView, container,
          allAroundScoresView, etContestantRank, tvRankEdited, txtContestantLabel, txtContestantName,
          txtContestantScore);
    }
    // Reached only through a break, and each break follows an assignment to id, which is why id is
    // definitely assigned here. getResourceName turns the number into a readable package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
