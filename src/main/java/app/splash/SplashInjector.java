/*
 * Declares the single injection entry point that fills a SplashscreenActivity's members.
 */
package app.splash;

import com.lanrenor.platinumleague.splashscreen.SplashscreenActivity;

public interface SplashInjector {
    void injectSplash(SplashscreenActivity activity);}
