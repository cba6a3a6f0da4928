/*
 * Binds the item_section_list layout, a LinearLayout root with a title LinearLayout, title text,
 * see-all text, a FlashingCircle and a RecyclerView. inflate builds the tree and delegates to
 * bind. bind resolves the five children in order and throws on the first missing one; otherwise it
 * returns a binding with final references to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.FlashingCircle;
import com.elevien.R;

public final class SectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlashingCircle flashingCircle;

  @NonNull
  public final TextView seeAllBtn;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView tournamentsRecycler;

  private SectionListBinding(@NonNull LinearLayout rootView,
      @NonNull FlashingCircle flashingCircle, @NonNull TextView seeAllButton,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull RecyclerView tournamentsRecycler) {
    this.rootView = rootView;
    this.flashingCircle = flashingCircle;
    this.seeAllBtn = seeAllButton;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.tournamentsRecycler = tournamentsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the LinearLayout returned by the inflater is
    // what bind receives.
    View root = inflater.inflate(R.layout.item_section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: flashing circle, see-all, title row, title text, recycler. The
    // first null ends the block with id left on that view.
    missingId: {
      id = R.id.flashing_circle;
      FlashingCircle flashingCircle = ViewBindings.findChildViewById(rootView, id);
      if (flashingCircle == null) {
        break missingId;
      }

      id = R.id.see_all_btn;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // title_tv is searched among all descendants, so it is found even if nested in the title
      // row.
      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tournaments_rv;
      RecyclerView tournamentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tournamentsRecycler == null) {
        break missingId;
      }

      // Runs only when all five views were found, and the cast requires the root to be a
      // LinearLayout.
      return new SectionListBinding((LinearLayout) rootView, flashingCircle, seeAllButton,
          titleLayout, titleText, tournamentsRecycler);
    }
    // Reached only through a break, never after every view's lookup has succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
