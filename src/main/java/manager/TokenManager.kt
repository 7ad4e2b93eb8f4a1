package manager

import com.novelhive.baselibrary.request.HttpClient

object TokenManager {
    fun getInstance() = this

    /** Asks the server for a guest token, which HttpClient keeps. */
    fun requestToken() = HttpClient.get<Any>("token", {}, {})
}
