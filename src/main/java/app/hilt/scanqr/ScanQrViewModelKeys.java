package app.hilt.scanqr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScanQrViewModelKeys implements Factory {

    public static String viewModelKey() {
        // The key is derived from the class name above.
        return Preconditions.checkNotNullFromProvides(ScanQrViewModelClassName.viewModelClassName());
    }
}
