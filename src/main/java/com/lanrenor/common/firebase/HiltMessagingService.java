package com.lanrenor.common.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import push.messaging.MessagingServiceMembersInjector;

public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

    // Generated component holder
    private volatile ServiceComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /**
     * Double-checked locking: the volatile field and the lock make sure concurrent callers share
     * one component manager.
     */
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The flag limits injection to one run per instance. It is not guarded by the lock.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((MessagingServiceMembersInjector) generatedComponent()).injectService((MyFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so fields are set before the base onCreate runs.
        injectOnce();
        super.onCreate();
    }
}
