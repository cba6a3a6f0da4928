package com.lanrenor.common.mvvm.ui;

import auth.AuthRepository;

import app.session.DevicePreferences;
import app.session.SharedPreferencesSession;

/**
 * Each method assigns one dependency directly to a BaseActivity field, with no null check. Check
 * the body to see which field each method sets.
 */
public abstract class BaseActivityInjector {
    public static void injectSettings(
      BaseActivity activityBase, SharedPreferencesSession preferences) {
        activityBase.session = preferences;
    }

    public static void injectRouter(
      BaseActivity activityBase, DevicePreferences preferences) {
        activityBase.devicePrefs = preferences;
    }

    public static void injectFactory(BaseActivity activityBase, AuthRepository authRepository) {
        activityBase.authRepo = authRepository;
    }
}
