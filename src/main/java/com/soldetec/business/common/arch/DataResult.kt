package com.soldetec.business.common.arch

/** Result of a backend call: the reply body, or the failure. */
sealed class DataResult<out T> {
    class Success<out T>(val data: T) : DataResult<T>()
    class Error(val exception: Exception) : DataResult<Nothing>()
}
