/*
 * Declares the router and navigator-holder types that the components bind, and the screen that
 * opens an order flow.
 */
package navigation

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import order.OrderFragment

class PagerRouter : Router()

typealias ScreenHolder = NavigatorHolder

object Screens {
    /**
     * A null id is passed on as an empty string.
     */
    fun order(id: Int?) = FragmentScreen("order_flow") { OrderFragment.newInstance(id?.toString().orEmpty()) }
}
