/*
 * Keeps two shared Gson instances: one with default settings for general conversion, and one with
 * HTML escaping off that is used only for maps.
 */
package com.soldetec.lib.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object JsonUtils {
    private val gson = Gson()
    private val gsonNoHtmlEscaping = GsonBuilder().disableHtmlEscaping().create()

    @JvmStatic
    fun mapToJsonNoHtmlEscaping(map: Map<*, *>?): String = gsonNoHtmlEscaping.toJson(map)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    /**
     * The Type form suits generic targets such as lists, which a Class cannot describe.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson<T>(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
