/*
 * An empty activity-level component, plus the scope annotation that fragment components carry.
 */
package di

import dagger.Component
import javax.inject.Scope

@Component
interface ActivityComponent

@Scope
annotation class FragmentScope
