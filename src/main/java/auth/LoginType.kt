/*
 * Login methods as serializable objects, so a chosen type can travel between screens as JSON text,
 * as LoginFragment sends it.
 */
package auth

import kotlinx.serialization.Serializable

@Serializable
sealed class LoginType {
    @Serializable
    data object Phone : LoginType()

    @Serializable
    data object Sms : LoginType()

    @Serializable
    data object WhatsApp : LoginType()

    @Serializable
    data object WhatsAppSms : LoginType()

    @Serializable
    data object Telegram : LoginType()

    @Serializable
    data object Other : LoginType()
}
