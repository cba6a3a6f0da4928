package app.coil;

import jobs.OrderingListener;

public final class RequestDisposable implements RequestCallback {
    /**
     * Set only at construction; no setter can replace it.
     */
    private final OrderingListener job;

    public RequestDisposable(OrderingListener orderingListener) {
        this.job = orderingListener;
    }
}
