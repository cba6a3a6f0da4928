package app.hilt.scanqr;

import nw.a_2;

public abstract class ScanQrViewModelKeys implements a_2 {

    public static String viewModelKey() {
        // The key is derived from the class name above and then cast to String.
        return (String) lu.b_2.d(ScanQrViewModelClassName.viewModelClassName());
    }
}
