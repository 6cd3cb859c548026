package app.ui.base.util

import android.view.View

/** Runs [action] when the view is clicked. */
fun View.setOnClick(action: (View) -> Unit) = setOnClickListener { action(it) }
