/*
 * Member-injection contract for PrisaVioFragment, used by PrisaVioFragmentHiltBase.injectMembers
 * via generatedComponent.
 */
package prisavio.navargs;

import com.lanrenor.platinumleague.judging.prisavio.PrisaVioFragment;

public interface PrisaVioFragmentInjector {
    void inject(PrisaVioFragment prisaVioFragment);
}
