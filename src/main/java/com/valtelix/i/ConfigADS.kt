/*
 * Shared string constants: the config address, a storage key, and tag values.
 */
package com.valtelix.i

interface ConfigADS {
    companion object{

        /**
         * This is the default fetch address, which the config.url system property can replace.
         */
        const val URL_CONFIG="https://config.example/btsnew/btstvads.json"

        /**
         * Key under which Context.init stores the fetched config.
         */
        const val CONFIG_ADS="CONFIG_ADS"
        const val OLD_ID="OLD_ID"
        const val NEW_ID="NEW_ID"

        const val MAIN="MAIN"
        const val SETTING="SETTING"
    }
    interface Size {
        companion object {
            const val MEDIUM_RECTANGLE = "MEDIUM_RECTANGLE"
            const val BANNER = "BANNER"
        }
    }
}
