/*
 * Robolectric tests of two modals: the address check dialog and the registration gift bottom
 * sheet. Each test listens on the activity's fragment manager under the modal's request key, shows
 * the modal, presses a button or dismisses it, and then checks the posted results. The modals are
 * shown on the activity's manager, so their results arrive there.
 */
package ru.obterel.android

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import app.modals.CheckAddressModal
import app.modals.GiftForRegistrationModal
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModalsTest {

    @Test
    fun checkAddressShowsAddressAndPostsAnswer() {
        val activity = startApp()
        val results = mutableListOf<Boolean>()
        // The listener stays registered for all three dialogs below, so the results pile up in
        // order.
        activity.supportFragmentManager.setFragmentResultListener(
            "ru.goulash.pizzafiero.CheckAddressModal.REQUEST_KEY", activity
        ) { _, result -> results += result.getBoolean("ru.goulash.pizzafiero.CheckAddressModal.RESULT_KEY") }

        // A non-empty second argument is joined to the first with a space, as in Main 5, and false
        // selects the address check title.
        val decline = CheckAddressModal.newInstance("Main", "5", false)
        decline.show(activity.supportFragmentManager, null)
        idle()
        var view = decline.requireView()
        assertEquals("Main 5", view.findViewById<TextView>(R.id.address).text.toString())
        assertEquals(activity.getString(R.string.title_check_address), view.findViewById<TextView>(R.id.title).text)
        view.findViewById<TextView>(R.id.declineButton).performClick()
        idle()
        assertEquals(listOf(false), results)

        // With an empty second argument only the first part shows, and true selects the self
        // delivery title.
        val confirm = CheckAddressModal.newInstance("Main", "", true)
        confirm.show(activity.supportFragmentManager, null)
        idle()
        view = confirm.requireView()
        assertEquals("Main", view.findViewById<TextView>(R.id.address).text.toString())
        assertEquals(activity.getString(R.string.title_check_self_delivery), view.findViewById<TextView>(R.id.title).text)
        view.findViewById<TextView>(R.id.confirmButton).performClick()
        idle()
        assertEquals(listOf(false, true), results)

        val back = CheckAddressModal.newInstance("Main", "5", false)
        back.show(activity.supportFragmentManager, null)
        idle()
        // Cancelling the dialog with no button pressed also posts false.
        back.requireDialog().cancel()
        idle()
        assertEquals(listOf(false, true, false), results)
    }

    @Test
    fun giftSheetShowsBonusesAndPostsWhenHidden() {
        val activity = startApp()
        var hidden = false
        activity.supportFragmentManager.setFragmentResultListener(
            "ru.goulash.pizzafiero.gift_for_registration.request_key", activity
        ) { _, result -> hidden = result.getBoolean("ru.goulash.pizzafiero.gift_for_registration.result_key") }

        // The first number fills the invitation text and the second fills the bonus line, as in
        // plus 3 bonuses.
        val sheet = GiftForRegistrationModal.newInstance(10, 3)
        sheet.show(activity.supportFragmentManager, null)
        idle()
        val view = sheet.requireView()
        assertEquals(activity.getString(R.string.textInvitation, 10), view.findViewById<TextView>(R.id.invitationText).text)
        assertEquals("+ 3 bonuses", view.findViewById<TextView>(R.id.bonusesText).text)
        val lottie = view.findViewById<LottieAnimationView>(R.id.lottie)
        var plays = 0
        // The counter is added only now, so it counts starts from this point on.
        lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                plays++
            }
        })
        // Robolectric shows the dialog's window to no one: a play asked for waits until its drawable is visible.
        lottie.drawable.setVisible(true, false)
        idle()
        // A tap on the bonus line is expected to play the animation again, which makes two starts
        // in all with the first play.
        view.findViewById<TextView>(R.id.bonusesText).performClick()
        idle()
        assertEquals(2, plays)
        val behavior = (sheet.dialog as BottomSheetDialog).behavior
        // The sheet opens fully expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)

        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Hiding settles over time, so the clock is run longer before the result is read.
        idle(2000)
        assertTrue(hidden)
    }
}
