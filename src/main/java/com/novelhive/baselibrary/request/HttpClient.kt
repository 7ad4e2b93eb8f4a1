package com.novelhive.baselibrary.request

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import config.AppConfig
import util.TokenUtils

import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

object HttpClient {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    inline fun <reified T> get(path: String, crossinline onSuccess: (T) -> Unit, crossinline onError: (ApiException) -> Unit) =
            request(path, object : TypeToken<T>() {}.type) { data, error -> if (error != null) onError(error) else onSuccess(data as T) }

    fun request(path: String, type: Type, callback: (Any?, ApiException?) -> Unit) = executor.execute {
        var data: Any? = null
        val error = try {
            val connection = URL(AppConfig.serverUrl + path).openConnection() as HttpURLConnection
            connection.setRequestProperty("token", TokenUtils.getToken())
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            val answer = stream.reader().use { JsonParser.parseReader(it).asJsonObject }
            val code = answer["code"].asInt
            val json = answer["data"]
            // A token handed out is kept before the next request goes.
            if (json is JsonObject && json.has("token")) TokenUtils.setToken(json["token"].asString)
            if (code != 0) ApiException(code, answer["msg"]?.asString) else {
                data = Gson().fromJson(json, type)
                null
            }
        } catch (e: Exception) {
            ApiException(-1, e.toString())
        }
        main.post { callback(data, error) }
    }
}
