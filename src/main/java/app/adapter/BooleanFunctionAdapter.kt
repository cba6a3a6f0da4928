package app.adapter

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // The other side must be both OnNavigateUpListener and FunctionAdapter before the wrapped functions are
        // compared.
        return if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the wrapped function, so equal adapters hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
