/*
 * Shows the order screen for a single order number. newInstance stores the number in the
 * arguments. On first creation, onCreate injects dependencies and makes the order screen, with
 * confetti, the router's new root. The component is kept after injection, so reading component
 * before onCreate throws.
 */
package order

import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseFragment
import components.DaggerOrderComponent
import components.OrderComponent
import di.HasComponent
import javax.inject.Inject
import modules.FragmentModule
import navigation.PagerRouter
import navigation.ScreenHolder
import screens.ScreenFactory

class OrderFragment : BaseFragment(), HasComponent<OrderComponent> {

    @Inject
    override lateinit var router: PagerRouter

    @Inject
    override lateinit var holder: ScreenHolder

    private var _component: OrderComponent? = null

    override val component: OrderComponent
        get() = _component!!

    private fun injectDependencies() {
        val component = DaggerOrderComponent.builder()
            .appComponent(getAppComponent())
            .activityComponent(getActivityComponent())
            .fragmentModule(FragmentModule(this))
            .build()
        component.inject(this)
        this._component = component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()

        super.onCreate(savedInstanceState)

        // Only on first creation, so a recreated fragment keeps its stack instead of getting a
        // fresh root.
        if (savedInstanceState == null) {
            // A missing number becomes an empty string.
            val orderNumber = requireArguments().getString(EXTRA_ORDER_NUMBER, "")
            router.newRootScreen(
                ScreenFactory.orderScreen(
                    withConfetti = true,
                    orderNumber = orderNumber
                )
            )
        }
    }

    companion object {

        private const val EXTRA_ORDER_NUMBER = "ru.example.shop.order_number"

        fun newInstance(orderNumber: String) = OrderFragment().apply {
            arguments = bundleOf(EXTRA_ORDER_NUMBER to orderNumber)
        }
    }
}
