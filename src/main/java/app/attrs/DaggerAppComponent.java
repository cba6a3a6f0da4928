/*
 * Builds and wires the app's object graph for Hilt as a tree of nested components: the
 * application-wide AppComponentImpl, a retained component, and activity, fragment, view model and
 * service components below it. Each child holds references to its ancestors and reads shared
 * objects from the root's provider fields. Sessions, preferences, HTTP clients and repositories
 * are therefore created once and reused. Shared objects come from SwitchingProvider recipes chosen
 * by integer id and cached by DoubleCheck, so the first get() builds an object and its whole
 * dependency chain in order. View models are built fresh through a map keyed by class name, and
 * the remaining classes receive their fields through typed inject methods.
 */
package app.attrs;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import ui.teams.addmembers.AddTeamMembersViewModelKey;
import app.admins.repo.AdminsRepo;
import app.admins.repo.AdminsRepoModule;
import adminslist.AdminsListViewModelKey;
import auth.AuthRepository;
import app.categorypicker.di.CategoryPickerViewModelKey;
import contactpicker.ContactNumberPickerViewModelKey;
import app.contestant.repo.ContestantRepo;
import app.contestant.repo.ContestantRepoFactory;
import repo.ContestantsRepo;
import state.function.CountryPickerViewModelKey;
import createteam.CreateTeamViewModelKey;
import app.video.upload.VelteVelDao;
import app.teams.edit.EditTeamViewModelResolver;
import app.avatar.EditUserViewModelKey;
import app.competition2.ActivityInjectionHelper;
import app.competition2.FragmentFieldInjector;
import app.competition2.ViewModelKeyProvider;
import events.EventsRepo;
import googlepicker.GoogleNumberPickerViewModelKey;
import gymnastmanagement.DrarolioListManagementViewModelKey;
import gymnastordering.DrarolioListOrderingViewModelKey;
import home.HomeFragmentInjector;
import ui.judging.JudgingActivityBinder;
import jurymanagement.MelviRioManagementFragmentInjector;
import app.localstore.VideoUploadRepository;
import app.localstore.LocalStore;
import main.MainActivityInjector;
import main.MainViewModelKey;
import push.messaging.MessagingServiceFieldSetters;
import data.config.MobileConfigurationRepository;
import data.config.MobileConfigurationRepositoryModule;
import modules.ProvideProfileHelperFactory;
import app.di.providers.AppSyncProvider;
import app.di.providers.DatabaseProvider;
import app.di.providers.HelperProvider;
import app.di.providers.NetworkProvider;
import app.http.logging.LoggingInterceptor;
import org.koin.java.KoinJavaComponent;
import repository.CountryRepository;
import com.lanrenor.common.hilt.NetworkModule;
import password.UserProfileSetPasswordFragmentInjector;
import password.UserProfileSetPasswordViewModelKey;
import app.hilt.performance.PerformanceSingleInjectHelper;
import app.navigation.args.MelmeNiaFragmentFields;
import app.adapter.PhoneCodePickerViewModelKey;
import app.performance.PerformanceSinglePresenter;
import privacy.ManagePrivacyFragmentInjector;
import privacy.ManagePrivacyViewModelKey;
import profile.UserProfileActivityInjector;
import profile.UserProfileFragmentInjector;
import profile.UserProfileViewModelKey;
import programs.ProgramsViewModelKey;
import recorder.RecorderFragmentInjector;
import recorders.RecordersRepo;
import app.galbezo.GalbeZoViewModelLookup;
import recordperformance.RecordPerformanceActivityInjector;
import ralribex.RalriBexActivityInjector;
import app.common.util.RepoClientBinder;
import app.hilt.scanqr.ScanQrViewModelKeys;
import app.quanebex.ui.QuaneBexViewModelResolver;
import searchgymnast.SearchGymnastsViewModelKey;
import app.session.DevicePreferences;
import app.session.SharedPreferencesSession;
import app.splash.SplashViewModelKey;
import app.deduction.injection.DeductionFragmentInjection;
import app.deduction.injection.DeductionVideoInjection;
import app.teams.di.TeamsService;
import app.teams.di.TeamsRepoFactory;
import app.brararel.EditTeamFormatViewModelLookup;
import app.brararel.BraraRelViewModelLookup;
import ui.profile.UpdateProfileFragmentFields;
import ui.profile.UpdateProfileViewModelRegistry;
import videoupload.banner.UploadManager;
import app.performance3.PerformanceViewModelKey;
import app.performance3.MelmeNiaBinder;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.lanrenor.common.data.interceptors.UnauthorizedInterceptor;
import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.data.retrofit.AuthInterface;
import com.lanrenor.common.firebase.MyFirebaseMessagingService;
import com.lanrenor.common.mvvm.ui.BaseActivityInjector;
import com.lanrenor.platinumleague.App;
import com.lanrenor.platinumleague.adminslist.AdminsListFragment;
import com.lanrenor.platinumleague.adminslist.AdminsListViewModel;
import com.lanrenor.platinumleague.contacts.list.ContactsListFragment;
import com.lanrenor.platinumleague.contacts.numberpicker.ContactNumberPickerFragment;
import com.lanrenor.platinumleague.contacts.numberpicker.ContactNumberPickerViewModel;
import com.lanrenor.platinumleague.country_picker.CountryPickerFragment;
import com.lanrenor.platinumleague.country_picker.CountryPickerViewModel;
import com.lanrenor.platinumleague.create_competition.CreateCompetitionActivity;
import com.lanrenor.platinumleague.create_competition.discipline_setup.CreateCompetitionDisciplineSetupFragment;
import com.lanrenor.platinumleague.database.ElevDatabase;
import com.lanrenor.platinumleague.detailed_scores.VelteVelFragment;
import com.lanrenor.platinumleague.event.CompetitionActivity;
import com.lanrenor.platinumleague.event.CompetitionFragment;
import com.lanrenor.platinumleague.event.CompetitionVideosViewModel;
import com.lanrenor.platinumleague.event.schedule.ScheduleFragment;
import com.lanrenor.platinumleague.event.schedule.ScheduleTabFragment;
import com.lanrenor.platinumleague.event.quanebex.QuaneBexOnTournamentFragment;
import com.lanrenor.platinumleague.event.quanebex.QuaneBexViewModel;
import com.lanrenor.platinumleague.gymnastlist.management.DrarolioListManagementFragment;
import com.lanrenor.platinumleague.gymnastlist.management.DrarolioListManagementViewModel;
import com.lanrenor.platinumleague.gymnastlist.management.categorypicker.CategoryPickerDialogFragment;
import com.lanrenor.platinumleague.gymnastlist.management.categorypicker.CategoryPickerViewModel;
import com.lanrenor.platinumleague.gymnastlist.ordering.DrarolioListOrderingFragment;
import com.lanrenor.platinumleague.gymnastlist.ordering.DrarolioListOrderingViewModel;
import com.lanrenor.platinumleague.gymnastlist.programs.ProgramsFragment;
import com.lanrenor.platinumleague.gymnastlist.programs.ProgramsViewModel;
import com.lanrenor.platinumleague.home.HomeFragment;
import com.lanrenor.platinumleague.melvirio.MelviRioFragment;
import com.lanrenor.platinumleague.melvirio.copy.IxviRelJuryFragment;
import com.lanrenor.platinumleague.melvirio.copy.ProgramEventPickerDialogFragment;
import com.lanrenor.platinumleague.melvirio.management.MelviRioManagementFragment;
import com.lanrenor.platinumleague.melvirio.programs.MelviRioProgramsFragment;
import com.lanrenor.platinumleague.judging.JudgingActivity;
import com.lanrenor.platinumleague.judging.prisavio.EditPrisaVioFragment;
import com.lanrenor.platinumleague.judging.prisavio.PrisaVioFragment;
import com.lanrenor.platinumleague.judging.judginglist.JudgingListFragment;
import com.lanrenor.platinumleague.judging.performancelist.PrisaVioListFragment;
import com.lanrenor.platinumleague.judging.performancelist.JudgingScheduleDrarolioListOrderingFragment;
import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapFragment;
import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapVideoFragment;
import com.lanrenor.platinumleague.judging.melmenia.MelmeNiaFragment;
import com.lanrenor.platinumleague.main.MainActivity;
import com.lanrenor.platinumleague.main.MainViewModel;
import com.lanrenor.platinumleague.performance_single.PerformanceSingleFragment;
import com.lanrenor.platinumleague.phone_number_picker.PhoneCodePickerFragment;
import com.lanrenor.platinumleague.phone_number_picker.PhoneCodePickerViewModel;
import com.lanrenor.platinumleague.profile.UserProfileActivity;
import com.lanrenor.platinumleague.profile.UserProfileFragment;
import com.lanrenor.platinumleague.profile.UserProfileViewModel;
import com.lanrenor.platinumleague.profile.edit.EditUserFragment;
import com.lanrenor.platinumleague.profile.edit.EditUserViewModel;
import com.lanrenor.platinumleague.profile.password.UserProfileSetPasswordFragment;
import com.lanrenor.platinumleague.profile.password.UserProfileSetPasswordViewModel;
import com.lanrenor.platinumleague.record_performance.RecordPerformanceActivity;
import com.lanrenor.platinumleague.record_performance.recorder.RecorderFragment;
import com.lanrenor.platinumleague.record_performance.searchgymnast.SearchGymnastsActivity;
import com.lanrenor.platinumleague.record_performance.searchgymnast.SearchGymnastsViewModel;
import com.lanrenor.platinumleague.galbezo.GalbeZoFragment;
import com.lanrenor.platinumleague.galbezo.GalbeZoViewModel;
import com.lanrenor.platinumleague.registration.RegistrationActivity;
import com.lanrenor.platinumleague.registration.RegistrationCountryPickerViewModel;
import com.lanrenor.platinumleague.registration.RegistrationPassLoginFragment;
import com.lanrenor.platinumleague.registration.RegistrationPhoneNumberFragment;
import com.lanrenor.platinumleague.registration.RegistrationSalesPitchFragment;
import com.lanrenor.platinumleague.registration.RegistrationSalesPitchNewFragment;
import com.lanrenor.platinumleague.registration.RegistrationVerificationCodeFragment;
import com.lanrenor.platinumleague.registration.RegistrationViewModel;
import com.lanrenor.platinumleague.registration.countrypicker.RegistrationCountryPickerFragment;
import com.lanrenor.platinumleague.registration.numberpicker.GoogleNumberPickerFragment;
import com.lanrenor.platinumleague.registration.numberpicker.GoogleNumberPickerViewModel;
import com.lanrenor.platinumleague.ralribex.PairingFragment;
import com.lanrenor.platinumleague.ralribex.RemoteRecorderFragment;
import com.lanrenor.platinumleague.ralribex.RalriBexActivity;
import com.lanrenor.platinumleague.repository.admins.AdminsRepoImpl;
import com.lanrenor.platinumleague.repository.auth.AuthRepoImpl;
import com.lanrenor.platinumleague.repository.contestant.ContestantRepoImpl;
import com.lanrenor.platinumleague.repository.contestants.ContestantsRepoImpl;
import com.lanrenor.platinumleague.repository.events.EventsRepoImpl;
import com.lanrenor.platinumleague.repository.mobileconfiguration.MobileConfigurationRepoImpl;
import com.lanrenor.platinumleague.repository.recorders.RecordersRepoImpl;
import com.lanrenor.platinumleague.repository.teams.TeamsRepoImpl;
import com.lanrenor.platinumleague.scanqr.ConnectToWebFragment;
import com.lanrenor.platinumleague.scanqr.ScanQrActivity;
import com.lanrenor.platinumleague.scanqr.ScanQrCodeFragment;
import com.lanrenor.platinumleague.scanqr.ScanQrCodeViewModel;
import com.lanrenor.platinumleague.splashscreen.SplashscreenActivity;
import com.lanrenor.platinumleague.splashscreen.SplashscreenViewModel;
import com.lanrenor.platinumleague.tournamentlist.TournamentListFragment;
import com.lanrenor.platinumleague.ui.edit_rank.edit_all_around_rank.EditAllAroundRankFragment;
import com.lanrenor.platinumleague.ui.edit_rank.edit_individual_rank.EditIndividualRankFragment;
import com.lanrenor.platinumleague.ui.manage_event.ManageEventFragment;
import com.lanrenor.platinumleague.ui.manage_event.manage_privacy.ManagePrivacyFragment;
import com.lanrenor.platinumleague.ui.manage_event.manage_privacy.ManagePrivacyViewModel;
import com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.EditTeamFormatDialogFragment;
import com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.EditTeamFormatViewModel;
import com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.BraraRelFragment;
import com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.BraraRelViewModel;
import com.lanrenor.platinumleague.ui.manage_event.schedule.BaseManageScheduleDrarolioListOrderingFragment;
import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleApparatusFragment;
import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleApparatusPickerListFragment;
import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleDrarolioListOrderingFragment;
import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleTurnusFragment;
import com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersFragment;
import com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersViewModel;
import com.lanrenor.platinumleague.ui.teams.create_team.CreateTeamFragment;
import com.lanrenor.platinumleague.ui.teams.create_team.CreateTeamViewModel;
import com.lanrenor.platinumleague.ui.teams.edit_team.CreateTeamMembersFragment;
import com.lanrenor.platinumleague.ui.teams.edit_team.EditTeamFragment;
import com.lanrenor.platinumleague.ui.teams.edit_team.EditTeamViewModel;
import com.lanrenor.platinumleague.ui.teams.team_results.TeamResultsFragment;
import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragment;
import com.lanrenor.platinumleague.updateprofile.UpdateProfileViewModel;
import com.lanrenor.platinumleague.videoupload.VideoUploadManager;
import com.lanrenor.platinumleague.melmenia.PerformanceViewModel;
import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import registration.PassLoginFragmentInjections;
import registration.PhoneNumberFragmentInjections;
import registration.CountryPickerViewModelProvider;
import registration.RegistrationViewModelProvider;
import registration.SalesPitchFragmentInjections;
import registration.SalesPitchNewFragmentInjections;
import registration.VerificationCodeFragmentInjections;

