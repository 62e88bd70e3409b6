/*
 * Inject method that the app component inherits for SbpPaymentDialog.
 */
package di

import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog

interface DialogInjector {
    fun inject(dialog: SbpPaymentDialog)
}
