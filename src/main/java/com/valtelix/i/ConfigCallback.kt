package com.valtelix.i

/**
 * Receives the outcome of one config fetch from Context.init.
 */
interface ConfigCallback {
    fun onConfigLoaded(isSuccess:Boolean)
}
