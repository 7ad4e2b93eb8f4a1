package startup

import android.app.Application
import android.content.Context

import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import config.AppConfig
import manager.TokenManager
import util.TokenUtils
import utils.AppUtils

/** The app's start-up steps, in the order FoApplication calls them. */
object AppInit {
    fun attach(base: Context) = AppUtils.init(base)

    fun init(application: Application) = AppUtils.init(application)

    /** Starts analytics, sending to the book server's sink, and asks for a token when there is none. */
    fun initServices(application: Application) {
        SensorsDataAPI.startWithConfigOptions(application, SAConfigOptions(AppConfig.serverUrl + "sa"))
        if (TokenUtils.getToken().isEmpty()) TokenManager.getInstance().requestToken()
    }

    fun release() = SensorsDataAPI.sharedInstance().flush()
}
