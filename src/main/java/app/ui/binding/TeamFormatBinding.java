/*
 * Binds a view tree whose root LinearLayout holds a title TextView and three TextInputLayouts for
 * additional, minimum and sum member counts. Only bind is offered, so the caller inflates or
 * includes the layout and passes its root. bind looks up the title and the three input layouts by
 * id in order and throws on the first missing one. It exposes the root through both getRoot and
 * the layout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elevien.R;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeamFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView teamFormatTitle;

  /**
   * These fields hold the TextInputLayout wrappers, not the edit fields inside them. Reaching the
   * typed text goes through each layout's getEditText, which this binding does not resolve.
   */
  @NonNull
  public final TextInputLayout tilTeamFormatAdditionalMembers;

  @NonNull
  public final TextInputLayout tilTeamFormatMinMembers;

  @NonNull
  public final TextInputLayout tilTeamFormatSumMembers;

  private TeamFormatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView teamFormatTitle,
      @NonNull TextInputLayout tilTeamFormatAdditionalMembers,
      @NonNull TextInputLayout tilTeamFormatMinMembers,
      @NonNull TextInputLayout tilTeamFormatSumMembers) {
    this.rootView = rootView;
    this.layout = layout;
    this.teamFormatTitle = teamFormatTitle;
    this.tilTeamFormatAdditionalMembers = tilTeamFormatAdditionalMembers;
    this.tilTeamFormatMinMembers = tilTeamFormatMinMembers;
    this.tilTeamFormatSumMembers = tilTeamFormatSumMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamFormatBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException and never reaches the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.team_format_title;
      TextView teamFormatTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamFormatTitle == null) {
        break missingId;
      }

      // The tilTeamFormat ids are camelCase while team_format_title is snake_case, and each must
      // match the layout exactly.
      id = R.id.tilTeamFormatAdditionalMembers;
      TextInputLayout tilTeamFormatAdditionalMembers = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilTeamFormatAdditionalMembers == null) {
        break missingId;
      }

      id = R.id.tilTeamFormatMinMembers;
      TextInputLayout tilTeamFormatMinMembers = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilTeamFormatMinMembers == null) {
        break missingId;
      }

      id = R.id.tilTeamFormatSumMembers;
      TextInputLayout tilTeamFormatSumMembers = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilTeamFormatSumMembers == null) {
        break missingId;
      }

      // The three TextInputLayout arguments share a type and must follow the constructor's
      // additional, min, sum order. A swap would compile but expose the wrong fields.
      return new TeamFormatBinding((LinearLayout) rootView, layout, teamFormatTitle,
          tilTeamFormatAdditionalMembers, tilTeamFormatMinMembers, tilTeamFormatSumMembers);
    }
    // Reached only through a break. For example, with tilTeamFormatMinMembers missing, the title
    // and additional-members lookups succeed and the message names tilTeamFormatMinMembers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
