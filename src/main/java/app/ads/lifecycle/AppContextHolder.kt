/*
 * Stores an Application globally; attach must run before context is read.
 */
package app.ads.lifecycle

import android.app.Application

object AppContextHolder {
    lateinit var context: Application

    fun attach(application: Application) {
        context = application
    }
}
