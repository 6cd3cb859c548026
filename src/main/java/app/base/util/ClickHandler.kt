/*
 * Forwards each click to a lambda, always passing the stored view rather than the listener's
 * argument.
 */
package app.base.util

import android.view.View

class ClickHandler(val click: (View) -> Unit, val view: View) : View.OnClickListener { override fun onClick(v: View?) { click.invoke(view) }  }
