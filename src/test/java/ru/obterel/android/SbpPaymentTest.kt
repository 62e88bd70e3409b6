/*
 * Robolectric tests of the SBP payment dialog: its searchable bank list, the payment activity it
 * starts for a chosen bank, and how each result code that activity returns is handled.
 * PaymentStatusServer tells whether a returned payment is paid, and the test marks one payment
 * paid so that the order screen opens.
 */
package ru.obterel.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import order.OrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.view.activity.PaymentActivity
import sbp.PaymentStatusServer
import screens.ScreenFactory

@RunWith(RobolectricTestRunner::class)
class SbpPaymentTest {

    /**
     * Shows the dialog with a payment url, an image url and the online id, then idles so the bank
     * list loads.
     */
    private fun showDialog(activity: MainActivity, onlineId: String) =
        SbpPaymentDialog.newInstance("https://qr.nspk.ru/AS100001", "https://qr.nspk.ru/qr.png", onlineId).also {
            it.show(activity.supportFragmentManager, null)
            idle()
        }

    private fun bankNames(dialog: SbpPaymentDialog): List<String> {
        // Idles first so that any search typed before it has been applied.
        idle()
        val recycler = dialog.binding.recycler
        // Reads the rows through their holders, so every row must be laid out, otherwise the
        // non-null assertion fails.
        return (0 until recycler.adapter!!.itemCount).map {
            (recycler.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }
    }

    @Test
    fun banksAreSearchedAndChoiceStartsPayment() {
        val activity = startApp()
        val dialog = showDialog(activity, "online-1")
        assertEquals(listOf("Sberbank", "T-Bank", "Alfa-Bank", "VTB", "Raiffeisenbank"), bankNames(dialog))
        assertEquals(View.GONE, dialog.binding.progressShimmer.searchDishShimmer.visibility)

        // The search ignores case, and an upper-case query keeps the one matching bank.
        dialog.binding.searchEditText.setText("ALFA")
        assertEquals(listOf("Alfa-Bank"), bankNames(dialog))
        dialog.binding.searchEditText.setText("zzz")
        // With no match, the empty view shows in place of the list.
        assertTrue(dialog.binding.empty.isShown && !dialog.binding.recycler.isShown)
        dialog.binding.searchEditText.setText("")
        assertEquals(5, bankNames(dialog).size)

        dialog.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The extras carry the payment url, a bank-scheme url with the same host and path, the
        // last path segment as the invoice id, and the online id.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PaymentActivity::class.java.name, intent.component!!.className)
        assertEquals(
            listOf("https://qr.nspk.ru/AS100001", "bank100000000111://qr.nspk.ru/AS100001", "AS100001", "online-1"),
            listOf(PaymentActivity.EXTRA_URL, PaymentActivity.EXTRA_INTENT_URL, PaymentActivity.EXTRA_BANK_INVOICE_ID,
                PaymentActivity.EXTRA_ONLINE_ID).map { intent.getStringExtra(it) }
        )
    }

    /**
     * Starts the payment from a bank choice and hands back the result the payment screen gives.
     */
    private fun paymentResult(activity: MainActivity, onlineId: String, resultCode: Int) {
        val dialog = showDialog(activity, onlineId)
        // Called for its idle, so the bank rows exist before one is tapped.
        bankNames(dialog)
        dialog.binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // Delivers the payment activity's answer to that request with the given code and the
        // online id in the extras.
        shadowOf(activity).receiveResult(
            started.intent, resultCode, Intent().putExtra(PaymentActivity.RESULT_ONLINE_ID, onlineId)
        )
        idle()
    }

    @Test
    fun paymentResultsAreHandled() {
        val activity = startApp()
        // While the payment is unpaid, each code gets its own toast: 66 the failure text, 77 the
        // not paid text, and cancel the error text.
        paymentResult(activity, "online-2", 66)
        assertEquals(activity.getString(R.string.sbp_payment_failed), ShadowToast.getTextOfLatestToast())
        paymentResult(activity, "online-2", 77)
        assertEquals(activity.getString(R.string.sbp_payment_not_paid), ShadowToast.getTextOfLatestToast())
        paymentResult(activity, "online-2", Activity.RESULT_CANCELED)
        assertEquals(activity.getString(R.string.sbp_payment_error), ShadowToast.getTextOfLatestToast())

        activity.router.navigateTo(ScreenFactory.mainScreen())
        // After the payment is marked paid, code 77 opens the order screen for order 15 with no
        // toast, so the count stays at three.
        PaymentStatusServer.markPaid("online-3", 15)
        paymentResult(activity, "online-3", 77)
        val order = activity.supportFragmentManager.shown() as OrderFragment
        assertTrue((order.shownChild()!!.requireView() as TextView).text.contains("orderNumber: 15"))
        assertEquals(3, ShadowToast.shownToastCount())
    }
}
