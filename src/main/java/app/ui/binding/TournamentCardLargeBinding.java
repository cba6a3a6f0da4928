/*
 * Binds the item_tournament_large layout, whose root is itself a TournamentCardLarge, so the
 * binding holds only that root and looks up no children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrenor.platinumleague.views.tournamentcard.TournamentCardLarge;
import com.elevien.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TournamentCardLargeBinding implements ViewBinding {
  private final TournamentCardLarge rootView;

  private TournamentCardLargeBinding(TournamentCardLarge rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TournamentCardLarge getRoot() {
    return rootView;
  }

  public static TournamentCardLargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent only lends layout params; it is added to parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_tournament_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects null explicitly, since no child lookup would fail first; a root of any other type
   * throws ClassCastException at the cast.
   */
  public static TournamentCardLargeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TournamentCardLargeBinding((TournamentCardLarge) rootView);
  }
}
