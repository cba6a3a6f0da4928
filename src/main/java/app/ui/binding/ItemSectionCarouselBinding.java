/*
 * Binds a section carousel item with a LinearLayout root. inflate creates the layout, bind finds
 * five required children by id in a fixed order, and the holder exposes them as final fields. A
 * missing view stops the lookups and is named by its resource name in a NullPointerException, so a
 * returned binding never holds null.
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

public final class ItemSectionCarouselBinding implements ViewBinding {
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
  public final RecyclerView tournamentsRv;

  /**
   * Called only from bind. seeAllButton becomes seeAllBtn and tournamentsList becomes
   * tournamentsRv.
   */
  private ItemSectionCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull FlashingCircle flashingCircle, @NonNull TextView seeAllButton,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull RecyclerView tournamentsList) {
    this.rootView = rootView;
    this.flashingCircle = flashingCircle;
    this.seeAllBtn = seeAllButton;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.tournamentsRv = tournamentsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always uses attachToRoot false, so the new layout root is what bind sees. The manual
   * addView when attachToParent is true needs a non-null parent.
   */
  @NonNull
  public static ItemSectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionCarouselBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: with flashing_circle and see_all_btn present but title_ll absent, the third check
    // breaks with id set to R.id.title_ll, and title_tv and tournaments_rv are never looked up.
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

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tournaments_rv;
      RecyclerView tournamentsList = ViewBindings.findChildViewById(rootView, id);
      if (tournamentsList == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new ItemSectionCarouselBinding((LinearLayout) rootView, flashingCircle, seeAllButton,
          titleLayout, titleText, tournamentsList);
    }
    // Only a break reaches here, so id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
