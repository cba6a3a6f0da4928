/*
 * Wraps an inflated item_competition_type_option_team layout and hands out typed references to its
 * three text-input pairs. Callers either call inflate, which builds the view tree and then passes
 * its root to bind, or call bind directly on a view that already holds this layout. Both paths end
 * in the private constructor, so every instance has all fields set. bind looks up each child id in
 * a fixed order and fails on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elevien.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of item_competition_type_option_team. getRoot() returns the root
 * LinearLayout.
 */
public final class CompetitionTypeTeamOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText additionalMembersEt;

  @NonNull
  public final TextInputLayout additionalMembersTil;

  @NonNull
  public final TextInputEditText minMembersEt;

  @NonNull
  public final TextInputLayout minMembersTil;

  @NonNull
  public final TextInputEditText sumMembersEt;

  @NonNull
  public final TextInputLayout sumMembersTil;

  /**
   * Holds the same object as rootView, because bind casts the root to LinearLayout a second time
   * rather than searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  private CompetitionTypeTeamOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText additionalMembersEt,
      @NonNull TextInputLayout additionalMembersTil, @NonNull TextInputEditText minMembersEt,
      @NonNull TextInputLayout minMembersTil, @NonNull TextInputEditText sumMembersEt,
      @NonNull TextInputLayout sumMembersTil, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.additionalMembersEt = additionalMembersEt;
    this.additionalMembersTil = additionalMembersTil;
    this.minMembersEt = minMembersEt;
    this.minMembersTil = minMembersTil;
    this.sumMembersEt = sumMembersEt;
    this.sumMembersTil = sumMembersTil;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionTypeTeamOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. The add happens on the next line only when asked.
    View root = inflater.inflate(R.layout.item_competition_type_option_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionTypeTeamOptionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the return and falls through to the
    // exception below while id still holds the id that was not found. For example, if
    // min_members_til is absent, the message names min_members_til and later ids are never
    // checked.
    missingId: {
      id = R.id.additional_members_et;
      // The cast assumes the found view's class. A view with this id but an unrelated class throws
      // ClassCastException here instead of the missing-view message.
      TextInputEditText additionalMembersEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (additionalMembersEt == null) {
        break missingId;
      }

      id = R.id.additional_members_til;
      TextInputLayout additionalMembersTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (additionalMembersTil == null) {
        break missingId;
      }

      id = R.id.min_members_et;
      TextInputEditText minMembersEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (minMembersEt == null) {
        break missingId;
      }

      id = R.id.min_members_til;
      TextInputLayout minMembersTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (minMembersTil == null) {
        break missingId;
      }

      id = R.id.sum_members_et;
      TextInputEditText sumMembersEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (sumMembersEt == null) {
        break missingId;
      }

      id = R.id.sum_members_til;
      TextInputLayout sumMembersTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (sumMembersTil == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new CompetitionTypeTeamOptionBinding((LinearLayout) rootView, additionalMembersEt,
          additionalMembersTil, minMembersEt, minMembersTil, sumMembersEt, sumMembersTil,
          container);
    }
    // getResourceName turns the numeric id back into its resource name, so the exception text
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
