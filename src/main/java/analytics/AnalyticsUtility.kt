package analytics

import android.util.Log
import javax.inject.Inject

/**
 * Stand-in for the analytics SDK, which is not rebuilt here: each event is written to the log.
 */
class AnalyticsUtility @Inject constructor() {
    fun trackLogin(loginType: AnalyticsLoginType, sourceScreen: String, phone: String) {
        Log.i(TAG, "login type=$loginType sourceScreen=$sourceScreen phone=$phone")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
