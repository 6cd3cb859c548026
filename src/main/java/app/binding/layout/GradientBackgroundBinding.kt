/*
 * Binds a card layout and gives its action button a rounded gradient background on the first bind.
 * The constructor maps the view tree into a six-slot array, passes slots 1 to 5 to the parent
 * binding, keeps slot 0 as the root and marks the binding dirty. executeBindings takes the dirty
 * bit under the lock and finds an Application, from AppContextHolder or by reflection. It then
 * sizes a 24dp corner radius, fills the ShapeMapper config with colors and turns that config into
 * a GradientDrawable. No variables or observable fields are bound, so only invalidateAll causes
 * more work.
 */
package app.binding.layout

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import app.codec.StringCipher
import app.gradient.direction.ShapeMapper
import app.shape.drawable.model.AppContextHolder
import app.shape.drawable.model.GradientShape
import app.util.log.Logger2
import com.cxt.bdjyyb.R
import com.web.inset.InsetView

class GradientBackgroundBinding : CardLayoutBinding {
    /**
     * Starts with every bit set, but invalidateAll in the constructor narrows it to 0x1, which is
     * the only bit executeBindings tests; every read and write happens under synchronized(this).
     */
    private var dirtyFlags: Long = -0x1

    private val rootLayout: ConstraintLayout

    /**
     * Six is the number of slots mapBindings fills; the ids in VIEW_IDS land at indices 2 to 5.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            6,
            INCLUDED_LAYOUTS,
            VIEW_IDS
        )
    )

    /**
     * The slot order passed to the parent must match the parent's parameter order, or the casts
     * pair views with the wrong fields.
     */
    private constructor(
        component: DataBindingComponent?, view: View, bindings: kotlin.Array<Any?>
    ) : super(
        component, view, 0,
        bindings[2] as InsetView,
        bindings[4] as AppCompatTextView,
        bindings[5] as AppCompatTextView,
        bindings[3] as AppCompatImageView,
        bindings[1] as AppCompatButton
    ) {
        this.rootLayout = bindings[0] as ConstraintLayout
        // Clearing the tags once the views are mapped keeps them from being read as binding tags
        // again.
        this.rootLayout.setTag(null)
        this.actionButton.setTag(null)
        setRootTag(view)
        // Schedules the first executeBindings, which is where the button background is built.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 0x1 rather than OR-ing it, because no other dirty bit is used.
            dirtyFlags = 0x1
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Accepts any id and ignores the value, because this layout declares no variables.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return true
    }

    /**
     * Returning false means no field change ever triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // Copying and clearing the flags under the lock means an invalidateAll that arrives during
        // binding sets the bit again for the next pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if ((dirtyFlags and 0x1L) != 0x0L) {
            val shape = GradientShape.RECTANGLE
            val shapeDrawable = ShapeMapper(shape)
            val config = shapeDrawable.config
            var application: Application? = AppContextHolder.application
            if (application == null) {
                Logger2.log("DrawableBuilder", "reflectContext called")
                // No application stored yet: obtain it through the hidden framework APIs
                application = try {
                    Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null) as Application
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        Class.forName("android.app.AppGlobals").getMethod("getInitialApplication")
                            .invoke(null) as Application
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        // If both reflective lookups fail, the exception escapes executeBindings
                        // and the background is never set.
                        throw IllegalStateException("reflect Context error,\u9ad8\u7248\u672c\u5e9f\u5f03\u53cd\u5c04\u540e\u5efa\u8bae\u81ea\u5df1\u8d4b\u503c")
                    }
                }
                // Caching the result lets later binds skip the reflection.
                AppContextHolder.application = application
            }
            val resources = application.resources
            // Converts dp to pixels; for example, a density of 2.0 gives 48px and 3.0 gives 72px.
            config.cornerRadius = 24.0f * resources.displayMetrics.density

            // The three colors stay strings and are passed as they are to setGradient.
            val startColor = StringCipher.decodeAndDecrypt(byteArrayOf(), 253)
            val endColor = StringCipher.decodeAndDecrypt(byteArrayOf(), 9)
            val centerColor = StringCipher.decodeAndDecrypt(byteArrayOf(), 28)
            // Left-to-right gradient (angle 0); the center color is used only when it is set
            if (centerColor != "null" && centerColor.isNotEmpty()) {
                shapeDrawable.config.setGradient(0, startColor, endColor, centerColor)
            } else {
                shapeDrawable.config.setGradient(0, startColor, endColor, null)
            }

            val drawableConfig = shapeDrawable.config
            val drawable: GradientDrawable
            val colors = drawableConfig.colors
            // With no colors, the drawable falls back to color 0, which is fully transparent.
            if (colors != null) {
                // Map the angle in steps of 45 degrees to a gradient orientation
                val orientation = when (drawableConfig.angle % 360) {
                    // The angle set above is 0, so this arm is the one taken here. For other
                    // angles, 405 % 360 = 45 gives BL_TR, while 30 or -90 (Kotlin's % keeps the
                    // sign) match no arm and fall back to LEFT_RIGHT.
                    0 -> GradientDrawable.Orientation.LEFT_RIGHT
                    45 -> GradientDrawable.Orientation.BL_TR
                    90 -> GradientDrawable.Orientation.BOTTOM_TOP
                    135 -> GradientDrawable.Orientation.BR_TL
                    180 -> GradientDrawable.Orientation.RIGHT_LEFT
                    225 -> GradientDrawable.Orientation.TR_BL
                    270 -> GradientDrawable.Orientation.TOP_BOTTOM
                    315 -> GradientDrawable.Orientation.TL_BR
                    else -> GradientDrawable.Orientation.LEFT_RIGHT
                }
                drawable = GradientDrawable(orientation, colors)
            } else {
                drawable = GradientDrawable()
                drawable.setColor(0)
            }
            val cornerRadius = drawableConfig.cornerRadius
            // A zero radius leaves the drawable's default square corners.
            if (cornerRadius != 0.0f) {
                drawable.cornerRadius = cornerRadius
            }
            drawable.shape = drawableConfig.shapeType
            // A new drawable is built on every dirty bind and replaces the previous background.
            actionButton.background = drawable
        }
    }

    companion object {
        /**
         * Null because this layout includes no other binding layouts.
         */
        private val INCLUDED_LAYOUTS: ViewDataBinding.IncludedLayouts? = null

        /**
         * Maps view ids to the slot indices that mapBindings and the private constructor use.
         */
        private val VIEW_IDS = SparseIntArray().apply {
            put(R.id.kpo, 2)
            put(R.id.njd, 3)
            put(R.id.ns, 4)
            put(R.id.jg_, 5)
        }
    }
}
