/*
 * Robolectric tests of the login flow: choosing a login type, the results the flow posts to its
 * parent, and the adapter that lists login types. Tracked logins are checked through the messages
 * logged under the Analytics tag, and loginLogs reads them after each flow. The login screen is
 * reached as the child of the shown flow, the same way the start-up test reaches it.
 */
package ru.obterel.android

import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import auth.LoginType
import com.github.terrakok.cicerone.androidx.FragmentScreen
import login.LoginTypeAdapter
import login.LoginTypeItem
import login.SmsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ui.StartIconTextView

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private fun loginLogs() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun choosingTelegramOpensMainAndTracksLogin() {
        val activity = startApp()
        val login = activity.supportFragmentManager.shown()!!.shownChild()!!.requireView()
        login.findViewById<EditText>(R.id.phone).setText("79990001122")
        // Position 3 is the fourth login type. The expected log line names that type, the phone
        // typed above and the launch screen as the source.
        login.findViewById<RecyclerView>(R.id.loginTypes).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        assertEquals("main", activity.shownKey())
        assertEquals(
            listOf("login type=TELEGRAM sourceScreen=ru.obterel.android.feature.launch.LaunchFragment phone=79990001122"),
            loginLogs()
        )
    }

    /**
     * Posts a login-screen result to a login flow opened for screen.
     */
    private fun finishLoginFlow(screen: String, result: Bundle) = startApp().also {
        // Making this the new root leaves only the login flow shown. Its last argument, cart, is
        // later expected as sourceScreen in the log.
        it.router.newRootScreen(FragmentScreen { SmsFragment.newInstance(screen, false, false, "cart") })
        idle()
        // Posting under the flow's request key on its child manager acts as if the login screen
        // had finished with this result.
        it.supportFragmentManager.shown()!!.childFragmentManager.setFragmentResult(SmsFragment.REQUEST_KEY, result)
        idle()
    }

    /**
     * Gives null when no fragment is shown or its arguments have no key.
     */
    private fun MainActivity.shownKey() = supportFragmentManager.shown()?.arguments?.getString("key")

    @Test
    fun resultMovesParentByScreenAndTracksUnlessSkipped() {
        val sms = bundleOf(
            SmsFragment.RESULT_IS_SKIPPED to false,
            SmsFragment.RESULT_PHONE to "7000",
            SmsFragment.RESULT_LOGIN_TYPE to """{"type":"auth.LoginType.Sms"}"""
        )
        // A result that is not skipped moves to the screen named when the flow opened, and it logs
        // the login with its type, source and phone.
        assertEquals("delivery", finishLoginFlow("delivery", sms).shownKey())
        assertEquals(listOf("login type=SMS sourceScreen=cart phone=7000"), loginLogs())

        // A skipped result for banners opens the banner pager, and exiting the pager then lands on
        // main.
        val banners = finishLoginFlow("banners", bundleOf(SmsFragment.RESULT_IS_SKIPPED to true))
        assertTrue(banners.supportFragmentManager.shown() is BannerPagerFragment)
        banners.router.exit()
        idle()
        assertEquals("main", banners.shownKey())

        // For cart, the activity finishes. The log still has one entry, so this result, which has
        // no skipped flag, added no tracked login.
        assertTrue(finishLoginFlow("cart", bundleOf(SmsFragment.RESULT_PHONE to "7000")).isFinishing)
        assertEquals(1, loginLogs().size)
    }

    @Test
    fun adapterShowsTitleAndIconPerTypeAndReportsClicks() {
        val activity = startApp()
        val clicked = mutableListOf<LoginTypeItem>()
        val adapter = LoginTypeAdapter { clicked += it }
        val types = listOf(LoginType.Phone, LoginType.Sms, LoginType.WhatsAppSms, LoginType.Telegram, LoginType.Other)
        adapter.submitList(types.map(::LoginTypeItem))
        idle()
        // Binds each position into a new holder, so the rows can be read without a laid-out
        // RecyclerView.
        val rows = types.indices.map { position ->
            adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, position) }.itemView
                as StartIconTextView
        }
        assertEquals(listOf("Phone call", "SMS", "WhatsApp", "Telegram", "Other way"), rows.map { it.text.toString() })
        // Other is expected to reuse the phone icon.
        assertEquals(
            listOf(R.drawable.ic_phone, R.drawable.sms_icon, R.drawable.ic_whatsapp, R.drawable.ic_telegram, R.drawable.ic_phone),
            rows.map { it.startIconDrawable }
        )
        rows[2].performClick()
        assertEquals(listOf(LoginTypeItem(LoginType.WhatsAppSms)), clicked)
    }
}
