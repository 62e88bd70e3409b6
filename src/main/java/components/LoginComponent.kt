/*
 * A fragment-scoped component on top of the app and activity components; FragmentModule gives it
 * the flow's own router and holder for SmsFragment.
 */
package components

import dagger.Component
import di.ActivityComponent
import di.AppComponent
import di.FragmentScope
import login.SmsFragment
import modules.FragmentModule

@FragmentScope
@Component(dependencies = [AppComponent::class, ActivityComponent::class], modules = [FragmentModule::class])
interface LoginComponent {
    fun inject(fragment: SmsFragment)
}
