/*
 * View model for the main screen holding an auth repository and preferences session, declaring no
 * members.
 */
package com.lanrenor.platinumleague.main

import app.session.SharedPreferencesSession
import com.lanrenor.common.mvvm.BaseViewModel
import auth.AuthRepository

class MainViewModel(private val authRepo: AuthRepository, private val sessionPrefImpl: SharedPreferencesSession) : BaseViewModel()
