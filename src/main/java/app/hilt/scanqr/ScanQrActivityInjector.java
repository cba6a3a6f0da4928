/*
 * Method a generated component implements to inject members into a ScanQrActivity.
 */
package app.hilt.scanqr;

import com.lanrenor.platinumleague.scanqr.ScanQrActivity;

public interface ScanQrActivityInjector {
    void injectScanQrActivity(ScanQrActivity scanQrActivity);
}
