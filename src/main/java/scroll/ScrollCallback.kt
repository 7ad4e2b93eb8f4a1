/*
 * Listener that receives horizontal and vertical scroll amounts as dx and dy.
 */
package scroll

interface ScrollCallback {
    fun onScrolled(dx: Int, dy: Int)
}
