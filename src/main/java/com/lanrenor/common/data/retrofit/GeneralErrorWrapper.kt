/*
 * Matches an error body shaped as an object whose "error" key holds a GeneralError.
 */
package com.lanrenor.common.data.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GeneralErrorWrapper {

    @SerializedName("error")
    @Expose
    var error: GeneralError? = null
}
