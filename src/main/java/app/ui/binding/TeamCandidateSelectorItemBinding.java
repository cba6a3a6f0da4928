/*
 * Binds the item_team_candidate_selector row, an OutlinedView root that holds a photo, a
 * MaterialCheckBox, and country and name texts. inflate creates the row and passes it to bind.
 * bind resolves the four children in order and throws a NullPointerException naming the first
 * missing id, so the returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public final class TeamCandidateSelectorItemBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  /**
   * The same object as the root, because bind casts the root into this field instead of searching
   * for a child.
   */
  @NonNull
  public final OutlinedView candidateView;

  @NonNull
  public final ShapeableImageView candidatePhoto;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView name;

  private TeamCandidateSelectorItemBinding(@NonNull OutlinedView rootView,
      @NonNull OutlinedView candidateView, @NonNull ShapeableImageView photo,
      @NonNull MaterialCheckBox checkBox, @NonNull TextView country, @NonNull TextView name) {
    this.rootView = rootView;
    this.candidateView = candidateView;
    this.candidatePhoto = photo;
    this.checkBox = checkBox;
    this.country = country;
    this.name = name;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCandidateSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block, so the
    // exception below names that view. For example, it names cb_candidate when the photo is found
    // but the checkbox is not.
    missingId: {
      // The cast runs before any lookup, so a root that is not an OutlinedView throws
      // ClassCastException before any missing child could be reported.
      OutlinedView candidateView = (OutlinedView) rootView;

      id = R.id.candidate_photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.cb_candidate;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.txt_candidate_country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.txt_candidate_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new TeamCandidateSelectorItemBinding((OutlinedView) rootView, candidateView, photo,
          checkBox, country, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TeamCandidateSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means parent only supplies layout params. The row is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_candidate_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
