/*
 * Describes one app entry from the config JSON, with each constructor property bound to a JSON key
 * of the same name.
 */
package com.valtelix.config

import com.google.gson.annotations.SerializedName
import com.valtelix.h.JSONConvertable

/**
 * As a data class, equals, hashCode and copy cover all ten properties.
 */
data class App(
    @SerializedName("id") var id: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("name") var name: String,
    @SerializedName("des") var des: String,
    @SerializedName("banner_250") var banner_250: String,
    @SerializedName("banner_50") var banner_50: String,
    @SerializedName("inter") var inter: String,
    @SerializedName("s1") var s1: String,
    @SerializedName("s2") var s2: String,
    @SerializedName("s3") var s3: String,
):JSONConvertable
