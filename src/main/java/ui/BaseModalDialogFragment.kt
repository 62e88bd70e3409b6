/*
 * Base dialog fragment whose content view is inflated from a layout id that each subclass
 * supplies.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment

abstract class BaseModalDialogFragment : AppCompatDialogFragment() {
    /**
     * When null, onCreateView returns no view.
     */
    abstract val layoutId: Int?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        layoutId?.let { inflater.inflate(it, container, false) }

    fun close() = dismiss()
}
