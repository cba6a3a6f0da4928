/*
 * Builds a detailed-scores Option from an option response, copying name, label, values and default
 * unchanged.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.api.response.OptionResponse
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Option

fun OptionResponse.toOption(): Option {
    return Option(
        name,
        label,
        values,
        default
    )
}
