/*
 * Drops messages ranked below the configured Koin Level, using the enum's declaration order, and
 * hands the rest to a subclass's write.
 */
package app.logging2

import org.koin.core.logger.Level

abstract class LeveledKoinLogger(private var level: Level) {

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    fun error(msg: String) {
        log(Level.ERROR, msg)
    }

    fun isAt(lvl: Level): Boolean {
        return level <= lvl
    }

    fun log(lvl: Level, msg: String) {
        if (isAt(lvl)) {
            write(lvl, msg)
        }
    }

    /**
     * The message lambda runs only when the level passes, so dropped messages are never built.
     */
    fun logLazy(lvl: Level, msg: () -> String) {
        if (isAt(lvl)) {
            write(lvl, msg.invoke())
        }
    }

    fun warn(msg: String) {
        log(Level.WARNING, msg)
    }

    abstract fun write(level: Level, msg: String)
}
