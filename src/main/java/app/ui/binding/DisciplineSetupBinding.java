/*
 * View binding for the discipline setup screen of competition creation: a NestedScrollView root
 * holding apparatus and competition-type lists with their option lists and titles. It also holds a
 * calendar, a time picker, two widget layouts, a start time title and two switches with their
 * label TextViews. inflate creates the layout and hands its root to bind, which looks up all
 * fifteen children by ID in a fixed order. bind returns a binding only when every lookup succeeds;
 * otherwise it throws an exception naming the first absent ID, so callers never see a partly
 * filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DisciplineSetupBinding implements ViewBinding {
  public final RecyclerView apparatusOptionsRv;

  public final RecyclerView apparatusesRv;

  public final TextView apparatusesTitleTv;

  public final CalendarView calendar;

  public final RecyclerView competitionTypeOptionsRv;

  public final RecyclerView competitionTypesRv;

  public final TextView competitionTypesTitleTv;

  public final LinearLayout layoutDateWidget;

  public final LinearLayout layoutTimeWidget;

  public final TextView startTimeTitleTv;

  public final SwitchMaterial switchDate;

  public final SwitchMaterial switchTime;

  public final TimePicker timePicker;

  public final TextView txtSwitchDate;

  public final TextView txtSwitchTime;

  /**
   * The scroll container itself; getRoot returns it, and the child lookups in bind do not match
   * it.
   */
  private final NestedScrollView rootView;

  private DisciplineSetupBinding(NestedScrollView rootView,
      RecyclerView apparatusOptionsRv, RecyclerView apparatusesRv,
      TextView apparatusesTitleTv, CalendarView calendar,
      RecyclerView competitionTypeOptionsRv, RecyclerView competitionTypesRv,
      TextView competitionTypesTitleTv, LinearLayout layoutDateWidget,
      LinearLayout layoutTimeWidget, TextView startTimeTitleTv,
      SwitchMaterial switchDate, SwitchMaterial switchTime,
      TimePicker timePicker, TextView txtSwitchDate,
      TextView txtSwitchTime) {
    // Every field is final and assigned once here, so a binding's view references never change
    // after bind.
    this.rootView = rootView;
    this.apparatusOptionsRv = apparatusOptionsRv;
    this.apparatusesRv = apparatusesRv;
    this.apparatusesTitleTv = apparatusesTitleTv;
    this.calendar = calendar;
    this.competitionTypeOptionsRv = competitionTypeOptionsRv;
    this.competitionTypesRv = competitionTypesRv;
    this.competitionTypesTitleTv = competitionTypesTitleTv;
    this.layoutDateWidget = layoutDateWidget;
    this.layoutTimeWidget = layoutTimeWidget;
    this.startTimeTitleTv = startTimeTitleTv;
    this.switchDate = switchDate;
    this.switchTime = switchTime;
    this.timePicker = timePicker;
    this.txtSwitchDate = txtSwitchDate;
    this.txtSwitchTime = txtSwitchTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DisciplineSetupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the NestedScrollView root for bind rather than the
    // parent; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_create_competition_discipline_setup, parent, false);
    // Requires a non-null parent when attachToParent is true; addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DisciplineSetupBinding bind(View rootView) {
    int id;
    // Each step stores the ID before searching, then breaks out on null; after a break, id is the
    // first missing view, since later lookups never run. For example, if calendar is absent, the
    // three lookups before it succeed and the eleven after it are skipped.
    missingId: {
      // The ID apparatuse_options_rv fills the field apparatusOptionsRv; the local variable keeps
      // the ID's spelling.
      id = R.id.apparatuse_options_rv;
      RecyclerView apparatuseOptionsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (apparatuseOptionsRv == null) {
        break missingId;
      }

      id = R.id.apparatuses_rv;
      RecyclerView apparatusesRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (apparatusesRv == null) {
        break missingId;
      }

      id = R.id.apparatuses_title_tv;
      TextView apparatusesTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apparatusesTitleTv == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.competition_type_options_rv;
      RecyclerView competitionTypeOptionsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (competitionTypeOptionsRv == null) {
        break missingId;
      }

      id = R.id.competition_types_rv;
      RecyclerView competitionTypesRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (competitionTypesRv == null) {
        break missingId;
      }

      id = R.id.competition_types_title_tv;
      TextView competitionTypesTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (competitionTypesTitleTv == null) {
        break missingId;
      }

      // From here the IDs are camelCase, unlike the snake_case IDs above, so each lookup must use
      // the name exactly as generated.
      id = R.id.layoutDateWidget;
      LinearLayout layoutDateWidget = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDateWidget == null) {
        break missingId;
      }

      id = R.id.layoutTimeWidget;
      LinearLayout layoutTimeWidget = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeWidget == null) {
        break missingId;
      }

      id = R.id.start_time_title_tv;
      TextView startTimeTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.switchDate;
      SwitchMaterial switchDate = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchDate == null) {
        break missingId;
      }

      id = R.id.switchTime;
      SwitchMaterial switchTime = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchTime == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.txtSwitchDate;
      TextView txtSwitchDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchDate == null) {
        break missingId;
      }

      id = R.id.txtSwitchTime;
      TextView txtSwitchTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many share a type (four RecyclerViews,
      // five TextViews, two LinearLayouts, two switches), so swapping two of the same type still
      // compiles but binds the wrong views. The root must be a NestedScrollView or the cast
      // throws.
      return new DisciplineSetupBinding((NestedScrollView) rootView, apparatuseOptionsRv,
          apparatusesRv, apparatusesTitleTv, calendar, competitionTypeOptionsRv, competitionTypesRv,
          competitionTypesTitleTv, layoutDateWidget, layoutTimeWidget, startTimeTitleTv, switchDate,
          switchTime, timePicker, txtSwitchDate, txtSwitchTime);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
