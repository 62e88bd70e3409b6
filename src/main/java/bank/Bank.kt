package bank

import kotlinx.serialization.Serializable

/**
 * A bank of the fast payment system; schema is the link scheme its app opens.
 */
@Serializable
data class Bank(val name: String, val schema: String)
