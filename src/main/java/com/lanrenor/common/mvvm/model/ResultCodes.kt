/*
 * Maps result cases to integer codes; the last three mirror HTTP statuses.
 */
package com.lanrenor.common.mvvm.model

enum class ResultCodes(val code: Int) {
    UNDEFINED(0),
    NO_NETWORK(1),

    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404)
}