import retrofit2.Retrofit;

import app.competition2.ActivityInjector;
import app.hilt.scanqr.ScanQrActivityInjector;
import app.performance3.MelmeNiaInjector;
import app.splash.SplashInjector;
import competition.CreateCompetitionInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Exposes only builder(). Every component class is nested and private, so outside code reaches the
 * graph through AppSingletonComponent and the Hilt builder interfaces that these classes
 * implement.
 */
public abstract class DaggerAppComponent {
  /**
   * Returns a new Builder on each call and caches nothing. Two separate builds give two
   * independent graphs, each with its own set of singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module. appModule() may be called more than once before build();
   * the last value passed wins.
   */
  public static final class Builder {
    /**
     * Stays null until appModule() is called. build() passes it to Preconditions.checkBuilderRequirement before constructing
     * the component.
     */
    private ApplicationContextModule appModule;

    private Builder() {
    }

    /**
     * A null argument fails here at once with NullPointerException from checkNotNull. Never
     * calling this method is caught later, in build().
     */
    public Builder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException when appModule() was never called. Construction only runs
     * initialize(), which creates recipes and calls no get(). The database, HTTP clients and
     * repositories therefore do not exist until something first asks for them.
     */
    public AppSingletonComponent build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Needs no input besides the root, so build() cannot fail. Each build() returns a new retained
   * component with its own lifecycle provider, and every one of them shares the same root.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  /**
   * The activity is set through activity() and checked in build(). Every build() creates a new
   * ActivityComponentImpl tied to the same retained and root components.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException. Skipping this call altogether is
      // caught by build() with IllegalStateException instead.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Carries all three ancestors. The fragment component can then read application singletons from
   * the root and hand view model factory creation to its activity component. fragment() must be
   * called before build(), which otherwise throws IllegalStateException.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * getHiltInternalFactoryFactory creates a new builder on every call. Both fields start null and are set
   * only through savedStateHandle() and viewModelLifecycle(). build() passes each of them to Preconditions.checkBuilderRequirement together with its class
   * before constructing the component.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public AppViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The handle passed here is the SavedStateHandle that each view model case of the new
      // component receives. A separate builder and component per view model keeps handles from
      // being shared between view models.
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds the component that injects the messaging service. It needs only the root, because the
   * service draws only on application singletons.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }
  }

  /**
   * Root component and owner of every application-wide provider. It is passed as appComponentImpl
   * to each child component and to each SwitchingProvider. Those read its fields directly, at call
   * time, whenever they need a shared object.
   */
  private static final class AppComponentImpl extends AppSingletonComponent {
    /**
     * Self-reference handed to SwitchingProviders and child builders, so all of them point to this
     * one instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final ApplicationContextModule appModule;

    /**
     * Some bindings have two fields. The *Raw field keeps the bare SwitchingProvider, and the
     * matching *Provider field keeps the result of DoubleCheck.provider. Every reader in this file uses the
     * *Provider field.
     */
    private Provider devicePrefsProvider;

    /**
     * Session built by app case 0. Because that case reads devicePrefsProvider, the first read of
     * this field also creates the DevicePreferences singleton.
     */
    private Provider sessionProvider;

