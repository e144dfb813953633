package com.valtelix.config

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valtelix.h.JSONConvertable
import com.valtelix.h.getData
import com.valtelix.i.ConfigADS

/**
 * apps may be null; the default config from getConfig leaves it null.
 */
data class Config(
    @SerializedName("ads") var ads: Ads,
    @SerializedName("apps") var apps: ArrayList<App>?,
    @SerializedName("app_exists") var app_exists: AppExit
) : JSONConvertable

// Reads the stored ads config, or falls back to a default one when nothing is stored yet
fun  Context.getConfig():Config {
        var json = this.getData(ConfigADS.CONFIG_ADS)
        var config = if (json.isNullOrEmpty())
            // With no stored config the app counts as existing and ads are off, so launch goes
            // straight to onMain.
            Config(Ads(),null,AppExit("",true , true , "",true,false,false),) else
            Gson().fromJson(json, Config::class.java)
        Log.e("getConfig",config.toString())
        return config
    }
