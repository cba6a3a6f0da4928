/*
 * Reports Android as the platform and generates random UUID strings.
 */
package app.environment

import com.lanrenor.platinumleague.shared.configuration.PlatformType
import java.util.UUID

fun getPlatform(): PlatformType = PlatformType.ANDROID

fun randomUuid(): String = UUID.randomUUID().toString()
