package app.attrs;

import com.lanrenor.platinumleague.adminslist.AdminsListFragment;
import com.lanrenor.platinumleague.contacts.list.ContactsListFragment;
import com.lanrenor.platinumleague.contacts.numberpicker.ContactNumberPickerFragment;
import com.lanrenor.platinumleague.create_competition.discipline_setup.CreateCompetitionDisciplineSetupFragment;
import com.lanrenor.platinumleague.gymnastlist.management.DrarolioListManagementFragment;
import com.lanrenor.platinumleague.gymnastlist.ordering.DrarolioListOrderingFragment;
import com.lanrenor.platinumleague.gymnastlist.programs.ProgramsFragment;
import com.lanrenor.platinumleague.home.HomeFragment;
import com.lanrenor.platinumleague.judging.judginglist.JudgingListFragment;
import com.lanrenor.platinumleague.judging.performancelist.JudgingScheduleDrarolioListOrderingFragment;
import com.lanrenor.platinumleague.judging.performancelist.PrisaVioListFragment;
import com.lanrenor.platinumleague.melvirio.MelviRioFragment;
import com.lanrenor.platinumleague.melvirio.copy.IxviRelJuryFragment;
import com.lanrenor.platinumleague.melvirio.copy.ProgramEventPickerDialogFragment;
import com.lanrenor.platinumleague.melvirio.management.MelviRioManagementFragment;
import com.lanrenor.platinumleague.melvirio.programs.MelviRioProgramsFragment;
import com.lanrenor.platinumleague.profile.UserProfileFragment;
import com.lanrenor.platinumleague.profile.password.UserProfileSetPasswordFragment;
import com.lanrenor.platinumleague.ralribex.PairingFragment;
import com.lanrenor.platinumleague.ralribex.RemoteRecorderFragment;
import com.lanrenor.platinumleague.record_performance.recorder.RecorderFragment;
import com.lanrenor.platinumleague.registration.RegistrationSalesPitchFragment;
import com.lanrenor.platinumleague.registration.RegistrationSalesPitchNewFragment;
import com.lanrenor.platinumleague.registration.numberpicker.GoogleNumberPickerFragment;
import com.lanrenor.platinumleague.tournamentlist.TournamentListFragment;
import com.lanrenor.platinumleague.ui.edit_rank.edit_all_around_rank.EditAllAroundRankFragment;
import com.lanrenor.platinumleague.ui.edit_rank.edit_individual_rank.EditIndividualRankFragment;
import com.lanrenor.platinumleague.ui.manage_event.ManageEventFragment;
import com.lanrenor.platinumleague.ui.manage_event.manage_privacy.ManagePrivacyFragment;
import com.lanrenor.platinumleague.ui.teams.create_team.CreateTeamFragment;
import com.lanrenor.platinumleague.ui.teams.team_results.TeamResultsFragment;

