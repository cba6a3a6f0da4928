/*
 * Implemented by the generated component to inject members into a ConnectToWebFragment.
 */
package app.hilt.scanqr;

import com.lanrenor.platinumleague.scanqr.ConnectToWebFragment;

public interface ConnectToWebFragmentInjector {
    void injectConnectToWeb(ConnectToWebFragment fragment);
}
