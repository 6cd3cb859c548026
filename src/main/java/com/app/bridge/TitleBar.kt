package com.app.bridge

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.click2.ClickDelegate

/** A page's title bar: a back button and a title; [onBackClick] runs when the back button is tapped. */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Binding(val backButton: ImageView, val titleText: TextView)

    val binding = Binding(ImageView(context), TextView(context))
    var onBackClick: () -> Unit = {}

    init {
        orientation = HORIZONTAL
        addView(binding.backButton)
        addView(binding.titleText)
        binding.backButton.setOnClickListener(ClickDelegate(this))
    }
}
