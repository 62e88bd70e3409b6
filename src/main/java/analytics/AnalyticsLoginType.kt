/*
 * Login types passed to trackLogin; LoginType's Other has no entry here.
 */
package analytics

enum class AnalyticsLoginType {
    PHONE, SMS, WHATSAPP, WHATSAPP_SMS, TELEGRAM
}
