/*
 * Supplies a constant fully qualified class name, which ScanQrViewModelKeys returns as its key.
 */
package app.hilt.scanqr;

public abstract class ScanQrViewModelClassName {

    public static String viewModelClassName() {
        return "com.lanrenor.platinumleague.scanqr.ScanQrCodeViewModel";
    }
}
