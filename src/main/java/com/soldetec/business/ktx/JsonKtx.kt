package com.soldetec.business.ktx

import com.soldetec.business.common.arch.DataResult
import org.json.JSONObject

/** The string as a JSON object, or null when it is not one. */
fun String.toJsonObject(): JSONObject? = try {
    JSONObject(this)
} catch (e: Exception) {
    null
}

/** The "data" object of a successful backend reply, or null. */
fun DataResult<String>.dataObject(): JSONObject? =
    (this as? DataResult.Success)?.data?.toJsonObject()?.optJSONObject("data")
