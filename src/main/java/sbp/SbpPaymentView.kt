/*
 * Moxy view of the bank-choice dialog; commands marked OneExecution run once and are not replayed
 * to a view that attaches again.
 */
package sbp

import bank.Bank
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface SbpPaymentView : MvpView {
    fun showLoading(show: Boolean)

    fun showMembers(members: List<Bank>)

    @OneExecution
    fun openPayment(url: String, qrUrl: String, bankInvoiceId: String, intentUrl: String)

    @OneExecution
    fun onPaymentSuccess(orderId: Int?)

    @OneExecution
    fun showErrorMessage(message: String)
}
