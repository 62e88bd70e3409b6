package sbp

/**
 * Stand-in for the payment status server, which can't be had here. A payment stays unpaid until
 * markPaid is called for its online id with the order it pays; only tests call it.
 */
object PaymentStatusServer {
    private val paid = mutableMapOf<String?, Int>()

    fun markPaid(onlineId: String, orderId: Int) {
        paid[onlineId] = orderId
    }

    /** The paid order's id, or null while the payment is unpaid. */
    fun paidOrderId(onlineId: String?) = paid[onlineId]
}
