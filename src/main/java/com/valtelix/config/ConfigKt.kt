package com.valtelix.config

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.valtelix.h.getData

// Reads the stored ads config, or falls back to a default one when nothing is stored yet
fun  Context.getO():Config {
        var o = this.getData("CONFIG_ADS")
        var oJ = if (o.isNullOrEmpty())
            // With no stored config the app counts as existing and ads are off, so launch goes
            // straight to onMain.
            Config(Ads(),null,AppExit("",true , true , "",true,false,false),) else
            Gson().fromJson(o, Config::class.java)
        Log.e("getO",oJ.toString())
        return oJ
    }
