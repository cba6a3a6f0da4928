package result

import com.lanrenor.common.data.retrofit.ValidationErrors

/**
 * State of a remote fetch: Loading, then Success with the data and the subscription channel read
 * from the response headers, or Error.
 */
sealed class Result2<out T> {

    open val data: T? get() = null

    object Loading : Result2<Nothing>()

    data class Success<out T>(override val data: T, val subscriptionChannel: String? = null) : Result2<T>()

    data class Error(
        val message: String? = null,
        val exception: Throwable? = null,
        val code: Int? = null,
        val validationErrors: ValidationErrors? = null
    ) : Result2<Nothing>()

    /** True once the result is in (Success or Error). */
    fun isFinished() = this !is Loading

    val isSuccess get() = this is Success

    fun dataOrNull() = data
}

/** Maps the data of a Success, keeping its channel; Loading and Error pass unchanged. */
fun <T, R> Result2<T>.map(mapper: (T) -> R): Result2<R> = when (this) {
    is Result2.Success -> Result2.Success(mapper(data), subscriptionChannel)
    is Result2.Error -> this
    Result2.Loading -> Result2.Loading
}
