package com.soldetec.business.ktx

import org.json.JSONObject

/** The string as a JSON object, or null when it is not one. */
fun String.toJsonObject(): JSONObject? = try {
    JSONObject(this)
} catch (e: Exception) {
    null
}
