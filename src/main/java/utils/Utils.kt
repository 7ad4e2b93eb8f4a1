/*
 * Shared helpers. AppUtils holds the context set by init, and SpUtils opens its preferences file
 * through that context on every call, so init must run before any preference read or write. The
 * other objects convert dp to pixels, read the system language, check connectivity, update a
 * paging footer and toggle visibility.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.view.View

import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.Locale

object AppUtils {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    fun getContext() = context
}

object DensityUtils {
    /**
     * Adds 0.5 before truncating, which rounds: 10 dp at density 2.75 gives 28 (27.5 plus 0.5),
     * while -1 dp at density 2 gives -1.
     */
    fun dp2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

object LanguageUtils {
    fun getSystemLanguage(): String = Locale.getDefault().language
}

object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context?) =
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo?.isConnected == true
}

object RefreshUtils {
    fun updateLoadMore(hasMore: Boolean, refreshLayout: RefreshLayout) {
        // Ends the current load first, then marks no more data when hasMore is false, which stops
        // further load-more requests.
        refreshLayout.finishLoadMore()
        refreshLayout.setNoMoreData(!hasMore)
    }
}

object SpUtils {
    private fun prefs() = AppUtils.getContext().getSharedPreferences("novelhive", Context.MODE_PRIVATE)

    /**
     * The elvis operator keeps the result non-null even if a null is stored.
     */
    fun getString(key: String, default: String): String = prefs().getString(key, default) ?: default

    /**
     * apply updates the in-memory values at once and writes them to disk in the background.
     */
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()
}

object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        // GONE takes the view out of the layout, unlike INVISIBLE.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
