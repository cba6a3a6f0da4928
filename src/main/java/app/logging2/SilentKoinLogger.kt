/*
 * A logger set to Level.NONE whose write discards everything it receives.
 */
package app.logging2

import org.koin.core.logger.Level

class SilentKoinLogger : LeveledKoinLogger(level = Level.NONE) {

    override fun write(level: Level, msg: String) {
        // Discards every message.
    }
}
