/*
 * HiltScanQrCodeFragment casts its generated component to this to inject a ScanQrCodeFragment.
 */
package app.hilt.scanqr;

import com.lanrenor.platinumleague.scanqr.ScanQrCodeFragment;

public interface ScanQrCodeFragmentInjector {
    void injectScanQrCodeFragment(ScanQrCodeFragment scanQrFragment);
}
