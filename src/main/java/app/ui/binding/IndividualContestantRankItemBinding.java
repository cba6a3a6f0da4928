/*
 * Binds item_individual_contestant_rank, whose root is an OutlinedView holding a rank EditText and
 * five text views. inflate creates the item without attaching it, optionally adds it to parent and
 * then calls bind. bind casts the root first, then looks up each child by id in order and throws
 * NullPointerException naming the first one missing. Otherwise it builds the binding with every
 * view.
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

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class IndividualContestantRankItemBinding implements ViewBinding {
    @NonNull
    public final EditText etContestantRank;

    /**
     * Same object as rootView: bind casts the root once and passes it for both.
     */
    @NonNull
    public final OutlinedView outlinedView;

    @NonNull
    private final OutlinedView rootView;

    @NonNull
    public final TextView tvRankEdited;

    @NonNull
    public final TextView txtContestantAllScores;

    @NonNull
    public final TextView txtContestantLabel;

    @NonNull
    public final TextView txtContestantName;

    @NonNull
    public final TextView txtContestantScore;

    /**
     * Only stores references; bind does all the checks before calling it.
     */
    private IndividualContestantRankItemBinding(@NonNull OutlinedView rootView,
            @NonNull OutlinedView outlinedView, @NonNull EditText etContestantRank,
            @NonNull TextView tvRankEdited, @NonNull TextView txtContestantAllScores,
            @NonNull TextView txtContestantLabel, @NonNull TextView txtContestantName,
            @NonNull TextView txtContestantScore) {
        this.rootView = rootView;
        this.outlinedView = outlinedView;
        this.etContestantRank = etContestantRank;
        this.tvRankEdited = tvRankEdited;
        this.txtContestantAllScores = txtContestantAllScores;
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
    public static IndividualContestantRankItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not an OutlinedView throws
            // ClassCastException even when children are missing, and never reaches the missing-id
            // message.
            OutlinedView outlinedView = (OutlinedView) rootView;

            // Order matters for the report: with tv_rank_edited and txt_contestant_score both
            // missing, the block is left at tv_rank_edited and only that id appears in the
            // message.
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

            id = R.id.txt_contestant_all_scores;
            TextView txtContestantAllScores = ViewBindings.findChildViewById(rootView, id);
            if (txtContestantAllScores == null) {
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

            // Reached only when all six lookups returned non-null views, so every public field is
            // set.
            return new IndividualContestantRankItemBinding((OutlinedView) rootView, outlinedView,
                    etContestantRank, tvRankEdited, txtContestantAllScores, txtContestantLabel,
                    txtContestantName, txtContestantScore);
        }
        // id still holds the id assigned just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IndividualContestantRankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so parent only gives layout params; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_individual_contestant_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
