/*
 * Click action for a page entry that calls ShareHelper.shareImage.
 */
package app.binding.extra

import app.crash.ShareHelper

internal object RefreshAction : () -> Unit {
    override fun invoke() {
        ShareHelper.shareImage()
    }
}
