package com.valtelix.ad

import android.app.Activity
import android.view.ViewGroup
import com.valtelix.config.Config
import com.valtelix.config.getConfig
import com.valtelix.i.ConfigADS
import com.valtelix.i.ConfigCallback
import unnamed.cB
import unnamed.cI
import unnamed.fb
import unnamed.fi

/**
 * Banners and interstitials as the stored config says: Facebook first, then AdColony unless
 * ads.onlyFB. With ads off nothing shows and the interstitial answers false at once.
 */
class AdManager(private val activity: Activity) {

    val oConfig: Config = activity.getConfig()

    @JvmOverloads
    fun showBanner(adContainer: ViewGroup, size: String = ConfigADS.Size.BANNER) {
        if (!oConfig.app_exists.isShowAds) return
        activity.fb(oConfig, adContainer, size, object : ConfigCallback {
            override fun onConfigLoaded(isSuccess: Boolean) {
                if (!isSuccess && !oConfig.ads.onlyFB) {
                    activity.cB(oConfig, ConfigADS.MAIN, adContainer, size, object : ConfigCallback {
                        override fun onConfigLoaded(isSuccess: Boolean) {}
                    })
                }
            }
        })
    }

    fun showInterstitial(onClosed: ConfigCallback) = showInterstitial(100, onClosed)

    /**
     * onClosed is always answered, true only when an interstitial was shown.
     */
    fun showInterstitial(percent: Int, onClosed: ConfigCallback) {
        if (!oConfig.app_exists.isShowAds) return onClosed.onConfigLoaded(false)
        activity.fi(oConfig, ConfigADS.MAIN, percent, object : ConfigCallback {
            override fun onConfigLoaded(isSuccess: Boolean) {
                if (!isSuccess && !oConfig.ads.onlyFB) activity.cI(ConfigADS.MAIN, oConfig, percent, onClosed)
                else onClosed.onConfigLoaded(isSuccess)
            }
        })
    }
}
