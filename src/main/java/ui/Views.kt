/*
 * Visibility shortcuts, an edit text that reports each text change, and a text view whose start
 * icon is set by drawable id.
 */
package ui

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.doAfterTextChanged

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

class SearchEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    fun setOnQueryChangedListener(listener: (Editable?) -> Unit) {
        // Each call adds another watcher, so listeners set earlier keep firing too.
        doAfterTextChanged(listener)
    }
}

/**
 * A text with a start icon given as a drawable id.
 */
class StartIconTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    @DrawableRes
    var startIconDrawable: Int = 0
        set(value) {
            field = value
            // Uses the relative start slot, so the icon flips sides in right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(value, 0, 0, 0)
        }
}
