package com.lanrenor.platinumleague.model.api.response

import java.util.HashMap

import zp.c_2

/**
 * default is nullable, so callers must handle options that carry no default value.
 */
data class OptionResponse(
    @c_2("name")
    val name: String,
    @c_2("label")
    val label: String,
    @c_2("values")
    val values: HashMap<Int, String>,
    @c_2("default")
    val default: Int?
)
