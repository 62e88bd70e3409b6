/*
 * Shows a confirmation dialog for a street address or a self-delivery point, using three values
 * that newInstance puts in the arguments and onCreate reads back. onViewCreated fills in the
 * address text and the title and wires the two buttons. The confirm button posts true under one
 * request key, and the decline button and onCancel post false under that same key, so a caller
 * that listens on that key learns the answer.
 */
package app.modals

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.ModalCheckAddressBinding
import ui.BaseModalDialogFragment
import viewbinding.viewBinding

class CheckAddressModal : BaseModalDialogFragment() {

    private val binding by viewBinding(ModalCheckAddressBinding::bind)

    override val layoutId: Int?
        get() = R.layout.modal_check_address

    /**
     * These are set only in onCreate from the arguments; when no arguments were set they stay
     * null, null and false.
     */
    private var street: String? = null
    private var buildNumber: String? = null
    private var selfDelivery: Boolean = false

    companion object {
        /**
         * The values go into arguments rather than the constructor because the system rebuilds
         * fragments with their no-argument constructor, and arguments survive that rebuild.
         */
        fun newInstance(addressStreet: String, addressNumberBuild: String, isSelfDelivery: Boolean): CheckAddressModal {
            val returnedModal = CheckAddressModal()

            val bundle = Bundle().apply {
                putString("ru.goulash.pizzafiero.CheckAddressModal.ADDRESS_STREET", addressStreet)
                putString("ru.goulash.pizzafiero.CheckAddressModal.ADDRESS_BUILD_NUMBER", addressNumberBuild)
                putBoolean("ru.goulash.pizzafiero.CheckAddressModal.IS_SELF_DELIVERY", isSelfDelivery)
            }

            returnedModal.arguments = bundle
            return returnedModal
        }
    }

    /**
     * This needs a created view, because binding reads it. True picks the self-delivery title and
     * false picks the address title.
     */
    fun updateTitle(isSelfDelivery: Boolean) {
        binding.title.setText(if (isSelfDelivery) R.string.title_check_self_delivery else R.string.title_check_address)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            arguments?.let { bundle ->
                street = bundle.getString("ru.goulash.pizzafiero.CheckAddressModal.ADDRESS_STREET")
                buildNumber = bundle.getString("ru.goulash.pizzafiero.CheckAddressModal.ADDRESS_BUILD_NUMBER")
                selfDelivery = bundle.getBoolean("ru.goulash.pizzafiero.CheckAddressModal.IS_SELF_DELIVERY")
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.applyInsetter {
            type(false, false, true) { padding() }
        }

        // With street "Main" and buildNumber "5" the text is "Main 5". A null or empty buildNumber
        // gives just "Main", and a null street leaves the layout's own text unchanged.
        street?.let { streetBuild ->
            binding.address.text = StringBuilder(streetBuild).apply {
                append(if (buildNumber?.isNotEmpty() == true) " $buildNumber" else "")
            }.toString()
        }

        updateTitle(selfDelivery)

        // Posts true under the shared request key, then dismisses the dialog.
        binding.confirmButton.setOnClickListener {
            setFragmentResult(
                requestKey = "ru.goulash.pizzafiero.CheckAddressModal.REQUEST_KEY",
                result = Bundle().apply {
                    putBoolean("ru.goulash.pizzafiero.CheckAddressModal.RESULT_KEY", true)
                }
            )
            dismiss()
        }

        // Posts false under the same request key, then leaves closing to close() from the base
        // class.
        binding.declineButton.setOnClickListener {
            setFragmentResult(
                requestKey = "ru.goulash.pizzafiero.CheckAddressModal.REQUEST_KEY",
                result = Bundle().apply {
                    putBoolean("ru.goulash.pizzafiero.CheckAddressModal.RESULT_KEY", false)
                }
            )
            close()
        }
    }

    /**
     * Closing the dialog without a button (back or a tap outside) posts false under the same keys
     * as the buttons.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(
            requestKey = "ru.goulash.pizzafiero.CheckAddressModal.REQUEST_KEY",
            result = Bundle().apply {
                putBoolean("ru.goulash.pizzafiero.CheckAddressModal.RESULT_KEY", false)
            }
        )
    }
}
