/*
 * Builds a solid GradientDrawable with rounded corners from a radius in dp and a color resource.
 */
package theme

import android.content.Context
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import utils.DensityUtils

object ThemeUtils {
    fun roundBackground(context: Context, radiusDp: Int, colorRes: Int) = GradientDrawable().apply {
        // dp2px rounds to whole pixels: 8 dp at density 2 gives a 16 px radius, and 3 dp at
        // density 1.5 gives 5 px (4.5 plus 0.5, then truncated).
        cornerRadius = DensityUtils.dp2px(context, radiusDp.toFloat()).toFloat()
        setColor(ContextCompat.getColor(context, colorRes))
    }
}
