/*
 * Gives typed access to the profile form views inside an existing LinearLayout: an avatar view, a
 * country picker and two text input layouts with their edit texts. Callers pass the
 * already-inflated root to bind, which finds the six children by id in a fixed order. It then
 * casts the root to LinearLayout, or throws NullPointerException naming the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.country_picker.CountryPicker;
import com.lanrenor.platinumleague.views.ChangeAvatarView;
import com.elevien.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The user profile form.
 * <p>
 * It has no inflate method; callers bind an existing {@link LinearLayout} via {@link #bind(View)}.
 */
public final class UserProfileFormBinding implements ViewBinding {
    /**
     * The view passed to bind, not a child; getRoot returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChangeAvatarView avatar;

    @NonNull
    public final CountryPicker countryPicker;

    /**
     * The edit text and its TextInputLayout are found by separate ids, so both must exist; the
     * binding does not relate one to the other.
     */
    @NonNull
    public final TextInputEditText firstNameInput;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final TextInputEditText lastNameInput;

    @NonNull
    public final TextInputLayout lastNameLayout;

    private UserProfileFormBinding(@NonNull LinearLayout rootView,
            @NonNull ChangeAvatarView avatar, @NonNull CountryPicker countryPicker,
            @NonNull TextInputEditText firstNameInput, @NonNull TextInputLayout firstNameLayout,
            @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout lastNameLayout) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.countryPicker = countryPicker;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileFormBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookup order sets which id is reported: with user_country_picker and
            // user_last_name_til both missing, the block is left at user_country_picker and only
            // that id appears in the message.
            id = R.id.avatar_cav;
            ChangeAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.user_country_picker;
            CountryPicker countryPicker = ViewBindings.findChildViewById(rootView, id);
            if (countryPicker == null) {
                break missingId;
            }

            id = R.id.user_first_name_et;
            TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = R.id.user_first_name_til;
            TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = R.id.user_last_name_et;
            TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.user_last_name_til;
            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            // Cast after all six lookups, so a root that is not a LinearLayout throws
            // ClassCastException only when every child was found.
            return new UserProfileFormBinding((LinearLayout) rootView, avatar, countryPicker,
                    firstNameInput, firstNameLayout, lastNameInput, lastNameLayout);
        }
        // id is the id assigned just before the failing lookup; getResourceName turns it into the
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
