/*
 * Builds and shows a dialog with an optional message, an optional subtitle and up to two buttons,
 * set up through a chained Builder. The Builder only records settings; create() constructs the
 * MessageDialog, whose superclass construction calls createContentView() to inflate the layout and
 * find the four views. The init block then applies the recorded text, colors, gravity and button
 * visibility. create() also stores the dialog back into the builder, and the companion click
 * handlers read the listeners, keepOpen and that stored dialog from the same builder.
 */
package app.items

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cxt.bdjyyb.R

class MessageDialog constructor(builder: Builder) : DisplayScaledDialog(builder.context) {
    /**
     * Assigned in createContentView(); the init block dereferences them with !!, so the layout
     * must supply every one of them.
     */
    private var contentView: View? = null
    private var messageView: TextView? = null
    private var primaryButton: Button? = null
    private var secondaryButton: Button? = null
    private var subtitleView: TextView? = null

    // The views are created by createContentView() during the superclass construction.
    init {
        // TextUtils.isEmpty treats null and "" alike, so a message never set, or set to empty
        // text, hides the view and frees its space.
        if (!TextUtils.isEmpty(builder.message)) {
            messageView!!.text = builder.message
        } else {
            messageView!!.visibility = View.GONE
        }
        // A color of -1 keeps the layout's default color.
        if (builder.subtitleColor != -1) {
            subtitleView!!.setTextColor(context.resources.getColor(builder.subtitleColor))
        }
        if (builder.messageColor != -1) {
            messageView!!.setTextColor(context.resources.getColor(builder.messageColor))
        }
        if (builder.primaryColor != -1) {
            primaryButton!!.setTextColor(context.resources.getColor(builder.primaryColor))
        }
        // Without withPrimaryButton/withPrimaryButtonRes the button gets no text or listener here
        // and keeps what the layout gives it.
        if (builder.hasPrimaryButton) {
            primaryButton!!.text = builder.primaryText
            // The lambda captures the builder, so the listener and keepOpen are read at click
            // time, not at construction.
            primaryButton!!.setOnClickListener { v -> onPrimaryClick(builder, v) }
        }
        // Only withSecondaryButton or withSecondaryButtonRes sets this flag; by default the
        // secondary button is removed.
        if (builder.hasSecondaryButton) {
            secondaryButton!!.text = builder.secondaryText
            secondaryButton!!.setOnClickListener { v -> onSecondaryClick(builder, v) }
        } else {
            // Only the primary button is left, so it takes the single-button background.
            secondaryButton!!.visibility = View.GONE
            primaryButton!!.setBackgroundResource(R.drawable.uk_)
        }
        if (!TextUtils.isEmpty(builder.subtitle)) {
            subtitleView!!.text = builder.subtitle
        } else {
            subtitleView!!.visibility = View.GONE
        }
        // The default 0 keeps the layout's gravity, and any positive value is applied to the
        // subtitle only.
        if (builder.gravity > 0) {
            subtitleView!!.gravity = builder.gravity
        }
    }

