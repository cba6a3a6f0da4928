/*
 * Models a section's display style as a parcelable sealed type, with fixed objects for the known
 * style strings and Unknown keeping any other string unchanged.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SectionStyle : Parcelable {

    @Parcelize
    data object List : SectionStyle {
        val value = "list"
    }

    @Parcelize
    data object Carousel : SectionStyle {
        val value = "carousel"
    }

    @Parcelize
    data object Empty : SectionStyle {
        val value = "empty"
    }

    @Parcelize
    data class Unknown(val value: String) : SectionStyle

    companion object SectionStyleFactory {
        /**
         * Exact, case-sensitive match: "carousel" gives Carousel, while "Carousel" gives
         * Unknown("Carousel").
         */
        fun fromValue(value: String): SectionStyle {
            return when (value) {
                List.value -> List
                Carousel.value -> Carousel
                Empty.value -> Empty
                else -> return Unknown(value)
            }
        }
    }
}
