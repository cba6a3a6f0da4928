package com.lanrenor.common.mvvm.ui;

import auth.AuthRepository;

import app.session.DevicePreferences;
import app.session.SharedPreferencesSession;

/**
 * Each method assigns one dependency directly to a BaseActivity field, with no null check. Check
 * the body to see which field each method sets.
 */
public abstract class BaseActivityInjector {
    public static void injectSession(
      BaseActivity activityBase, SharedPreferencesSession preferences) {
        activityBase.session = preferences;
    }

    public static void injectDevicePreferences(
      BaseActivity activityBase, DevicePreferences preferences) {
        activityBase.devicePrefs = preferences;
    }

    public static void injectAuthRepo(BaseActivity activityBase, AuthRepository authRepository) {
        activityBase.authRepo = authRepository;
    }
}
