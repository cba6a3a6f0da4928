package com.lanrenor.common.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.g_2;

import ku.c_2;
import ku.e_2;

import push.messaging.MessagingServiceMembersInjector;

abstract class HiltMessagingService extends FirebaseMessagingService implements c_2 {

    // Generated component holder
    private volatile g_2 componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * Double-checked locking: the volatile field and the lock make sure concurrent callers share
     * one component manager.
     */
    public final g_2 getComponentManager() {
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
            ((MessagingServiceMembersInjector) g()).injectService((MyFirebaseMessagingService) e_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so fields are set before the base onCreate runs.
        injectOnce();
        super.onCreate();
    }
}
