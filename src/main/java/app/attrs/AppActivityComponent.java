package app.attrs;

import com.lanrenor.platinumleague.judging.JudgingActivity;
import com.lanrenor.platinumleague.main.MainActivity;
import com.lanrenor.platinumleague.profile.UserProfileActivity;
import com.lanrenor.platinumleague.ralribex.RalriBexActivity;
import com.lanrenor.platinumleague.record_performance.RecordPerformanceActivity;
import com.lanrenor.platinumleague.record_performance.searchgymnast.SearchGymnastsActivity;
import com.lanrenor.platinumleague.registration.RegistrationActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity (Hilt's ActivityC): the injectors the activities' Hilt bases call on
 * it, the view model factories and the fragment component builder. The activities whose bases cast
 * it to their own injector interface get it from DaggerAppComponent.
 */
public abstract class AppActivityComponent implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  public abstract void injectJudging(JudgingActivity activity);

  public abstract void injectMain(MainActivity activity);

  public abstract void injectRecordPerformance(RecordPerformanceActivity activity);

  public abstract void injectRegistration(RegistrationActivity activity);

  public abstract void injectRalriBex(RalriBexActivity activity);

  public abstract void injectSearchGymnasts(SearchGymnastsActivity activity);

  public abstract void injectUserProfile(UserProfileActivity activity);
}
