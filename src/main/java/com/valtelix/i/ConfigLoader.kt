/*
 * Fetches the remote config, parses it into Config, stores it, and reports the result through a
 * callback.
 */
package com.valtelix.i

import android.content.Context
import android.util.Log
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.valtelix.config.Config
import com.valtelix.h.setData

/**
 * The request runs asynchronously and returns at once, and the outcome arrives later in one of the
 * two listener methods.
 */
fun Context.init(callback: ConfigCallback) {
    // The system property config.url points the fetch at another server, such as this machine's.
    AndroidNetworking.get(System.getProperty("config.url", ConfigADS.URL_CONFIG))
        .setPriority(Priority.LOW)
        .build()
        .getAsObject(Config::class.java, object : ParsedRequestListener<Config> {
            override fun onResponse(response: Config) {
                // The config is stored first, so the callback runs only after setData has been
                // called.
                setData(ConfigADS.CONFIG_ADS,response.toJSON())
                callback.onConfigLoaded(true)
            }
            // A failed request or parse only logs the error and reports false, and no setData call
            // is made.
            override fun onError(anError: ANError?) {
                Log.e("DATAA2",anError.toString())
                callback.onConfigLoaded(false)

            }
        })
}
