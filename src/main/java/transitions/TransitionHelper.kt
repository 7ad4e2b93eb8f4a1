/*
 * Sets the activity's pending enter and exit animations, which take effect only when this is
 * called right after startActivity or finish.
 */
package transitions

import android.app.Activity

object TransitionHelper {
    @JvmStatic
    fun overrideTransition(activity: Activity, enterAnim: Int, exitAnim: Int) = activity.overridePendingTransition(enterAnim, exitAnim)
}
