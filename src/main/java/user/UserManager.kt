/*
 * Keeps the logged-in User in memory. login fetches a user from the login path: on success it
 * stores the user and posts EventMessage(1, true), and on failure it posts EventMessage(1, false)
 * and keeps any earlier user. getUser and getAvatar give null until a login succeeds.
 */
package user

import com.novelhive.baselibrary.request.HttpClient

import event.EventMessage

import org.greenrobot.eventbus.EventBus

object UserManager {
    class User(val nickname: String?, val avatar: String?)

    private var user: User? = null

    fun getInstance() = this

    fun getUser() = user

    fun getAvatar() = user?.avatar

    fun login() = HttpClient.get<User>("login", {
        // The user is stored before the post, so subscribers that call getUser see the new user.
        user = it
        EventBus.getDefault().post(EventMessage(1, true))
    }, { EventBus.getDefault().post(EventMessage(1, false)) })
}
