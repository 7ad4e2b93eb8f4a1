/*
 * LoadingHelper keeps one progress dialog per Context in a WeakHashMap: show creates it on first
 * use and shows the same one after that, and hide dismisses and forgets it. The weak keys let the
 * entry of a Context that is gone be dropped. ModuleItemMapper returns a new list with the same
 * items.
 */
package helper

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

import com.github.bean.model.BookStore

import java.util.WeakHashMap

object LoadingHelper {
    private val dialogs = WeakHashMap<Context, Dialog>()

    fun show(context: Context) = dialogs.getOrPut(context) { Dialog(context).apply { setContentView(ProgressBar(context)) } }.show()

    fun hide(context: Context) = dialogs.remove(context)?.dismiss()
}

object ModuleItemMapper {
    fun map(bookStores: List<BookStore>): List<BookStore> = ArrayList(bookStores)
}
