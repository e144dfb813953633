/*
 * A Gson-mapped record of app-level launch settings: whether the app version is still current, the
 * store id used for updates, and flags for loading, ads and more-apps display.
 */
package com.valtelix.config

import com.google.gson.annotations.SerializedName
import com.valtelix.h.JSONConvertable

data class AppExit(@SerializedName("bg") var bg: String,
                   @SerializedName("is_exists") var is_exists: Boolean,
                   @SerializedName("is_show_more") var is_show_more: Boolean,
                   @SerializedName("id") var id: String,
                   @SerializedName("isLoading") var isLoading: Boolean,
                   @SerializedName("isShowAds") var isShowAds: Boolean,
                   @SerializedName("onlyAdsMe") var onlyAdsMe: Boolean
) : JSONConvertable
