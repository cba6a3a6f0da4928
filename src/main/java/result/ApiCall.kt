package result

import com.lanrenor.platinumleague.shared.core.Result
import kotlinx.coroutines.flow.Flow

/** A remote call as a flow of its results; callers collect it, or take its first result. */
typealias ApiCall<T> = Flow<Result<T>>
