/*
 * Holds the ad settings read from the remote config JSON as one mutable object with a field per
 * JSON key. Each property carries a Gson name matching its key, so renaming a Kotlin property
 * keeps the mapping.
 */
package com.valtelix.config

import com.google.gson.annotations.SerializedName
import com.valtelix.h.JSONConvertable

/**
 * Because the class has a no-arg constructor, Gson runs the field initializers, so any key absent
 * from the JSON keeps its default here.
 */
class Ads: JSONConvertable {
    /**
     * Defaults to false, unlike onlyAdmod below, which defaults to true.
     */
    @SerializedName("onlyFB")
    var onlyFB:Boolean=false
    @SerializedName("id_app")
    var id_app:String=""
    @SerializedName("flury_id")
    var flury_id:String=""
    @SerializedName("banner_setting")
    var  banner_setting:String=""
    @SerializedName("inter_setting")
    var inter_setting:String=""
    @SerializedName("banner_main")
    var banner_main:String=""

    @SerializedName("inter_main")
    var inter_main:String=""
    @SerializedName("banner_setting_new")
    var  banner_setting_new:String=""
    @SerializedName("inter_setting_new")
    var inter_setting_new:String=""
    @SerializedName("banner_main_new")
    var banner_main_new:String=""

    @SerializedName("inter_main_new")
    var inter_main_new:String=""
    @SerializedName("banner_back")
    var banner_back:String=""
    @SerializedName("admod_native")
    var admod_native:String=""
    @SerializedName("admod_rewarded")
    var admod_rewarded:String=""

    @SerializedName("fb_banner")
    var fb_banner:String=""
    @SerializedName("fb_inter")
    var fb_inter:String=""

    @SerializedName("fb_banner_main")
    var fb_banner_main:String=""

    @SerializedName("fb_inter_main")
    var fb_inter_main:String=""
    @SerializedName("fb_native_banner")
    var fb_native_banner:String=""

    @SerializedName("fb_native")
    var fb_native:String=""


    // AdColony
    @SerializedName("c_id")
    var  c_id:String=""
    @SerializedName("c_banner_setting")
    var   c_banner_setting:String=""
    @SerializedName("c_banner_main")
    var   c_banner_main:String=""

    @SerializedName("c_inter_main")
    var   c_inter_main:String=""
    @SerializedName("c_inter_setting")
    var   c_inter_setting:String=""

    @SerializedName("onlyAdmod")
    var  onlyAdmod:Boolean=true

}
