/*
 * Callbacks a bookstore screen implements to receive loaded data: module lists, the update title
 * and its books, one row's books with its module type code, errors, failed requests, the end of
 * paging and the end of a refresh.
 */
package contract

import com.github.bean.model.BookStore
import com.novelhive.baselibrary.request.ApiException

interface BookStoreView {
    fun showBookStores(bookStoreList: List<BookStore>)
    fun onNoMoreData()
    fun showUpdateTitle(haveUpdate: Boolean, content: String?)
    fun showUpdateBooks(updateBookList: List<BookStore.DataBean>)
    fun showRowBooks(rowBookList: List<BookStore.DataBean>, moduleTypeCode: Int?)
    fun showError(error: ApiException?)
    fun onRequestFailed()
    fun hideRefresh()
}
