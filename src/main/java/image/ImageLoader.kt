/*
 * Loads the image at url into the view with Glide, which ties the request to the lifecycle of the
 * view's host.
 */
package image

import android.widget.ImageView

import com.bumptech.glide.Glide

object ImageLoader {
    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
