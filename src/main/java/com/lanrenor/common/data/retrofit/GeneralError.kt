/*
 * Holds one server error, with the message read from either an "error" or a "message" key and both
 * fields defaulting to empty.
 */
package com.lanrenor.common.data.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GeneralError {

    @SerializedName(value = "error", alternate = ["message"])
    @Expose
    var message: String = ""

    @SerializedName("errors")
    @Expose
    var errors: List<String> = listOf()
}
