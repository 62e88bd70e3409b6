/*
 * A text wrapper; cmpeToolbar shows its text as the title.
 */
package model

data class TextModel(val text: String)