    /**
     * Database opened once by case 5 from the application context. velteVelDaoProvider derives its
     * DAO from this single instance, so every DAO user shares one database.
     */
    private Provider elevDatabaseProvider;

    private Provider velteVelDaoProvider;

    private Provider videoUploadRepoRaw;

    private Provider videoUploadRepoProvider;

    private Provider uploadManagerRaw;

    private Provider uploadManagerProvider;

    /**
     * Interceptor from case 10. Only the main OkHttp client of case 9 reads it.
     */
    private Provider interceptorProvider;

    /**
     * Object of case 11, shared by both OkHttp clients (cases 9 and 14). Both clients therefore
     * hold the very same instance.
     */
    private Provider requestInterceptorProvider;

    private Provider okHttpClientProvider;

    private Provider retrofitProvider;

    private Provider apiInterfaceProvider;

    /**
     * Interceptor of case 15, built from the cached session. Only the second client, case 14,
     * reads it.
     */
    private Provider sessionInterceptorProvider;

    private Provider authOkHttpClientProvider;

    private Provider authRetrofitProvider;

    private Provider authInterfaceProvider;

    /**
     * AppSync client of case 16. Repository implementations receive it after construction through
     * RepoClientBinder, not through their constructors.
     */
    private Provider appSyncClientProvider;

    private Provider authRepoRaw;

    private Provider authRepositoryProvider;

    /**
     * Holds the result of HelperProvider.createResourceHelper from case 17. The activity and
     * fragment injectors read it as PerformanceSinglePresenter.
     */
    private Provider performancePresenterProvider;

    private Provider teamsRepoRaw;

    private Provider teamsRepoProvider;

    private Provider adminsRepoRaw;

    private Provider adminsRepoProvider;

    private Provider contestantsRepoRaw;

    private Provider contestantsRepoProvider;

    private Provider eventsRepoRaw;

    private Provider eventsRepoProvider;

    private Provider recordersRepoRaw;

    private Provider recordersRepoProvider;

    private Provider mobileConfigRaw;

    private Provider mobileConfigProvider;

    private Provider contestantRaw;

    private Provider contestantProvider;

    /**
     * appModule must be stored before initialize() runs, because several SwitchingProvider cases
     * pass it to ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    private AppComponentImpl(ApplicationContextModule appModule) {
      this.appModule = appModule;

      initialize(appModule);

    }

    /**
     * Member injection runs after construction: case 19 first builds the repo with the API
     * interface, and this method then adds the AppSync client. The first call to any of these
     * inject helpers creates that client once for all repos.
     */
    private AdminsRepoImpl injectAdminsRepoImpl(AdminsRepoImpl instance) {
      RepoClientBinder.injectAppSyncClient(instance, (AWSAppSyncClient) appSyncClientProvider.get());
      return instance;
    }

    /**
     * Called from case 6 after the AuthRepoImpl constructor has received its five arguments. The
     * AppSync client is set last, so the constructor body cannot yet see it.
     */
    private AuthRepoImpl injectAuthRepoImpl(AuthRepoImpl instance) {
      RepoClientBinder.injectAppSyncClient(instance, (AWSAppSyncClient) appSyncClientProvider.get());
      return instance;
    }

    /**
     * Used only by app case 24. Because contestantProvider caches that case, this runs once per
     * root component.
     */
    private ContestantRepoImpl injectContestantRepoImpl(ContestantRepoImpl instance) {
      RepoClientBinder.injectAppSyncClient(instance, (AWSAppSyncClient) appSyncClientProvider.get());
      return instance;
    }

    /**
     * Used only by app case 20, once, thanks to the DoubleCheck wrapper on
     * contestantsRepoProvider.
     */
    private ContestantsRepoImpl injectContestantsRepoImpl(ContestantsRepoImpl instance) {
      RepoClientBinder.injectAppSyncClient(instance, (AWSAppSyncClient) appSyncClientProvider.get());
      return instance;
    }

    /**
     * Used only by app case 21; every reader of eventsRepoProvider then gets this same injected
     * instance.
     */
    private EventsRepoImpl injectEventsRepoImpl(EventsRepoImpl instance) {
      RepoClientBinder.injectAppSyncClient(instance, (AWSAppSyncClient) appSyncClientProvider.get());
      return instance;
    }

    /**
     * Used only by app case 23, which passes in the result of MobileConfigurationRepositoryModule;
     * that result must be a MobileConfigurationRepoImpl for the call to compile.
     */
    private MobileConfigurationRepoImpl injectMobileConfigurationRepoImpl(
        MobileConfigurationRepoImpl instance) {
      RepoClientBinder.injectAppSyncClient(instance, (AWSAppSyncClient) appSyncClientProvider.get());
      return instance;
    }

    /**
     * Used only by app case 22; the view model cases read the result as RecordersRepo.
     */
    private RecordersRepoImpl injectRecordersRepoImpl(RecordersRepoImpl instance) {
      RepoClientBinder.injectAppSyncClient(instance, (AWSAppSyncClient) appSyncClientProvider.get());
      return instance;
    }

    /**
     * Used only by app case 18; the repo it finishes is the TeamsService that five view model
     * cases share.
     */
    private TeamsRepoImpl injectTeamsRepoImpl(TeamsRepoImpl instance) {
      RepoClientBinder.injectAppSyncClient(instance, (AWSAppSyncClient) appSyncClientProvider.get());
      return instance;
    }

    /**
     * Sets three fields on the application object. Reading uploadManagerProvider first runs case
     * 2, which itself resolves videoUploadRepoProvider through cases 3, 4 and 5. The repository
     * set on the next line is therefore the same LocalStore the manager already holds.
     */
    private App injectApp(App instance) {
      AppMembersInjector.injectSession(instance, (SharedPreferencesSession) sessionProvider.get());
      AppMembersInjector.injectUploadManager(instance, (UploadManager) uploadManagerProvider.get());
      AppMembersInjector.injectVideoUploadRepository(instance, (VideoUploadRepository) videoUploadRepoProvider.get());
      return instance;
    }

    /**
     * The application calls this to receive its fields. On the first run it creates the session,
     * device preferences, database, DAO, local store and upload manager, in the order the chains
     * above imply.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    /**
     * Returns an empty immutable set, so this list names no entries for Hilt's handling of the
     * fragment getContext behaviour.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call makes a new builder. Every retained component built from it refers back to this
     * same root.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    /**
     * New builder per call. Services injected through it all read the same application singletons.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    /**
     * Only creates recipes; no get() runs here. Each case reads the root's provider fields when it
     * runs, not when it is created, so the order of the assignments below does not matter as long
     * as all of them finish before the first get(). The constructor guarantees this. Ids are fixed
     * per binding and do not follow field order: the session is 0 and device preferences are 1.
     */
    private void initialize(final ApplicationContextModule appModule) {
      this.devicePrefsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));

