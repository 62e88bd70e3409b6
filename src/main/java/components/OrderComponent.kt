/*
 * A fragment-scoped component on top of the app and activity components; FragmentModule gives it
 * the flow's own router and holder for OrderFragment.
 */
package components

import dagger.Component
import di.ActivityComponent
import di.AppComponent
import di.FragmentScope
import modules.FragmentModule
import order.OrderFragment

@FragmentScope
@Component(dependencies = [AppComponent::class, ActivityComponent::class], modules = [FragmentModule::class])
interface OrderComponent {
    fun inject(fragment: OrderFragment)
}
