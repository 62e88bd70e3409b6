/*
 * Draws a dialog title as full-width Compose text at 20sp with 16dp padding; the colour comes from
 * a ThemeTextColors entry, of which High is the only one.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.TextModel

enum class ThemeTextColors(val color: Color) {
    High(Color(0xDE000000))
}

@Composable
fun cmpeToolbar(theme: ThemeTextColors, title: TextModel) {
    Text(text = title.text, color = theme.color, fontSize = 20.sp, modifier = Modifier.fillMaxWidth().padding(16.dp))
}
