/*
 * Exposes a flow of judging slot statuses and a call to confirm or cancel closing the screen, plus
 * a helper that supplies a default for confirm.
 */
package app.lanrilix;

import app.slotstatus.JudgingPresentableSlotStatus;
import com.lanrenor.platinumleague.shared.core.CFlow;

public interface CloseConfirmation {
    CFlow<JudgingPresentableSlotStatus> getSlotStatusFlow();
    void confirmCloseScreen(boolean confirm);

    abstract class DefaultImpls {
        // Uses false for confirm when bit 0 of the mask marks it as omitted.
        public static void confirmCloseScreen$default(CloseConfirmation confirmation, boolean confirm, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmCloseScreen");
            }
            // For example, mask 1 with confirm true calls confirmCloseScreen(false), while mask 0
            // passes true through.
            confirmation.confirmCloseScreen((mask & 1) != 0 ? false : confirm);
        }
    }
}
