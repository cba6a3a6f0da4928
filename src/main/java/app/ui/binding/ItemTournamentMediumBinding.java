/*
 * Wraps the item_tournament_medium layout, whose root is itself a TournamentCardMedium, without
 * looking up any child views. inflate builds the root detached and optionally adds it to parent,
 * and bind only checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrenor.platinumleague.views.tournamentcard.TournamentCardMedium;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;

public final class ItemTournamentMediumBinding implements ViewBinding {
  @NonNull
  private final TournamentCardMedium rootView;

  private ItemTournamentMediumBinding(@NonNull TournamentCardMedium rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TournamentCardMedium getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tournament_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentMediumBinding bind(@NonNull View rootView) {
    // A null root is rejected despite the annotation, failing with the message "rootView" before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TournamentCardMedium throws ClassCastException here.
    return new ItemTournamentMediumBinding((TournamentCardMedium) rootView);
  }
}
