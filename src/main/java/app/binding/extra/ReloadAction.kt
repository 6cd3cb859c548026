/*
 * Click action for a page entry that calls ShareHelper.shareEncodedText.
 */
package app.binding.extra

import app.crash.ShareHelper

internal object ReloadAction : () -> Unit {
    override fun invoke() {
        ShareHelper.shareEncodedText()
    }
}
