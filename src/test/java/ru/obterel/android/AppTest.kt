/*
 * Robolectric tests of start-up, navigation to an order screen, the preference store and a
 * generated view state provider. Tests start the main activity with startApp or read the
 * application's component, and they run the main looper with idle so that navigation and fragment
 * transactions finish before the checks.
 */
package ru.obterel.android

import android.provider.Settings
import android.widget.TextView
import login.LoginFragment
import login.SmsFragment
import moxy.viewstate.MvpViewState
import navigation.Screens
import order.OrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.PushTokenService
import ru.obterel.android.feature.catalog.screens.item.dialog.`SelectorOfComboMenuItemsPresenter$$ViewStateProvider`

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startShowsLoginScreenInLoginFlow() {
        // The first screen is a login flow whose own container holds the login screen, and either
        // cast fails the test if a different screen is shown.
        val flow = startApp().supportFragmentManager.shown() as SmsFragment
        val login = flow.shownChild() as LoginFragment
        assertTrue(login.requireView().findViewById<TextView>(R.id.skip).isShown)
        // Prints the visible texts for reading in the test output and asserts nothing.
        println("First screen:\n" + login.requireView().shownTexts().joinToString("\n"))
    }

    @Test
    fun orderFlowShowsOrderScreenWithItsNumber() {
        val activity = startApp()
        activity.router.navigateTo(Screens.order(42))
        idle()
        val order = activity.supportFragmentManager.shown() as OrderFragment
        val text = (order.shownChild()!!.requireView() as TextView).text.toString()
        // Passing the text as the message shows the whole screen text when the check fails.
        assertTrue(text, text.contains("orderNumber: 42") && text.contains("withConfetti: true"))
    }

    @Test
    fun preferenceStoreKeepsValues() {
        val app = RuntimeEnvironment.getApplication() as App
        val store = app.appComponent.preferenceStore()
        // Before anything is set, the first read gives the default user url.
        assertEquals("release-mobile", store.getCustomUserUrl())
        store.setCustomUserUrl("dev")
        store.setToken("t1")
        store.setUserTester(true)
        store.setMindboxDeviceUuid("m1")
        store.setPushToken("fcm", PushTokenService.FIREBASE)
        store.setPushToken("hms", PushTokenService.HUAWEI)
        assertEquals(listOf("dev", "t1", true, "m1", "fcm", "hms"), listOf(
            store.getCustomUserUrl(), store.getToken(), store.isUserTester(), store.getMindboxDeviceUuid(),
            store.getPushToken(PushTokenService.FIREBASE), store.getPushToken(PushTokenService.HUAWEI)
        ))
        val uuid = store.getOrCreateUuid()
        // Changing the device id after the first call must leave the uuid as it was, so the uuid
        // is stored rather than derived again on each call.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "changed")
        assertEquals(uuid, store.getOrCreateUuid())
    }

    @Test
    fun viewStateProviderGivesNewViewStates() {
        val provider = `SelectorOfComboMenuItemsPresenter$$ViewStateProvider`()
        val first: MvpViewState<*> = provider.viewState
        assertNotSame(first, provider.viewState)
    }
}
