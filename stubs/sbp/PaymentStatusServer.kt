package sbp

/**
 * Stand-in for the payment status server, which can't be had here. A payment stays unpaid until
 * markPaid is called for its online id; only tests call it.
 */
object PaymentStatusServer {
    private val paid = mutableSetOf<String>()

    fun markPaid(onlineId: String) {
        paid += onlineId
    }

    fun isPaid(onlineId: String?) = onlineId in paid
}
