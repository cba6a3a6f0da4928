package app.adapter

import f2.b_2
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(private val function: () -> Boolean) : b_2.b_3, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun b(): Boolean {
        return function.invoke()
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // The other side must be both b_2.b_3 and FunctionAdapter before the wrapped functions are
        // compared.
        return if (other is b_2.b_3 && other is FunctionAdapter) {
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
