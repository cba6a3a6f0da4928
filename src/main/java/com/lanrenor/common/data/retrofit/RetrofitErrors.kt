/*
 * Converts a failed or missing Retrofit response into a Result.Error. The status becomes the error
 * code, or ResultCodes.UNDEFINED when there is no response. The body is read once as text and
 * parsed first as a GeneralErrorWrapper, then as an array of validation errors. A body matching
 * neither shape gets a generic message.
 */
package com.lanrenor.common.data.retrofit

import com.lanrenor.common.mvvm.model.ResultCodes
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import logging.CrashLogger
import result.Result2 as Result
import retrofit2.Response

fun Response<*>?.toResultError(): Result.Error {

    val errorCode = this?.code() ?: ResultCodes.UNDEFINED.code
    // A null response or absent body is replaced by a wrapped message, so the first parse yields
    // "Empty error body".
    val errorBodyString =
        this?.errorBody()?.string() ?: "{\"error\":{\"message\":\"Empty error body\"}}"
    this?.errorBody()?.close()
    return try {
        val errorWrapper = Gson().fromJson(errorBodyString, GeneralErrorWrapper::class.java)

        Result.Error(
            message = errorWrapper?.error?.message ?: "Unknown error occurred.",
            code = errorCode
        )
    } catch (e: JsonSyntaxException) {
        // Body is not a wrapped error; try parsing it as a list of validation errors
        try {
            // Reached when the body is a JSON array, for example
            // [{"field":"name","messages":["required"]}]. That body gives the message "required\n"
            // and keeps the list for lookups by field.
            val validationErrors = Gson().fromJson<List<ValidationErrors.ValidationError>>(
                errorBodyString,
                object : TypeToken<List<ValidationErrors.ValidationError>>() {}.type
            )

            val errors = ValidationErrors()
            errors.setErrors(validationErrors!!)
            Result.Error(
                message = errors.getErrors(),
                code = errorCode,
                validationErrors = errors
            )
        } catch (e: JsonSyntaxException) {
            CrashLogger.d(e, "Exception ValidationError")
            Result.Error(
                message = "Some error occurred.\nPlease try later.",
                code = errorCode
            )
        }
    }
}
