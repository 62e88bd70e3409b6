/*
 * Keeps small app-wide values across launches as a single injected instance. The auth token,
 * per-service push tokens, the device UUID and the stored device ID go through SecurePreferences.
 * The tester flag and custom URL go to a private SharedPreferences file that is opened only on
 * first use. Getters return null or a fixed default when nothing is stored.
 */
package storage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import javax.inject.Inject
import javax.inject.Singleton
import push.PushTokenService

@Singleton
class PreferenceStore @Inject constructor(
    private val securePreferences: SecurePreferences,
    private val applicationContext: Context
) {

    /**
     * Lazy, so the file is opened on first use rather than at construction.
     */
    private val appPreferences: Lazy<SharedPreferences> = lazy {
        applicationContext.getSharedPreferences(
            "app_cache_tester_options",
            Context.MODE_PRIVATE
        )
    }
    val preferences: SharedPreferences
        get() = appPreferences.value
    /**
     * Auth token issued to the user.
     */
    fun setToken(value: String?) {
        securePreferences.edit().putString("token", value).apply()
    }

    fun getToken(): String? {
        return securePreferences.getString("token", null)
    }
    fun setUserTester(value: Boolean) {
        preferences.edit().putBoolean("key_is_user_tester", value).apply()
    }

    fun isUserTester(): Boolean {
        return preferences.getBoolean("key_is_user_tester", false)
    }

    fun setPushToken(token: String?, pushTokenService: PushTokenService) {
        // The key comes from the service, so each PushTokenService keeps its own token.
        securePreferences.edit().putString(pushTokenService.preferenceKey(), token)
            .apply()
    }

    fun getPushToken(pushTokenService: PushTokenService): String? {
        return securePreferences.getString(pushTokenService.preferenceKey(), null)
    }

    fun setMindboxDeviceUuid(value: String?) {
        securePreferences.edit().putString("mindbox_device_uuid", value).apply()
    }

    fun getMindboxDeviceUuid(): String? {
        return securePreferences.getString("mindbox_device_uuid", null)
    }

    @SuppressLint("ApplySharedPref")
    fun setCustomUserUrl(value: String) {
        // commit writes synchronously and blocks until stored, unlike the apply used by the other
        // setters; the SuppressLint silences lint's warning about that.
        preferences.edit().putString("key_custom_user_url", value).commit()
    }

    fun getCustomUserUrl(): String {
        // Falls back to "release-mobile" both when the key is absent and when the stored value is
        // null.
        return preferences.getString("key_custom_user_url", "release-mobile") ?: "release-mobile"
    }

    @SuppressLint("HardwareIds")
    fun createDeviceId(): String {
        // The device's ANDROID_ID with a fixed suffix appended; each call reads it afresh and
        // stores nothing.
        return Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        ) + "shop"
    }

    /**
     * Returns the stored ID if present; otherwise derives one from createDeviceId, saves it under
     * the key and returns it, so later calls reuse the saved value.
     */
    fun getOrCreateUuid(): String {
        val key = "key_uuid_jm"
        val storedId = securePreferences.getString(key, null)

        storedId?.let { return it }
        val generatedDeviceId = createDeviceId()
        securePreferences.edit().putString(key, generatedDeviceId).apply()
        return generatedDeviceId
    }

    companion object
}
