/*
 * Shares one Gson instance, built on first use, across its callers.
 */
package app.ui.util

import com.google.gson.Gson

object GsonHolder {

    val gson: Gson by lazy {
        Gson()
    }

}