    /**
     *
     * `MessageDialog.Builder` to create a [MessageDialog]
     * object.
     *
     * To use:
     * ```
     *     new MessageDialog.Builder(context)
     *     .withMessage("xxx")
     *     .withSubtitle("xxx")
     *     .withPrimaryButton("xxx", null)
     *     .withSecondaryButton("xxx", null)
     *     .withCancelable(false)
     *     .create()
     *     .show();
     * ```
     *
     */
    class Builder
    (val context: Context) {
        var secondaryListener: ClickCallback? = null
        var message: CharSequence? = null
        var subtitle: CharSequence? = null

        // Primary and secondary listeners have different callback types, each invoked only through
        // its onClick().
        var primaryListener: ClickHandler? = null

        var primaryText: CharSequence? = null

        // The Res variants resolve the text immediately, when called, with this builder's context.
        private fun resolveString(resId: Int): String {
            return context.resources.getString(resId)
        }

        // Every with method returns the same builder for chaining, and a later call overwrites an
        // earlier one: withMessageRes(a) then withMessage("b") leaves "b".
        fun withCanceledOnTouchOutside(value: Boolean): Builder {
            this.canceledOnTouchOutside = value
            return this
        }

        var hasSecondaryButton = false
        var gravity = 0


        // Set only by create(); the click handlers dismiss through it with !!, so a dialog built
        // without create() would fail on a click that does not keep it open.
        var dialog: MessageDialog? = null
        var hasPrimaryButton = false
        private var canceledOnTouchOutside: Boolean


        var secondaryText: CharSequence? = null

        /**
         * Whether this should be cancel-able
         */
        private var cancelable: Boolean

        fun withMessageRes(msgId: Int): Builder {
            message = resolveString(msgId)
            return this
        }

        fun withMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        // Holds a color resource id, not a color value; -1 leaves the layout color in place.
        var messageColor = -1


        var primaryColor = -1

        /**
         *
         * If the given color is not specified, the default color will be used.
         *
         * @param color -
         * @return the configured builder object.
         */
        fun withPrimaryColor(color: Int): Builder {
            this.primaryColor = color
            return this
        }

        var subtitleColor = -1


        /**
         *
         * If the given color is not specified, the default color will be used.
         *
         * @param color -
         * @return the configured builder object.
         */
        fun withSubtitleColor(color: Int): Builder {
            this.subtitleColor = color
            return this
        }

        fun withSubtitleRes(subResId: Int): Builder {
            this.subtitle = resolveString(subResId)
            return this
        }

        fun withSecondaryButton(
            secondaryText: CharSequence?,
            mListener: ClickCallback?
        ): Builder {
            this.secondaryText = secondaryText
            this.secondaryListener = mListener
            this.hasSecondaryButton = true
            return this
        }


        fun withCancelable(value: Boolean): Builder {
            this.cancelable = value
            return this
        }

        /**
         * Builds the dialog from this builder's settings.
         * @return the created dialog.
         */
        fun create(): DisplayScaledDialog {
            // Constructing the dialog runs createContentView() and the init block, so every
            // setting must be on the builder before this call.
            val mDialog = MessageDialog(this)
            dialog = mDialog
            mDialog.setCancelable(false)
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            // The final cancelable state is the builder's value, true unless withCancelable(false)
            // was called.
            mDialog.setCancelable(cancelable)
            return mDialog
        }

        fun withPrimaryButton(
            primaryText: CharSequence?,
            mListener: ClickHandler?
        ): Builder {
            this.primaryText = primaryText
            this.primaryListener = mListener
            this.hasPrimaryButton = true
            return this
        }

        fun withPrimaryButtonRes(
            primaryResId: Int,
            mListener: ClickHandler?
        ): Builder {
            this.primaryText = resolveString(primaryResId)
            this.primaryListener = mListener
            this.hasPrimaryButton = true
            return this
        }

        fun withGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun withSecondaryButtonRes(
            resId: Int,
            clickListener: ClickCallback?
        ): Builder {
            secondaryText = resolveString(resId)
            secondaryListener = clickListener
            hasSecondaryButton = true
            return this
        }

        /**
         *
         * @param color A color resource id, or -1 for the default color.
         * @return The configured builder object.
         */
        fun withMessageColor(color: Int): Builder {
            messageColor = color
            return this
        }

        // False by default, so each button click closes the dialog after running its listener.
        var keepOpen = false

        /**
         *
         * @param keepOpen If this dialog should keep the dialog open
         * after the primary/secondary clicks.
         * @return the configured builder object.
         */
        fun withKeepOpen(keepOpen: Boolean): Builder {
            this.keepOpen = keepOpen
            return this
        }

        fun withSubtitle(value: CharSequence?): Builder {
            this.subtitle = value
            return this
        }

        // Both cancel options default to true, matching a plain dialog.
        init {
            cancelable = true
            canceledOnTouchOutside = true
        }
    }

    /**
     *
     * @return the content view to be set to the dialog.
     */
    override fun createContentView(): View? {
        // Inflated without a parent, so the dialog's content takes its size from the dialog
        // window, not from a container.
        contentView = inflater.inflate(R.layout.k5o, null)
        // The casts require these ids to be a TextView and Buttons; a different view type throws
        // ClassCastException.
        messageView = contentView!!.findViewById<View>(R.id.gz3) as TextView
        primaryButton = contentView!!.findViewById<View>(R.id.ao3) as Button
        secondaryButton = contentView!!.findViewById<View>(R.id.rp4) as Button
        subtitleView = contentView!!.findViewById<View>(R.id.t8z) as TextView
        return contentView
    }

    companion object {
        /**
         * A null listener only skips the callback; the dialog still closes unless keepOpen is set.
         */
        private fun onPrimaryClick(builder: Builder, v: View) {
            if (null != builder.primaryListener) {
                builder.primaryListener!!.onClick()
            }
            if (!builder.keepOpen) {
                builder.dialog!!.dismiss()
            }
        }

        private fun onSecondaryClick(builder: Builder, v: View) {
            if (null != builder.secondaryListener) {
                builder.secondaryListener!!.onClick()
            }

            if (!builder.keepOpen) {
                builder.dialog!!.dismiss()
            }
        }
    }
}
