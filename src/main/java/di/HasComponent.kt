package di

import navigation.PagerRouter
import navigation.ScreenHolder

/**
 * A flow fragment: it owns a component and runs its child screens on its own router.
 */
interface HasComponent<T> {
    val component: T
    val router: PagerRouter
    val holder: ScreenHolder
}
