/*
 * Turns objects to JSON and back, using a new Gson instance on each call.
 */
package com.valtelix.h

import com.google.gson.Gson

interface JSONConvertable {
    fun toJSON(): String = Gson().toJson(this)
}

inline fun <reified T : JSONConvertable> String.toObject(): T = Gson().fromJson(this, T::class.java)
