/*
 * Wraps the authenticated URL response's url in a SimpleModel, unchanged.
 */
package app.mapper.competition

import app.competition.SimpleModel
import competition.schedule.model.AuthenticatedUrlResponse

fun AuthenticatedUrlResponse.toModel(): SimpleModel =
    SimpleModel(
        url = url
    )
