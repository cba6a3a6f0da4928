/*
 * Exposes Types.getRawType as a Type extension; List<String> yields List.
 */
@file:JvmName("w_2")

package com.squareup.moshi

import java.lang.reflect.Type

fun Type.a(): Class<*> = Types.getRawType(this)
