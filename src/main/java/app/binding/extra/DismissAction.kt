/*
 * Click action for a page entry that calls ShareHelper.shareLink.
 */
package app.binding.extra

import app.crash.ShareHelper

internal object DismissAction : () -> Unit {
    override fun invoke() {
        ShareHelper.shareLink()
    }
}
