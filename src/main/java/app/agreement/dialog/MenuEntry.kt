/*
 * Plain data holder for one menu row: icon resource, title, subtitle and key.
 */
package app.agreement.dialog

data class MenuEntry(val icon: Int, val title: String, val subtitle: String, val key: String)
