package app.query

import params.QueryParam
import app.query.Query

/**
 * Builds a Query by adding each parameter's name and value in list order.
 */
fun List<QueryParam>.toQuery(): Query {
    val queryBuilder = Query.Builder()
    this.forEach { param ->
        queryBuilder.add(param.name, param.value)
    }
    return queryBuilder.build()
}