      this.sessionProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));

      this.elevDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));

      this.velteVelDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));

      // Raw and wrapped pair: a get() on videoUploadRepoRaw would build a new LocalStore every
      // time, while videoUploadRepoProvider returns one cached instance.
      this.videoUploadRepoRaw = new SwitchingProvider(appComponentImpl, 3);

      this.videoUploadRepoProvider = DoubleCheck.provider(videoUploadRepoRaw);

      this.uploadManagerRaw = new SwitchingProvider(appComponentImpl, 2);

      this.uploadManagerProvider = DoubleCheck.provider(uploadManagerRaw);

      // Main HTTP stack: ids 10 and 11 feed client 9, client 9 feeds Retrofit 8, and Retrofit 8
      // feeds the API interface 7. The first read of apiInterfaceProvider therefore creates all
      // five objects, each exactly once.
      this.interceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));

      this.requestInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));

      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));

      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));

      this.apiInterfaceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));

      // Second HTTP stack: session interceptor 15 and the shared object 11 feed client 14, which
      // feeds Retrofit 13 and the auth interface 12.
      this.sessionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));

      this.authOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));

      this.authRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));

      this.authInterfaceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));

      this.appSyncClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));

      // The auth repository, case 6, depends on both HTTP stacks, the session, the preferences and
      // the AppSync client. It is the widest chain in this component; see the trace at its case.
      this.authRepoRaw = new SwitchingProvider(appComponentImpl, 6);

      this.authRepositoryProvider = DoubleCheck.provider(authRepoRaw);

      this.performancePresenterProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));

      // Teams repo pair. Readers use teamsRepoProvider, so all five view model cases that take
      // TeamsService share one instance.
      this.teamsRepoRaw = new SwitchingProvider(appComponentImpl, 18);

      this.teamsRepoProvider = DoubleCheck.provider(teamsRepoRaw);

      this.adminsRepoRaw = new SwitchingProvider(appComponentImpl, 19);

      this.adminsRepoProvider = DoubleCheck.provider(adminsRepoRaw);

      this.contestantsRepoRaw = new SwitchingProvider(appComponentImpl, 20);

      this.contestantsRepoProvider = DoubleCheck.provider(contestantsRepoRaw);

      this.eventsRepoRaw = new SwitchingProvider(appComponentImpl, 21);

      this.eventsRepoProvider = DoubleCheck.provider(eventsRepoRaw);

      this.recordersRepoRaw = new SwitchingProvider(appComponentImpl, 22);

      this.recordersRepoProvider = DoubleCheck.provider(recordersRepoRaw);

      this.mobileConfigRaw = new SwitchingProvider(appComponentImpl, 23);

      this.mobileConfigProvider = DoubleCheck.provider(mobileConfigRaw);

      // Contestant repo pair; only view model case 26 reads contestantProvider.
      this.contestantRaw = new SwitchingProvider(appComponentImpl, 24);

      this.contestantProvider = DoubleCheck.provider(contestantRaw);
    }

    // Creates the application-wide binding selected by id.
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      /**
       * Set once in the constructor. It must match a case below, or get() throws AssertionError
       * carrying the id.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Returns Object; callers cast to the type they expect, so the case for an id must return
       * the type its provider field is read as. Each call runs the case again; caching comes only
       * from the DoubleCheck wrapper.
       */
      @Override
      public Object get() {

        switch (id) {
          case 0:
          // Needs the application context and the device preferences. The first use of the session
          // therefore also creates DevicePreferences through case 1.
          return new SharedPreferencesSession(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (DevicePreferences) appComponentImpl.devicePrefsProvider.get());

          case 1:
          // Depends only on the context, so it sits at the bottom of every chain that reads
          // preferences.
          return new DevicePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 2:
          // Read as UploadManager. It pulls the cached LocalStore, so the manager and App's video
          // upload repository share one store.
          return new VideoUploadManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (VideoUploadRepository) appComponentImpl.videoUploadRepoProvider.get());

          case 3:
          // The LocalStore, read as VideoUploadRepository, wraps the DAO from case 4.
          return new LocalStore((VelteVelDao) appComponentImpl.velteVelDaoProvider.get());

          case 4:
          // The DAO needs the database, so the first DAO request opens the database through case
          // 5.
          return DatabaseProvider.INSTANCE.provideVideoUploadDao((ElevDatabase) appComponentImpl.elevDatabaseProvider.get());

          case 5:
          return DatabaseProvider.INSTANCE.createDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 6:
          // Trace of the first run, following Java's left-to-right argument order: the session
          // (case 0, which also creates case 1); the cached device preferences; the API interface
          // (7, 8, 9, then 10 and 11); the auth interface (12, 13, 14, 15, reusing 11 and the
          // session); and finally injectAuthRepoImpl, which adds the AppSync client of case 16.
          return appComponentImpl.injectAuthRepoImpl(new AuthRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (SharedPreferencesSession) appComponentImpl.sessionProvider.get(), (DevicePreferences) appComponentImpl.devicePrefsProvider.get(), (ApiInterface) appComponentImpl.apiInterfaceProvider.get(), (AuthInterface) appComponentImpl.authInterfaceProvider.get()));

          case 7:
          // The API interface is created from the Retrofit of case 8, so it uses the main client
          // with the unauthorized interceptor.
          return NetworkProvider.INSTANCE.createApi((Retrofit) appComponentImpl.retrofitProvider.get());

          case 8:
          // This Retrofit also takes the device preferences. The one in case 13 takes only a
          // client.
          return NetworkProvider.INSTANCE.createPreferenceRetrofit((OkHttpClient) appComponentImpl.okHttpClientProvider.get(), (DevicePreferences) appComponentImpl.devicePrefsProvider.get());

          case 9:
          // The UnauthorizedInterceptor is created inline, not from a provider. Because
          // okHttpClientProvider caches this client, this case, and with it the interceptor, runs
          // once per root.
          return NetworkModule.INSTANCE.createClientWithUnauthorized((Interceptor) appComponentImpl.interceptorProvider.get(), (LoggingInterceptor) appComponentImpl.requestInterceptorProvider.get(), new UnauthorizedInterceptor());

          case 10:
          // Takes no arguments; its interceptor goes only into the client of case 9.
          return NetworkModule.INSTANCE.domainRequestInterceptorWithSharedTokenRefresh();

          case 11:
          // Takes no arguments. The result is read as LoggingInterceptor by both client cases.
          return NetworkModule.INSTANCE.createResponseInterceptor();

          case 12:
          // The auth interface comes from the second Retrofit, case 13, not from the one behind
          // the API interface.
          return NetworkProvider.INSTANCE.createAuthApi((Retrofit) appComponentImpl.authRetrofitProvider.get());

          case 13:
          // Takes only the client of case 14; it gets no device preferences, unlike case 8.
          return NetworkProvider.INSTANCE.createRetrofit((OkHttpClient) appComponentImpl.authOkHttpClientProvider.get());

          case 14:
          // Reuses the object of case 11, so this client and the one of case 9 hold the same
          // instance.
          return NetworkModule.INSTANCE.createClient((Interceptor) appComponentImpl.sessionInterceptorProvider.get(), (LoggingInterceptor) appComponentImpl.requestInterceptorProvider.get());

          case 15:
          // Built from the cached session, so it holds the same session object as every other
          // reader in the app.
          return NetworkModule.INSTANCE.createSessionInterceptor((SharedPreferencesSession) appComponentImpl.sessionProvider.get());

          case 16:
          // Needs the context and device preferences. It is first created when a repo is injected,
          // which on a cold start is usually during case 6.
          return AppSyncProvider.INSTANCE.createAppSyncClient(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (DevicePreferences) appComponentImpl.devicePrefsProvider.get());

          case 17:
          // Its result is read as PerformanceSinglePresenter by the activity and fragment
          // injectors.
          return HelperProvider.INSTANCE.createResourceHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 18:
          // TeamsRepoFactory's result is passed to injectTeamsRepoImpl, so it must be a
          // TeamsRepoImpl for this to compile; readers then use it as TeamsService.
          return appComponentImpl.injectTeamsRepoImpl(TeamsRepoFactory.createTeamsRepo((ApiInterface) appComponentImpl.apiInterfaceProvider.get()));

          case 19:
          // AdminsRepoModule's result must be an AdminsRepoImpl for injectAdminsRepoImpl to accept
          // it; view model cases read it as AdminsRepo.
          return appComponentImpl.injectAdminsRepoImpl(AdminsRepoModule.provideAdminsRepo((ApiInterface) appComponentImpl.apiInterfaceProvider.get()));

          case 20:
          // Built directly with the API interface, then given the AppSync client. Cases 11, 12 and
          // 23 of the view model provider read it as ContestantsRepo.
          return appComponentImpl.injectContestantsRepoImpl(new ContestantsRepoImpl((ApiInterface) appComponentImpl.apiInterfaceProvider.get()));

          case 21:
          // Read as EventsRepo by view model cases 14 and 18.
          return appComponentImpl.injectEventsRepoImpl(new EventsRepoImpl((ApiInterface) appComponentImpl.apiInterfaceProvider.get()));

          case 22:
          // Read as RecordersRepo by view model cases 19 and 26.
          return appComponentImpl.injectRecordersRepoImpl(new RecordersRepoImpl((ApiInterface) appComponentImpl.apiInterfaceProvider.get()));

          case 23:
          // Read as MobileConfigurationRepository by view model case 25 only.
          return appComponentImpl.injectMobileConfigurationRepoImpl(MobileConfigurationRepositoryModule.provideMobileConfigurationRepository((ApiInterface) appComponentImpl.apiInterfaceProvider.get()));

          case 24:
          // The country repository is looked up in Koin on every run of this case. The result is not held
          // in a provider field.
          return appComponentImpl.injectContestantRepoImpl(ContestantRepoFactory.createContestantRepo((ApiInterface) appComponentImpl.apiInterfaceProvider.get(), (CountryRepository) KoinJavaComponent.get(CountryRepository.class)));

          // Reached only if a SwitchingProvider was created with an id outside 0 to 24. Adding a
          // binding needs both a new id in initialize() and a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that Hilt keeps across configuration changes of an activity. It holds one lifecycle
   * object and hands out activity component builders that share it.
   */
  private static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Self-reference passed to its SwitchingProvider and to new activity component builders.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so getActivityRetainedLifecycle() returns the same lifecycle for the
     * whole life of this component.
     */
    private Provider activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();

    }

    /**
     * New builder per call. Every activity component built from it points to this retained
     * component and to the root.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    private void initialize() {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Casts to ActivityRetainedLifecycle. If case 0 returned an object of another type, this cast would throw a
      // ClassCastException at the caller.
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    /**
     * Switch with a single binding, id 0; any other id throws AssertionError.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {

        switch (id) {
          case 0:
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component created once for each view model Hilt builds through the map. It carries that view
   * model's SavedStateHandle to the cases that need it and reads everything else from the root.
   */
  private static final class ViewModelComponentImpl extends AppViewModelComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Read directly by the cases below. Cases for view models that take no handle simply ignore
     * it.
     */
    private final SavedStateHandle savedStateHandle;

    private Provider addTeamMembersViewModelProvider;

    private Provider adminsListViewModelProvider;

    private Provider categoryPickerViewModelProvider;

    private Provider competitionVideosViewModelProvider;

    private Provider contactNumberPickerViewModelProvider;

    private Provider countryPickerViewModelProvider;

    private Provider createTeamViewModelProvider;

    private Provider editTeamFormatViewModelProvider;

    private Provider editTeamViewModelProvider;

    private Provider editUserViewModelProvider;

    private Provider googleNumberPickerViewModelProvider;

    private Provider drarolioListManagementViewModelProvider;

    private Provider drarolioListOrderingViewModelProvider;

    private Provider mainViewModelProvider;

    private Provider managePrivacyViewModelProvider;

    private Provider braraRelViewModelProvider;

    private Provider performanceViewModelProvider;

    private Provider phoneCodePickerViewModelProvider;

    private Provider programsViewModelProvider;

    private Provider galbeZoViewModelProvider;

    private Provider registrationCountryPickerViewModelProvider;

    private Provider registrationViewModelProvider;

    private Provider scanQrCodeViewModelProvider;

    private Provider quaneBexViewModelProvider;

    private Provider searchGymnastsViewModelProvider;

    private Provider splashscreenViewModelProvider;

    private Provider updateProfileViewModelProvider;

    private Provider userProfileSetPasswordViewModelProvider;

    private Provider userProfileViewModelProvider;

    /**
     * Stores the handle before initialize(), so it is already set by the time any provider from
     * the map runs.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * These providers are not passed through DoubleCheck.provider, unlike the app-level ones. Each get() runs
     * the view model constructor again. Every id from 0 to 28 must match the case with the same
     * class name and the entry with the same key in getHiltViewModelMap.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.addTeamMembersViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);

      this.adminsListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);

      this.categoryPickerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);

      this.competitionVideosViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);

      this.contactNumberPickerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);

      this.countryPickerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);

      this.createTeamViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);

      this.editTeamFormatViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);

      this.editTeamViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);

      this.editUserViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);

      this.googleNumberPickerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);

      this.drarolioListManagementViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);

      this.drarolioListOrderingViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);

      this.mainViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);

      this.managePrivacyViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);

      this.braraRelViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);

      this.performanceViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);

      this.phoneCodePickerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);

      this.programsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);

      this.galbeZoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);

      this.registrationCountryPickerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);

      this.registrationViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);

      this.scanQrCodeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);

      this.quaneBexViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);

      this.searchGymnastsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);

      this.splashscreenViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);

      this.updateProfileViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);

      this.userProfileSetPasswordViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);

      this.userProfileViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
    }

    @Override
    public Map getHiltViewModelMap() {
      // Builds a new immutable map on each call, keyed by fully qualified class name. The values
      // are the providers themselves, so no view model exists until Hilt calls get() on one. The
      // size hint 29 matches the entries. Guava's builder throws IllegalArgumentException at
      // build() if two keys are equal, so each class may appear once.
      return ImmutableMap.builderWithExpectedSize(29)
          .put("com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersViewModel", addTeamMembersViewModelProvider)
          .put("com.lanrenor.platinumleague.adminslist.AdminsListViewModel", adminsListViewModelProvider)
          .put("com.lanrenor.platinumleague.gymnastlist.management.categorypicker.CategoryPickerViewModel", categoryPickerViewModelProvider)
          .put("com.lanrenor.platinumleague.event.CompetitionVideosViewModel", competitionVideosViewModelProvider)
          .put("com.lanrenor.platinumleague.contacts.numberpicker.ContactNumberPickerViewModel", contactNumberPickerViewModelProvider)
          .put("com.lanrenor.platinumleague.country_picker.CountryPickerViewModel", countryPickerViewModelProvider)
          .put("com.lanrenor.platinumleague.ui.teams.create_team.CreateTeamViewModel", createTeamViewModelProvider)
          .put("com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.EditTeamFormatViewModel", editTeamFormatViewModelProvider)
          .put("com.lanrenor.platinumleague.ui.teams.edit_team.EditTeamViewModel", editTeamViewModelProvider)
          .put("com.lanrenor.platinumleague.profile.edit.EditUserViewModel", editUserViewModelProvider)
          .put("com.lanrenor.platinumleague.registration.numberpicker.GoogleNumberPickerViewModel", googleNumberPickerViewModelProvider)
          .put("com.lanrenor.platinumleague.gymnastlist.management.DrarolioListManagementViewModel", drarolioListManagementViewModelProvider)
          .put("com.lanrenor.platinumleague.gymnastlist.ordering.DrarolioListOrderingViewModel", drarolioListOrderingViewModelProvider)
          .put("com.lanrenor.platinumleague.main.MainViewModel", mainViewModelProvider)
          .put("com.lanrenor.platinumleague.ui.manage_event.manage_privacy.ManagePrivacyViewModel", managePrivacyViewModelProvider)
          .put("com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.BraraRelViewModel", braraRelViewModelProvider)
          .put("com.lanrenor.platinumleague.melmenia.PerformanceViewModel", performanceViewModelProvider)
          .put("com.lanrenor.platinumleague.phone_number_picker.PhoneCodePickerViewModel", phoneCodePickerViewModelProvider)
          .put("com.lanrenor.platinumleague.gymnastlist.programs.ProgramsViewModel", programsViewModelProvider)
          .put("com.lanrenor.platinumleague.galbezo.GalbeZoViewModel", galbeZoViewModelProvider)
          .put("com.lanrenor.platinumleague.registration.RegistrationCountryPickerViewModel", registrationCountryPickerViewModelProvider)
          .put("com.lanrenor.platinumleague.registration.RegistrationViewModel", registrationViewModelProvider)
          .put("com.lanrenor.platinumleague.scanqr.ScanQrCodeViewModel", scanQrCodeViewModelProvider)
          .put("com.lanrenor.platinumleague.event.quanebex.QuaneBexViewModel", quaneBexViewModelProvider)
          .put("com.lanrenor.platinumleague.record_performance.searchgymnast.SearchGymnastsViewModel", searchGymnastsViewModelProvider)
          .put("com.lanrenor.platinumleague.splashscreen.SplashscreenViewModel", splashscreenViewModelProvider)
          .put("com.lanrenor.platinumleague.updateprofile.UpdateProfileViewModel", updateProfileViewModelProvider)
          .put("com.lanrenor.platinumleague.profile.password.UserProfileSetPasswordViewModel", userProfileSetPasswordViewModelProvider)
          .put("com.lanrenor.platinumleague.profile.UserProfileViewModel", userProfileViewModelProvider)
          .build();
    }

    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Chooses the view model; for example, id 13 makes get() build a MainViewModel from the auth
       * repository and the session.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {

        // View models are constructed here on demand. Repos and the session come from app-level
        // fields. The country repository is looked up in Koin on each call to a case that uses it.
        switch (id) {
          case 0: // com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersViewModel
          // TeamsService here is the TeamsRepoImpl of app case 18. The same object also goes to
          // cases 6, 7, 8, 15 and 26.
          return new AddTeamMembersViewModel((TeamsService) appComponentImpl.teamsRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 1: // com.lanrenor.platinumleague.adminslist.AdminsListViewModel
          return new AdminsListViewModel((AdminsRepo) appComponentImpl.adminsRepoProvider.get(), (SharedPreferencesSession) appComponentImpl.sessionProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 2: // com.lanrenor.platinumleague.gymnastlist.management.categorypicker.CategoryPickerViewModel
          // The only case that passes no arguments; it reads neither the handle nor any app
          // singleton.
          return new CategoryPickerViewModel();

          case 3: // com.lanrenor.platinumleague.event.CompetitionVideosViewModel
          // Takes only the cached session.
          return new CompetitionVideosViewModel((SharedPreferencesSession) appComponentImpl.sessionProvider.get());

          case 4: // com.lanrenor.platinumleague.contacts.numberpicker.ContactNumberPickerViewModel
          // Uses nothing but this component's handle.
          return new ContactNumberPickerViewModel(viewModelComponentImpl.savedStateHandle);

          case 5: // com.lanrenor.platinumleague.country_picker.CountryPickerViewModel
          // Queries Koin while the view model is built. If Koin has no CountryRepository
          // definition, the lookup throws and no view model is returned.
          return new CountryPickerViewModel((CountryRepository) KoinJavaComponent.get(CountryRepository.class));

          case 6: // com.lanrenor.platinumleague.ui.teams.create_team.CreateTeamViewModel
          return new CreateTeamViewModel((TeamsService) appComponentImpl.teamsRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 7: // com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.EditTeamFormatViewModel
          return new EditTeamFormatViewModel((TeamsService) appComponentImpl.teamsRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 8: // com.lanrenor.platinumleague.ui.teams.edit_team.EditTeamViewModel
          return new EditTeamViewModel((TeamsService) appComponentImpl.teamsRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 9: // com.lanrenor.platinumleague.profile.edit.EditUserViewModel
          // Requesting this view model first in the app's life triggers the whole auth chain of
          // app case 6 before Koin is queried.
          return new EditUserViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get(), (CountryRepository) KoinJavaComponent.get(CountryRepository.class));

          case 10: // com.lanrenor.platinumleague.registration.numberpicker.GoogleNumberPickerViewModel
          return new GoogleNumberPickerViewModel(viewModelComponentImpl.savedStateHandle);

          case 11: // com.lanrenor.platinumleague.gymnastlist.management.DrarolioListManagementViewModel
          // Arguments follow the constructor's order: contestants repo, then the country
          // repository from Koin, then the handle.
          return new DrarolioListManagementViewModel((ContestantsRepo) appComponentImpl.contestantsRepoProvider.get(), (CountryRepository) KoinJavaComponent.get(CountryRepository.class), viewModelComponentImpl.savedStateHandle);

          case 12: // com.lanrenor.platinumleague.gymnastlist.ordering.DrarolioListOrderingViewModel
          return new DrarolioListOrderingViewModel((ContestantsRepo) appComponentImpl.contestantsRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 13: // com.lanrenor.platinumleague.main.MainViewModel
          // Needs the auth repository and the session; the session is usually already cached by
          // then, because case 6 creates it.
          return new MainViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get(), (SharedPreferencesSession) appComponentImpl.sessionProvider.get());

          case 14: // com.lanrenor.platinumleague.ui.manage_event.manage_privacy.ManagePrivacyViewModel
          // Reads the events repo of app case 21, shared with case 18.
          return new ManagePrivacyViewModel((EventsRepo) appComponentImpl.eventsRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 15: // com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.BraraRelViewModel
          return new BraraRelViewModel((TeamsService) appComponentImpl.teamsRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 16: // com.lanrenor.platinumleague.melmenia.PerformanceViewModel
          // Takes only the session, like case 3.
          return new PerformanceViewModel((SharedPreferencesSession) appComponentImpl.sessionProvider.get());

          case 17: // com.lanrenor.platinumleague.phone_number_picker.PhoneCodePickerViewModel
          // Same Koin lookup as cases 5, 9, 11, 17, 20, 21 and 26; each call queries Koin anew.
          return new PhoneCodePickerViewModel((CountryRepository) KoinJavaComponent.get(CountryRepository.class));

          case 18: // com.lanrenor.platinumleague.gymnastlist.programs.ProgramsViewModel
          return new ProgramsViewModel((EventsRepo) appComponentImpl.eventsRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 19: // com.lanrenor.platinumleague.galbezo.GalbeZoViewModel
          // The recorders repo of app case 22 is shared with case 26.
          return new GalbeZoViewModel((RecordersRepo) appComponentImpl.recordersRepoProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 20: // com.lanrenor.platinumleague.registration.RegistrationCountryPickerViewModel
          return new RegistrationCountryPickerViewModel((CountryRepository) KoinJavaComponent.get(CountryRepository.class));

          case 21: // com.lanrenor.platinumleague.registration.RegistrationViewModel
          // The first call can resolve the auth repo chain described at case 6. The API interface,
          // session and country repository are then added on top.
          return new RegistrationViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get(), (CountryRepository) KoinJavaComponent.get(CountryRepository.class), (SharedPreferencesSession) appComponentImpl.sessionProvider.get(), (ApiInterface) appComponentImpl.apiInterfaceProvider.get());

          case 22: // com.lanrenor.platinumleague.scanqr.ScanQrCodeViewModel
          // Needs only the auth repository, so on a cold start it can still build the full chain
          // of app case 6.
          return new ScanQrCodeViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get());

          case 23: // com.lanrenor.platinumleague.event.quanebex.QuaneBexViewModel
          // Takes the handle first and the repo second, the reverse of most cases here.
          return new QuaneBexViewModel(viewModelComponentImpl.savedStateHandle, (ContestantsRepo) appComponentImpl.contestantsRepoProvider.get());

          case 24: // com.lanrenor.platinumleague.record_performance.searchgymnast.SearchGymnastsViewModel
          // Uses nothing but this component's handle.
          return new SearchGymnastsViewModel(viewModelComponentImpl.savedStateHandle);

          case 25: // com.lanrenor.platinumleague.splashscreen.SplashscreenViewModel
          // Pulls four app singletons: the auth repository, the mobile configuration repository of
          // app case 23, the session and the device preferences. On a cold start this one call can
          // create most of the application graph.
          return new SplashscreenViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get(), (MobileConfigurationRepository) appComponentImpl.mobileConfigProvider.get(), (SharedPreferencesSession) appComponentImpl.sessionProvider.get(), (DevicePreferences) appComponentImpl.devicePrefsProvider.get());

          case 26: // com.lanrenor.platinumleague.updateprofile.UpdateProfileViewModel
          // Widest constructor in the map, with nine arguments. provideProfileHelper() runs on
          // every build. The contestant repo comes from app case 24; its Koin lookup happens only
          // on the first build, because contestantProvider caches that case.
          return new UpdateProfileViewModel((AdminsRepo) appComponentImpl.adminsRepoProvider.get(), (RecordersRepo) appComponentImpl.recordersRepoProvider.get(), ProvideProfileHelperFactory.provideProfileHelper(), (CountryRepository) KoinJavaComponent.get(CountryRepository.class), (ContestantRepo) appComponentImpl.contestantProvider.get(), (TeamsService) appComponentImpl.teamsRepoProvider.get(), (SharedPreferencesSession) appComponentImpl.sessionProvider.get(), (ApiInterface) appComponentImpl.apiInterfaceProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 27: // com.lanrenor.platinumleague.profile.password.UserProfileSetPasswordViewModel
          // Needs only the auth repository; cases 27 and 28 have the same dependency.
          return new UserProfileSetPasswordViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get());

          case 28: // com.lanrenor.platinumleague.profile.UserProfileViewModel
          return new UserProfileViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get());

          // Reached only for an id outside 0 to 28; the id must also have a field in initialize()
          // and a key in getHiltViewModelMap.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It implements several injector interfaces so each activity type has a
   * typed entry point. It also supplies the view model factory for itself and, through
   * FragmentComponentImpl, for its fragments.
   */
  private static final class ActivityComponentImpl extends AppActivityComponent implements ActivityInjector,
      CreateCompetitionInjector, MelmeNiaInjector, ScanQrActivityInjector, SplashInjector {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Self-reference passed to new fragment component builders.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    /**
     * New builder per call. Fragments built from it share this activity component and therefore
     * its view model factory source.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * Every activity injector starts with the same three BaseActivityInjector calls. The auth
     * repository comes first, so on a cold start the chain of app case 6 is built before the
     * session and preferences are read back from cache.
     */
    private MelmeNiaActivity injectMelmeNiaActivity(
        MelmeNiaActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      // The presenter of app case 17 is handed over through MelmeNiaBinder's video cache setter.
      MelmeNiaBinder.injectVideoCacheServer(instance, (PerformanceSinglePresenter) appComponentImpl.performancePresenterProvider.get());
      return instance;
    }

    private CompetitionActivity injectCompetitionActivity(CompetitionActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      // Besides the three base fields, CompetitionActivity gets the upload manager; the first read
      // can create the database chain of app cases 2 to 5.
      ActivityInjectionHelper.injectUploadManager(instance, (UploadManager) appComponentImpl.uploadManagerProvider.get());
      return instance;
    }

    private CreateCompetitionActivity injectCreateCompetitionActivity(
        CreateCompetitionActivity instance) {
      // Only the three base fields; this activity gets no upload manager.
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private JudgingActivity injectJudgingActivity(JudgingActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      // JudgingActivity receives the upload manager through its own binder.
      JudgingActivityBinder.bindDependency(instance, (UploadManager) appComponentImpl.uploadManagerProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      // MainActivity gets the same cached upload manager as the other activities that take one.
      MainActivityInjector.injectUploadManager(instance, (UploadManager) appComponentImpl.uploadManagerProvider.get());
      return instance;
    }

    private RecordPerformanceActivity injectRecordPerformanceActivity(
        RecordPerformanceActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      RecordPerformanceActivityInjector.injectUploadManager(instance, (UploadManager) appComponentImpl.uploadManagerProvider.get());
      return instance;
    }

    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private RalriBexActivity injectRalriBexActivity(
        RalriBexActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      RalriBexActivityInjector.injectUploadManager(instance, (UploadManager) appComponentImpl.uploadManagerProvider.get());
      return instance;
    }

    /**
     * The suffix 2 keeps this helper's name apart from the interface method injectScanQrActivity.
     * Both take a ScanQrActivity, and in Java two methods with the same name and parameters cannot
     * differ only in return type.
     */
    private ScanQrActivity injectScanQrActivity2(ScanQrActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private SearchGymnastsActivity injectSearchGymnastsActivity(SearchGymnastsActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private SplashscreenActivity injectSplashscreenActivity(SplashscreenActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
      BaseActivityInjector.injectAuthRepo(instance, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
      BaseActivityInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      BaseActivityInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      UserProfileActivityInjector.injectUploadManager(instance, (UploadManager) appComponentImpl.uploadManagerProvider.get());
      return instance;
    }

    /**
     * Each public inject method forwards to the private helper for its type and discards the
     * returned instance.
     */
    @Override
    public void injectMelmeNia(MelmeNiaActivity arg0) {
      injectMelmeNiaActivity(arg0);
    }

    @Override
    public void injectActivity(CompetitionActivity arg0) {
      injectCompetitionActivity(arg0);
    }

    @Override
    public void inject(CreateCompetitionActivity arg0) {
      injectCreateCompetitionActivity(arg0);
    }

    @Override
    public void injectJudging(JudgingActivity arg0) {
      injectJudgingActivity(arg0);
    }

    @Override
    public void injectMain(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    @Override
    public void injectRecordPerformance(RecordPerformanceActivity arg0) {
      injectRecordPerformanceActivity(arg0);
    }

    @Override
    public void injectRegistration(RegistrationActivity arg0) {
      injectRegistrationActivity(arg0);
    }

    @Override
    public void injectRalriBex(RalriBexActivity arg0) {
      injectRalriBexActivity(arg0);
    }

    @Override
    public void injectScanQrActivity(ScanQrActivity arg0) {
      injectScanQrActivity2(arg0);
    }

    @Override
    public void injectSearchGymnasts(SearchGymnastsActivity arg0) {
      injectSearchGymnastsActivity(arg0);
    }

    @Override
    public void injectSplash(SplashscreenActivity arg0) {
      injectSplashscreenActivity(arg0);
    }

    @Override
    public void injectUserProfile(UserProfileActivity arg0) {
      injectUserProfileActivity(arg0);
    }

    /**
     * Each call returns a new factory with a new ViewModelComponentBuilder. Every view model that
     * factory creates therefore gets its own ViewModelComponentImpl and SavedStateHandle.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelSet(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    // Keys of all view models that the view model map can create.
    public Set getViewModelSet() {
      // Uses Guava's ImmutableSet.of overload with six single elements plus a varargs array: the
      // six here and 23 in the array make 29, matching the map. Equal strings would collapse
      // silently, so a repeated key shrinks the set instead of failing.
      return ImmutableSet.of(AddTeamMembersViewModelKey.getKey(), AdminsListViewModelKey.provide(), CategoryPickerViewModelKey.resolveViewModelClass(), ViewModelKeyProvider.getViewModelKey(), ContactNumberPickerViewModelKey.provide(), CountryPickerViewModelKey.getKey(),
          new String[]{CreateTeamViewModelKey.provide(), EditTeamFormatViewModelLookup.resolveViewModelName(), EditTeamViewModelResolver.resolveEditTeamViewModel(), EditUserViewModelKey.name(), GoogleNumberPickerViewModelKey.provide(), DrarolioListManagementViewModelKey.provide(), DrarolioListOrderingViewModelKey.provide(),
          MainViewModelKey.provide(), ManagePrivacyViewModelKey.provide(), BraraRelViewModelLookup.resolveViewModelName(), PerformanceViewModelKey.name(), PhoneCodePickerViewModelKey.resolveViewModelClass(), ProgramsViewModelKey.provide(), GalbeZoViewModelLookup.resolveViewModelName(), CountryPickerViewModelProvider.resolveCountryPickerViewModel(),
          RegistrationViewModelProvider.resolveRegistrationViewModel(), ScanQrViewModelKeys.viewModelKey(), QuaneBexViewModelResolver.resolveViewModelClassName(), SearchGymnastsViewModelKey.provide(), SplashViewModelKey.name(), UpdateProfileViewModelRegistry.getViewModelKey(), UserProfileSetPasswordViewModelKey.provide(), UserProfileViewModelKey.provide()});
    }
  }

  /**
   * Per-fragment component. Fragments that need application singletons get them from the private
   * helpers; the remaining inject methods have empty bodies.
   */
  private static final class FragmentComponentImpl extends AppFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the owning activity component, so fragment view models come from the same key
      // set and map as activity view models.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The suffix 2 separates this helper from the interface method injectUpdateProfileFragment,
     * which takes the same parameter type.
     */
    private UpdateProfileFragment injectUpdateProfileFragment2(UpdateProfileFragment instance) {
      UpdateProfileFragmentFields.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      return instance;
    }

    /**
     * Sets the session and the upload manager. The first read of the upload manager can create the
     * chain of app cases 2 to 5.
     */
    private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
      UserProfileFragmentInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      UserProfileFragmentInjector.injectUploadManager(instance, (UploadManager) appComponentImpl.uploadManagerProvider.get());
      return instance;
    }

    private UserProfileSetPasswordFragment injectUserProfileSetPasswordFragment(
        UserProfileSetPasswordFragment instance) {
      UserProfileSetPasswordFragmentInjector.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private MelmeNiaFragment injectMelmeNiaFragment2(
        MelmeNiaFragment instance) {
      // Receives the same app case 17 object as CompetitionFragment, DeductionOnTapVideoFragment
      // and PerformanceSingleFragment.
      MelmeNiaFragmentFields.setHelper(instance, (PerformanceSinglePresenter) appComponentImpl.performancePresenterProvider.get());
      return instance;
    }

    private CompetitionFragment injectCompetitionFragment(CompetitionFragment instance) {
      FragmentFieldInjector.injectFragmentDependency(instance, (PerformanceSinglePresenter) appComponentImpl.performancePresenterProvider.get());
      return instance;
    }

    private DeductionOnTapFragment injectDeductionOnTapFragment(DeductionOnTapFragment instance) {
      DeductionFragmentInjection.injectSharedPreferencesSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      return instance;
    }

    private DeductionOnTapVideoFragment injectDeductionOnTapVideoFragment(
        DeductionOnTapVideoFragment instance) {
      DeductionVideoInjection.injectVideo(instance, (PerformanceSinglePresenter) appComponentImpl.performancePresenterProvider.get());
      return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragmentInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      return instance;
    }

    private MelviRioManagementFragment injectMelviRioManagementFragment(
        MelviRioManagementFragment instance) {
      MelviRioManagementFragmentInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      return instance;
    }

    private ManagePrivacyFragment injectManagePrivacyFragment(ManagePrivacyFragment instance) {
      ManagePrivacyFragmentInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      return instance;
    }

    private PerformanceSingleFragment injectPerformanceSingleFragment(
        PerformanceSingleFragment instance) {
      PerformanceSingleInjectHelper.injectPresenter(instance, (PerformanceSinglePresenter) appComponentImpl.performancePresenterProvider.get());
      return instance;
    }

    private RecorderFragment injectRecorderFragment(RecorderFragment instance) {
      RecorderFragmentInjector.injectSession(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      return instance;
    }

    private RegistrationPassLoginFragment injectRegistrationPassLoginFragment(
        RegistrationPassLoginFragment instance) {
      // Registration fragments receive only device preferences; the exception is the verification
      // code fragment, which also gets the session.
      PassLoginFragmentInjections.injectPassLoginDependency(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private RegistrationPhoneNumberFragment injectRegistrationPhoneNumberFragment(
        RegistrationPhoneNumberFragment instance) {
      PhoneNumberFragmentInjections.injectPhoneNumberDependency(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private RegistrationSalesPitchFragment injectRegistrationSalesPitchFragment(
        RegistrationSalesPitchFragment instance) {
      SalesPitchFragmentInjections.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private RegistrationSalesPitchNewFragment injectRegistrationSalesPitchNewFragment(
        RegistrationSalesPitchNewFragment instance) {
      SalesPitchNewFragmentInjections.injectDevicePreferences(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    private RegistrationVerificationCodeFragment injectRegistrationVerificationCodeFragment(
        RegistrationVerificationCodeFragment instance) {
      // Setters run in this order, and both values are the cached application-wide instances.
      VerificationCodeFragmentInjections.setVerificationCodeSecondDependency(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      VerificationCodeFragmentInjections.setVerificationCodeFirstDependency(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    @Override
    public void injectManagePrivacy(ManagePrivacyFragment arg0) {
      injectManagePrivacyFragment(arg0);
    }

    /**
     * Empty body: calling it sets nothing on the fragment, as with the other empty inject methods
     * below.
     */
    @Override
    public void injectDrarolioListManagement(DrarolioListManagementFragment arg0) {

    }

    @Override
    public void inject(CategoryPickerDialogFragment arg0) {

    }

    @Override
    public void injectPrograms(ProgramsFragment arg0) {

    }

    @Override
    public void injectFragment(CompetitionFragment arg0) {
      injectCompetitionFragment(arg0);
    }

    @Override
    public void injectDrarolioListOrdering(DrarolioListOrderingFragment arg0) {

    }

    @Override
    public void injectDrarolioListOrderingFragment(
        BaseManageScheduleDrarolioListOrderingFragment arg0) {

    }

    @Override
    public void injectDrarolioListOrdering(
        ManageScheduleDrarolioListOrderingFragment arg0) {

    }

    @Override
    public void injectJudgingScheduleDrarolioListOrdering(
        JudgingScheduleDrarolioListOrderingFragment arg0) {

    }

    @Override
    public void injectPerformanceSingle(PerformanceSingleFragment arg0) {
      injectPerformanceSingleFragment(arg0);
    }

    @Override
    public void injectFragment(DeductionOnTapFragment arg0) {
      injectDeductionOnTapFragment(arg0);
    }

    @Override
    public void injectFragment(DeductionOnTapVideoFragment arg0) {
      injectDeductionOnTapVideoFragment(arg0);
    }

    @Override
    public void injectTeamResults(TeamResultsFragment arg0) {

    }

    @Override
    public void injectConnectToWeb(ConnectToWebFragment arg0) {

    }

    @Override
    public void injectHome(HomeFragment arg0) {
      injectHomeFragment(arg0);
    }

    @Override
    public void injectUserProfile(UserProfileFragment arg0) {
      injectUserProfileFragment(arg0);
    }

    @Override
    public void injectUserProfileSetPassword(UserProfileSetPasswordFragment arg0) {
      injectUserProfileSetPasswordFragment(arg0);
    }

    @Override
    public void injectMelmeNiaFragment(MelmeNiaFragment arg0) {
      injectMelmeNiaFragment2(arg0);
    }

    @Override
    public void injectFragment(QuaneBexOnTournamentFragment arg0) {

    }

    @Override
    public void injectIxviRelJury(IxviRelJuryFragment arg0) {

    }

    @Override
    public void injectMelviRio(MelviRioFragment arg0) {

    }

    @Override
    public void injectMelviRioManagement(MelviRioManagementFragment arg0) {
      injectMelviRioManagementFragment(arg0);
    }

    @Override
    public void injectMelviRioPrograms(MelviRioProgramsFragment arg0) {

    }

    @Override
    public void injectProgramEventPicker(ProgramEventPickerDialogFragment arg0) {

    }

    @Override
    public void injectPairing(PairingFragment arg0) {

    }

    @Override
    public void injectRemoteRecorder(RemoteRecorderFragment arg0) {

    }

    @Override
    public void injectPrisaVioList(PrisaVioListFragment arg0) {

    }

    @Override
    public void injectJudgingList(JudgingListFragment arg0) {

    }

    @Override
    public void injectEditIndividualRank(EditIndividualRankFragment arg0) {

    }

    @Override
    public void injectEditAllAroundRank(EditAllAroundRankFragment arg0) {

    }

    @Override
    public void injectScheduleTabFragment(ScheduleTabFragment arg0) {

    }

    @Override
    public void injectScheduleFragment(ScheduleFragment arg0) {

    }

    @Override
    public void inject(PrisaVioFragment arg0) {

    }

    @Override
    public void inject(EditPrisaVioFragment arg0) {

    }

    @Override
    public void injectCreateTeamMembers(CreateTeamMembersFragment arg0) {

    }

    @Override
    public void injectScanQrCodeFragment(ScanQrCodeFragment arg0) {

    }

    @Override
    public void injectRegistrationSalesPitch(RegistrationSalesPitchFragment arg0) {
      injectRegistrationSalesPitchFragment(arg0);
    }

    @Override
    public void injectRegistrationSalesPitchNew(RegistrationSalesPitchNewFragment arg0) {
      injectRegistrationSalesPitchNewFragment(arg0);
    }

    @Override
    public void injectPassLoginFragment(RegistrationPassLoginFragment arg0) {
      injectRegistrationPassLoginFragment(arg0);
    }

    @Override
    public void injectVerificationCodeFragment(RegistrationVerificationCodeFragment arg0) {
      injectRegistrationVerificationCodeFragment(arg0);
    }

    @Override
    public void inject(RegistrationCountryPickerFragment arg0) {

    }

    @Override
    public void injectPhoneNumberFragment(RegistrationPhoneNumberFragment arg0) {
      injectRegistrationPhoneNumberFragment(arg0);
    }

    @Override
    public void inject(PhoneCodePickerFragment arg0) {

    }

    @Override
    public void injectEditUser(EditUserFragment arg0) {

    }

    @Override
    public void injectContactsList(ContactsListFragment arg0) {

    }

    @Override
    public void injectContactNumberPicker(ContactNumberPickerFragment arg0) {

    }

    @Override
    public void inject(CountryPickerFragment arg0) {

    }

    @Override
    public void injectGoogleNumberPicker(GoogleNumberPickerFragment arg0) {

    }

    @Override
    public void injectUpdateProfileFragment(UpdateProfileFragment arg0) {
      injectUpdateProfileFragment2(arg0);
    }

    @Override
    public void injectAdminsList(AdminsListFragment arg0) {

    }

    @Override
    public void inject(GalbeZoFragment arg0) {

    }

    @Override
    public void injectRecorder(RecorderFragment arg0) {
      injectRecorderFragment(arg0);
    }

    @Override
    public void injectCreateCompetitionDisciplineSetup(CreateCompetitionDisciplineSetupFragment arg0) {

    }

    @Override
    public void inject(AddTeamMembersFragment arg0) {

    }

    @Override
    public void injectCreateTeam(CreateTeamFragment arg0) {

    }

    @Override
    public void injectEditTeam(EditTeamFragment arg0) {

    }

    @Override
    public void inject(BraraRelFragment arg0) {

    }

    @Override
    public void inject(EditTeamFormatDialogFragment arg0) {

    }

    @Override
    public void injectTournamentList(TournamentListFragment arg0) {

    }

    @Override
    public void injectManageEvent(ManageEventFragment arg0) {

    }

    @Override
    public void injectApparatusFragment(ManageScheduleApparatusFragment arg0) {

    }

    @Override
    public void injectApparatusPickerListFragment(
        ManageScheduleApparatusPickerListFragment arg0) {

    }

    @Override
    public void injectTurnusFragment(ManageScheduleTurnusFragment arg0) {

    }

    /**
     * Last fragment entry point; like the other empty ones, it leaves the fragment unchanged.
     */
    @Override
    public void inject(VelteVelFragment arg0) {

    }
  }

  /**
   * Component for the messaging service. It reaches only application singletons, through
   * appComponentImpl.
   */
  private static final class ServiceComponentImpl extends AppServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;


    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      // The session goes to injectSessionPref and the device preferences go to
      // injectDevicePref. Swapping the two would hand each setter the other object.
      MessagingServiceFieldSetters.injectSessionPref(instance, (SharedPreferencesSession) appComponentImpl.sessionProvider.get());
      MessagingServiceFieldSetters.injectDevicePref(instance, (DevicePreferences) appComponentImpl.devicePrefsProvider.get());
      return instance;
    }

    /**
     * Entry point the messaging service calls. If nothing has used the session or preferences yet,
     * the first call creates both.
     */
    @Override
    public void injectService(MyFirebaseMessagingService arg0) {
      injectMyFirebaseMessagingService(arg0);
    }
  }
}
