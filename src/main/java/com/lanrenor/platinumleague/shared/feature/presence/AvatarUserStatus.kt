/*
 * Two presence values an avatar can show: online or offline.
 */
package com.lanrenor.platinumleague.shared.feature.presence

enum class AvatarUserStatus { ONLINE, OFFLINE }
