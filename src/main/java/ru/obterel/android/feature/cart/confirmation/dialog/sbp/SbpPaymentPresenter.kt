package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import bank.Bank
import java.util.Locale
import javax.inject.Inject
import kotlinx.serialization.json.Json
import moxy.MvpPresenter
import ru.obterel.android.R
import sbp.PaymentStatusServer
import sbp.SbpPaymentView

class SbpPaymentPresenter @Inject constructor(
    private val context: Context
) : MvpPresenter<SbpPaymentView>() {

    private var url = ""
    private var qrUrl = ""
    private var banks = emptyList<Bank>()

    fun setPaymentData(url: String, qrUrl: String) {
        this.url = url
        this.qrUrl = qrUrl
    }

    override fun onFirstViewAttach() {
        viewState.showLoading(true)
        // The list is read after the current frame, so the shimmer shows while it loads.
        Handler(Looper.getMainLooper()).post {
            banks = context.resources.openRawResource(R.raw.banks).bufferedReader().use {
                Json.decodeFromString<List<Bank>>(it.readText())
            }
            viewState.showLoading(false)
            viewState.showMembers(banks)
        }
    }

    /**
     * The query comes lower-cased; a null or empty one shows every bank.
     */
    fun onSearchQueryChanged(query: String?) {
        viewState.showMembers(banks.filter { it.name.lowercase(Locale.ROOT).contains(query.orEmpty()) })
    }

    /**
     * The bank's app opens the payment link under its own scheme; the invoice id is the link's last
     * path segment.
     */
    fun selectBank(bank: Bank) {
        viewState.openPayment(url, qrUrl, Uri.parse(url).lastPathSegment.orEmpty(), url.replaceBefore(":", bank.schema))
    }

    fun checkPayment(onlineId: String?) {
        val orderId = PaymentStatusServer.paidOrderId(onlineId)
        if (orderId != null) {
            viewState.onPaymentSuccess(orderId)
        } else {
            viewState.showErrorMessage(context.getString(R.string.sbp_payment_not_paid))
        }
    }

    /**
     * The payment is done: its data is dropped.
     */
    fun completePayment() {
        url = ""
        qrUrl = ""
    }
}
