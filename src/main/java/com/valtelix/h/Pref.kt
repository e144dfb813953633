/*
 * Saves and reads string values in a private SharedPreferences file named after the app name. A
 * key that was never set reads back as an empty string.
 */
package com.valtelix.h

import android.content.Context
import com.valtelix.R

fun Context.setData(key: String, data: String){
    val sharedPref = this.getSharedPreferences(
        this.getString(R.string.app_name),
        Context.MODE_PRIVATE
    )
    val editor = sharedPref.edit()
    editor.putString(key, data)
    editor.commit()
}

fun Context.getData(key: String): String {
    val sharedPref = this.getSharedPreferences(
        this.getString(R.string.app_name),
        Context.MODE_PRIVATE
    )
    return sharedPref.getString(key, "").toString()
}
