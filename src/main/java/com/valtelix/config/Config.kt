package com.valtelix.config

import com.google.gson.annotations.SerializedName
import com.valtelix.h.JSONConvertable

/**
 * apps may be null; the default config from getO leaves it null.
 */
data class Config(
    @SerializedName("ads") var ads: Ads,
    @SerializedName("apps") var apps: ArrayList<App>?,
    @SerializedName("app_exists") var app_exists: AppExit
) : JSONConvertable {
    override fun toString(): String = "o(ads=$ads, apps=$apps, app_exists=$app_exists)"
}
