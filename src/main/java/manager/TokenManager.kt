/*
 * requestToken sends a GET for the token path with empty success and failure callbacks;
 * getInstance returns this same object.
 */
package manager

import com.novelhive.baselibrary.request.HttpClient

object TokenManager {
    fun getInstance() = this

    fun requestToken() = HttpClient.get<Any>("token", {}, {})
}