import app.adapter.PhoneCodePickerEntryPoint;
import app.avatar.EditUserInjector;
import app.brararel.BraraRelFragmentInjector;
import app.brararel.EditTeamFormatInjector;
import app.categorypicker.di.CategoryPickerEntryPoint;
import app.deduction.injection.DeductionFragmentInjector;
import app.deduction.injection.DeductionVideoInjector;
import app.galbezo.GalbeZoFragmentInjector;
import app.hilt.performance.PerformanceSingleFragmentInjector;
import app.hilt.scanqr.ConnectToWebFragmentInjector;
import app.hilt.scanqr.ScanQrCodeFragmentInjector;
import app.navigation.args.MelmeNiaFragmentInjector;
import app.quanebex.ui.QuaneBexFragmentInjector;
import app.schedule.hilt.ScheduleFragmentInjector;
import app.schedule.hilt.ScheduleTabFragmentInjector;
import app.schedule.ui.ApparatusFragmentInjector;
import app.schedule.ui.ApparatusPickerListFragmentInjector;
import app.schedule.ui.DrarolioListOrderingFragmentInjector;
import app.schedule.ui.DrarolioListOrderingInjector;
import app.schedule.ui.TurnusFragmentInjector;
import app.teams.edit.CreateTeamMembersInjector;
import app.teams.edit.EditTeamInjector;
import prisavio.navargs.EditPrisaVioFragmentInjector;
import prisavio.navargs.PrisaVioFragmentInjector;
import registration.PassLoginFragmentInjector;
import registration.PhoneNumberFragmentInjector;
import registration.VerificationCodeFragmentInjector;
import state.function.CountryPickerFragmentInjector;
import state.wrapper.RegistrationCountryPickerFragmentInjector;
import ui.profile.UpdateProfileFragmentInjector;
import ui.teams.addmembers.AddTeamMembersFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment (Hilt's FragmentC): the injectors the fragments' Hilt bases cast
 * it to, and the view model factories.
 */
public abstract class AppFragmentComponent implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, AddTeamMembersFragmentInjector,
    ApparatusFragmentInjector, ApparatusPickerListFragmentInjector, BraraRelFragmentInjector,
    CategoryPickerEntryPoint, app.competition2.FragmentInjector, ConnectToWebFragmentInjector,
    CountryPickerFragmentInjector, CreateTeamMembersInjector, DeductionFragmentInjector,
    DeductionVideoInjector, DrarolioListOrderingFragmentInjector, DrarolioListOrderingInjector,
    EditPrisaVioFragmentInjector, EditTeamFormatInjector, EditTeamInjector, EditUserInjector,
    app.emptystate.FragmentInjector, GalbeZoFragmentInjector, MelmeNiaFragmentInjector,
    PassLoginFragmentInjector, PerformanceSingleFragmentInjector, PhoneCodePickerEntryPoint,
    PhoneNumberFragmentInjector, PrisaVioFragmentInjector, QuaneBexFragmentInjector,
    RegistrationCountryPickerFragmentInjector, ScanQrCodeFragmentInjector, ScheduleFragmentInjector,
    ScheduleTabFragmentInjector, TurnusFragmentInjector, UpdateProfileFragmentInjector,
    VerificationCodeFragmentInjector {
  public abstract void injectManagePrivacy(ManagePrivacyFragment fragment);

  public abstract void injectDrarolioListManagement(DrarolioListManagementFragment fragment);

  public abstract void injectPrograms(ProgramsFragment fragment);

  public abstract void injectDrarolioListOrdering(DrarolioListOrderingFragment fragment);

  public abstract void injectJudgingScheduleDrarolioListOrdering(JudgingScheduleDrarolioListOrderingFragment fragment);

  public abstract void injectTeamResults(TeamResultsFragment fragment);

  public abstract void injectHome(HomeFragment fragment);

  public abstract void injectUserProfile(UserProfileFragment fragment);

  public abstract void injectUserProfileSetPassword(UserProfileSetPasswordFragment fragment);

  public abstract void injectIxviRelJury(IxviRelJuryFragment fragment);

  public abstract void injectMelviRio(MelviRioFragment fragment);

  public abstract void injectMelviRioManagement(MelviRioManagementFragment fragment);

  public abstract void injectMelviRioPrograms(MelviRioProgramsFragment fragment);

  public abstract void injectProgramEventPicker(ProgramEventPickerDialogFragment fragment);

  public abstract void injectPairing(PairingFragment fragment);

  public abstract void injectRemoteRecorder(RemoteRecorderFragment fragment);

  public abstract void injectPrisaVioList(PrisaVioListFragment fragment);

  public abstract void injectJudgingList(JudgingListFragment fragment);

  public abstract void injectEditIndividualRank(EditIndividualRankFragment fragment);

  public abstract void injectEditAllAroundRank(EditAllAroundRankFragment fragment);

  public abstract void injectRegistrationSalesPitch(RegistrationSalesPitchFragment fragment);

  public abstract void injectRegistrationSalesPitchNew(RegistrationSalesPitchNewFragment fragment);

  public abstract void injectContactsList(ContactsListFragment fragment);

  public abstract void injectContactNumberPicker(ContactNumberPickerFragment fragment);

  public abstract void injectGoogleNumberPicker(GoogleNumberPickerFragment fragment);

  public abstract void injectAdminsList(AdminsListFragment fragment);

  public abstract void injectRecorder(RecorderFragment fragment);

  public abstract void injectCreateCompetitionDisciplineSetup(CreateCompetitionDisciplineSetupFragment fragment);

  public abstract void injectCreateTeam(CreateTeamFragment fragment);

  public abstract void injectTournamentList(TournamentListFragment fragment);

  public abstract void injectManageEvent(ManageEventFragment fragment);
}
