/*
 * Base for bottom sheets that inflate the layout given by the subclass; a null layoutId makes
 * onCreateView return null, so the sheet has no view.
 */
package ru.obterel.android.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    abstract val layoutId: Int?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        layoutId?.let { inflater.inflate(it, container, false) }
}
