/*
 * Binds view_manage_discipline, whose views are inflated straight into a parent supplied by the
 * caller. It exposes an avatar image, name and category-count texts, and five ManageButton
 * widgets. inflate attaches the content to parent and then binds against parent itself, so the
 * children are searched under parent. bind checks the eight ids in a fixed order and builds the
 * holder only when all of them exist; otherwise it throws NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrenor.platinumleague.views.ManageButton;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds view_manage_discipline. The root is the parent the layout was inflated into, so getRoot()
 * returns that parent rather than a new view.
 */
public final class ManageDisciplineView2 implements ViewBinding {
  /**
   * Not cast to a ViewGroup subtype, so any View accepted by bind can be the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView disciplineAvatar;

  @NonNull
  public final TextView disciplineName;

  /**
   * The fields ending in WidgetMb come from the constructor's *Button parameters, in the same
   * order as the ids checked in bind.
   */
  @NonNull
  public final ManageButton editCategoriesWidgetMb;

  @NonNull
  public final ManageButton gymnastsWidgetMb;

  @NonNull
  public final ManageButton judgesWidgetMb;

  @NonNull
  public final TextView numberOfCategories;

  @NonNull
  public final ManageButton scheduleWidgetMb;

  @NonNull
  public final ManageButton teamsWidgetMb;

  private ManageDisciplineView2(@NonNull View rootView, @NonNull ImageView disciplineAvatar,
      @NonNull TextView disciplineName, @NonNull ManageButton editCategoriesButton,
      @NonNull ManageButton gymnastsButton, @NonNull ManageButton judgesButton,
      @NonNull TextView numberOfCategories, @NonNull ManageButton scheduleButton,
      @NonNull ManageButton teamsButton) {
    this.rootView = rootView;
    this.disciplineAvatar = disciplineAvatar;
    this.disciplineName = disciplineName;
    this.editCategoriesWidgetMb = editCategoriesButton;
    this.gymnastsWidgetMb = gymnastsButton;
    this.judgesWidgetMb = judgesButton;
    this.numberOfCategories = numberOfCategories;
    this.scheduleWidgetMb = scheduleButton;
    this.teamsWidgetMb = teamsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageDisciplineView2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check makes a null parent fail with a NullPointerException whose message is "parent",
    // before the inflater is ever called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated content to it.
    // Its return value is not kept, since bind works on parent directly.
    inflater.inflate(R.layout.view_manage_discipline, parent);
    return bind(parent);
  }

  @NonNull
  public static ManageDisciplineView2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Checks run alphabetically by id: avatar, name, edit-categories, gymnasts, judges, category
    // count, schedule, then teams. For example, if both judges_widget_mb and teams_widget_mb are
    // absent, the message names judges_widget_mb.
    missingId: {
      id = R.id.discipline_avatar;
      ImageView disciplineAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (disciplineAvatar == null) {
        break missingId;
      }

      id = R.id.discipline_name;
      TextView disciplineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disciplineName == null) {
        break missingId;
      }

      id = R.id.edit_categories_widget_mb;
      ManageButton editCategoriesButton = (ManageButton) ViewBindings.findChildViewById(rootView, id);
      if (editCategoriesButton == null) {
        break missingId;
      }

      id = R.id.gymnasts_widget_mb;
      ManageButton gymnastsButton = (ManageButton) ViewBindings.findChildViewById(rootView, id);
      if (gymnastsButton == null) {
        break missingId;
      }

      id = R.id.judges_widget_mb;
      ManageButton judgesButton = (ManageButton) ViewBindings.findChildViewById(rootView, id);
      if (judgesButton == null) {
        break missingId;
      }

      id = R.id.number_of_categories;
      TextView numberOfCategories = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfCategories == null) {
        break missingId;
      }

      id = R.id.schedule_widget_mb;
      ManageButton scheduleButton = (ManageButton) ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.teams_widget_mb;
      ManageButton teamsButton = (ManageButton) ViewBindings.findChildViewById(rootView, id);
      if (teamsButton == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so binding succeeds for any parent type as long as
      // all eight children were found.
      return new ManageDisciplineView2(rootView, disciplineAvatar, disciplineName,
          editCategoriesButton, gymnastsButton, judgesButton, numberOfCategories, scheduleButton,
          teamsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
