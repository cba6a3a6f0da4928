/*
 * Adapts a lambda into a SplashScreen keep-on-screen condition. shouldKeepOnScreen calls the
 * lambda and casts its result to Boolean, so any non-Boolean result makes the cast fail.
 */
package app.hilt.scanqr

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.FunctionAdapter

class BoolFunctionAdapterA(private val function: () -> Any?) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun shouldKeepOnScreen(): Boolean {
        return function() as Boolean
    }


    /**
     * Any KeepOnScreenCondition that is also a FunctionAdapter wrapping the same function compares
     * equal, even one of another adapter class.
     */
    override fun equals(other: Any?): Boolean =
        if (other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false


    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
