/*
 * Relays a payment from a fragment to a bank app and back. start launches this activity for a
 * result, with the links and ids as extras; onCreate opens the intent link once, and the activity
 * finishes with RESULT_CHECK_PAYMENT carrying the online id, or with RESULT_PAYMENT_FAILED when
 * nothing can open the link.
 */
package ru.obterel.android.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Opens the chosen bank's app on the payment link. The bank tells nothing back, so on return the
 * caller is asked to check the payment by its online id; without a bank app the payment fails.
 */
@Suppress("DEPRECATION")
class PaymentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start opens the bank app; after recreation the activity waits for the
        // result already in flight instead of opening the app again.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra(EXTRA_INTENT_URL))), 1)
            } catch (e: ActivityNotFoundException) {
                // No activity handles the link's scheme, so there is nothing to wait for.
                setResult(RESULT_PAYMENT_FAILED)
                finish()
            }
        }
    }

    /**
     * The request and result codes are not looked at: any return from the bank app, paid or
     * cancelled, ends in RESULT_CHECK_PAYMENT, so the caller confirms the payment by the online
     * id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The online id is null here when start was given null.
        setResult(RESULT_CHECK_PAYMENT, Intent().putExtra(RESULT_ONLINE_ID, intent.getStringExtra(EXTRA_ONLINE_ID)))
        finish()
    }

    companion object {
        const val paymentRequestCode = 7001
        const val RESULT_PAYMENT_FAILED = 66
        const val RESULT_CHECK_PAYMENT = 77
        const val RESULT_ONLINE_ID = "ru.goulash.pizzafiero.result.ONLINE_ID"
        const val EXTRA_URL = "ru.goulash.pizzafiero.payment.URL"
        const val EXTRA_INTENT_URL = "ru.goulash.pizzafiero.payment.INTENT_URL"
        const val EXTRA_BANK_INVOICE_ID = "ru.goulash.pizzafiero.payment.BANK_INVOICE_ID"
        const val EXTRA_ONLINE_ID = "ru.goulash.pizzafiero.payment.ONLINE_ID"

        /**
         * The result reaches the fragment's onActivityResult under paymentRequestCode.
         */
        fun start(fragment: Fragment, url: String, intentUrl: String, bankInvoiceId: String, onlineId: String?) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), PaymentActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_INTENT_URL, intentUrl)
                    .putExtra(EXTRA_BANK_INVOICE_ID, bankInvoiceId)
                    .putExtra(EXTRA_ONLINE_ID, onlineId),
                paymentRequestCode
            )
        }
    }
}
