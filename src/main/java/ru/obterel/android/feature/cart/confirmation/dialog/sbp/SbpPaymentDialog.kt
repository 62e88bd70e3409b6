/*
 * Shows a searchable list of banks for an SBP payment and hands bank choices and search queries to
 * SbpPaymentPresenter, which calls back through the SbpPaymentView methods. Payment URL, QR URL
 * and online id come in through the fragment arguments set by newInstance. The presenter receives
 * the first two when it is provided, and openPayment reads the online id when it starts
 * PaymentActivity. The activity's result comes back through onActivityResult, which leads to
 * success navigation, an error message or a payment check by the presenter.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import viewbinding.viewBinding
import di.DialogInjector
import model.TextModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import bank.Bank
import java.util.Locale
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.Screens
import sbp.SbpPaymentAdapter
import sbp.SbpPaymentView
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogSbpPaymentBinding
import ru.obterel.android.view.activity.PaymentActivity
import ru.obterel.android.view.base.BaseDialogFragment
import ui.hide
import ui.show

class SbpPaymentDialog : BaseDialogFragment(), SbpPaymentView {

    val binding: DialogSbpPaymentBinding by viewBinding(
        viewBindingFactory = DialogSbpPaymentBinding::bind
    )

    @get:LayoutRes
    override val layoutRes: Int
        get() = R.layout.dialog_sbp_payment
    override val themeRes: Int = 22

    @Inject
    @InjectPresenter
    lateinit var presenter: SbpPaymentPresenter

    /**
     * Lazy, so the presenter is read only on first use in setupList, after onCreate has injected
     * it. A tap on a bank row goes to presenter.selectBank.
     */
    val adapter: SbpPaymentAdapter by lazy {
        SbpPaymentAdapter(presenter::selectBank)
    }

    companion object {
        private const val SBP_PAYMENT_URL_ARG = "ru.goulash.pizzafiero" + "sbp_payment_url"
        private const val SBP_PAYMENT_QR_ARG = "ru.goulash.pizzafiero" + "sbp_payment_qr"
        private const val ONLINE_ID_ARG = "ru.goulash.pizzafiero" + "online_id"

        /**
         * Any argument may be null; the getString reads later then return null for it.
         */
        fun newInstance(url: String?, qrUrl: String?, onlineId: String?): SbpPaymentDialog =
            SbpPaymentDialog().apply {
                arguments = bundleOf(
                    SBP_PAYMENT_URL_ARG to url,
                    SBP_PAYMENT_QR_ARG to qrUrl,
                    ONLINE_ID_ARG to onlineId
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is already set if the
        // base class asks providePresenter for it during creation.
        getAppComponent(DialogInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        initComposeView()
    }

    private fun initComposeView() = with(binding) {
        val title = TextModel(getString(R.string.sbp_title))
        dialogToolbarLayout.apply {
            // Disposes the toolbar composition with the view tree's lifecycle, so it lives exactly
            // as long as the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                cmpeToolbar(
                    theme = ThemeTextColors.High,
                    title = title
                )
            }
        }
    }

    private fun setupList() = with(binding) {
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        searchEditText.setOnQueryChangedListener { text ->
            onSearchTextChanged(text)
        }
    }

    private fun onSearchTextChanged(text: Editable?) {
        // Locale.ROOT keeps lowercasing independent of the device locale. A null Editable passes a
        // null query to the presenter.
        val query = text?.toString()?.lowercase(Locale.ROOT)
        presenter.onSearchQueryChanged(query)
    }

    /**
     * Tells the presenter first, then exits the current screen and opens the order screen. From
     * onActivityResult the orderId is null.
     */
    override fun onPaymentSuccess(orderId: Int?) {
        presenter.completePayment()
        router.apply {
            exit()
            navigateTo(Screens.order(orderId))
        }
    }

    /**
     * While loading, the shimmer replaces the list; the shimmer is started only when shown and
     * stopped when hidden.
     */
    override fun showLoading(show: Boolean) {
        with(binding) {
            if (show) {
                recycler.hide()
                progressShimmer.searchDishShimmer.show()
                progressShimmer.searchDishShimmer.startShimmer()
            } else {
                recycler.show()
                progressShimmer.searchDishShimmer.hide()
                progressShimmer.searchDishShimmer.stopShimmer()
            }
        }
    }

    /**
     * The online id is read from arguments and may be null if newInstance got null.
     */
    override fun openPayment(url: String, qrUrl: String, bankInvoiceId: String, intentUrl: String) {
        PaymentActivity.start(
            this,
            url,
            intentUrl,
            bankInvoiceId,
            requireArguments().getString(ONLINE_ID_ARG)
        )
    }
    /**
     * An empty list shows the placeholder instead of the recycler, but the adapter still receives
     * the list, so old rows are replaced.
     */
    override fun showMembers(members: List<Bank>) {
        with(binding) {
            if (members.isEmpty()) {
                empty.show()
                recycler.hide()
            } else {
                empty.hide()
                recycler.show()
            }
        }
        adapter.setItems(members)
    }

    @ProvidePresenter
    fun providePresenter(): SbpPaymentPresenter = presenter.apply {
        if (arguments != null) {
            setPaymentData(
                requireArguments().getString(SBP_PAYMENT_URL_ARG).orEmpty(),
                requireArguments().getString(SBP_PAYMENT_QR_ARG).orEmpty()
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored here.
        if (requestCode == PaymentActivity.paymentRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onPaymentSuccess(null)
                }

                PaymentActivity.RESULT_PAYMENT_FAILED -> {
                    showErrorMessage(getString(R.string.sbp_payment_failed))
                }

                PaymentActivity.RESULT_CHECK_PAYMENT -> {
                    // data may be null, in which case the presenter checks with a null id.
                    val onlineId = data?.getStringExtra(PaymentActivity.RESULT_ONLINE_ID)
                    presenter.checkPayment(onlineId)
                }

                else -> {
                    // Any result code not matched above, cancellation included, shows the generic
                    // payment error.
                    showErrorMessage(getString(R.string.sbp_payment_error))
                }
            }
        }
    }
}
