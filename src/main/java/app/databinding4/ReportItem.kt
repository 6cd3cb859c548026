/*
 * Holds one grid cell's label and a plain or styled value.
 */
package app.databinding4

import android.text.SpannableString

data class ReportItem(
    val label: String = "",
    var value: String = "",
    var styledValue: SpannableString? = null
)
