/*
 * Exposes a CFlow of Boolean values plus a setter for an active flag.
 */
package app.shared.flow;

import com.lanrenor.platinumleague.shared.core.CFlow;

public interface FlowProvider {
    CFlow<Boolean> getFlow();
    void setActive(boolean value);
}
