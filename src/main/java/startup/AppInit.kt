/*
 * Runs the startup steps for the Application. attach stores the base context for AppUtils early,
 * and init replaces it with the Application and installs the default refresh header and footer.
 * initServices starts Sensors analytics against the configured server and requests a token when
 * none is saved, and release flushes queued events. initServices reads the token through SpUtils,
 * which needs AppUtils' context, so attach or init must run before it.
 */
package startup

import android.app.Application
import android.content.Context

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import config.AppConfig
import manager.TokenManager
import util.TokenUtils
import utils.AppUtils

object AppInit {
    fun attach(base: Context) = AppUtils.init(base)

    fun init(application: Application) {
        AppUtils.init(application)
        // These creators are static defaults used by every SmartRefreshLayout built afterwards, so
        // they must be set before any such layout inflates.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    fun initServices(application: Application) {
        // The endpoint is serverUrl plus sa, which relies on serverUrl ending with a slash.
        SensorsDataAPI.startWithConfigOptions(application, SAConfigOptions(AppConfig.serverUrl + "sa"))
        if (TokenUtils.getToken().isEmpty()) TokenManager.getInstance().requestToken()
    }

    fun release() = SensorsDataAPI.sharedInstance().flush()
}
