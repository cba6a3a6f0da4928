/*
 * Names the two platforms, Android and iOS, as enum constants.
 */
package com.lanrenor.platinumleague.shared.configuration

enum class PlatformType { ANDROID, IOS }
