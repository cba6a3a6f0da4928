/*
 * Contract for member injection into an EditPrisaVioFragment, reached through
 * EditPrisaVioFragmentHiltBase.injectMembers.
 */
package prisavio.navargs;

import com.lanrenor.platinumleague.judging.prisavio.EditPrisaVioFragment;

public interface EditPrisaVioFragmentInjector {
    void inject(EditPrisaVioFragment editPrisaVioFragment);
}
