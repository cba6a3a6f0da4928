/*
 * View binding for the discipline picker layout. inflate builds the view tree detached, optionally
 * adds it to the parent, and hands it to bind. bind looks up the RecyclerView and two text input
 * views by ID, in order. It stops at the first ID it cannot find and throws a NullPointerException
 * naming that resource. Otherwise it casts the root to NestedScrollView and returns a binding that
 * holds all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDisciplinePickerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView disciplineRv;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final TextInputEditText tournamentNameEt;

  private FragmentDisciplinePickerBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView disciplineRv, @NonNull TextInputLayout nameInput,
      @NonNull TextInputEditText tournamentNameEt) {
    this.rootView = rootView;
    this.disciplineRv = disciplineRv;
    this.nameInput = nameInput;
    this.tournamentNameEt = tournamentNameEt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisciplinePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_create_competition_discipline_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisciplinePickerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing ID, and the
    // code after the block turns that ID into the error message.
    missingId: {
      id = R.id.discipline_rv;
      RecyclerView disciplineRv = ViewBindings.findChildViewById(rootView, id);
      if (disciplineRv == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.tournament_name_et;
      TextInputEditText tournamentNameEt = ViewBindings.findChildViewById(rootView, id);
      if (tournamentNameEt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentDisciplinePickerBinding((NestedScrollView) rootView, disciplineRv,
          nameInput, tournamentNameEt);
    }
    // Only reached via break, so id is the first ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
