package modules

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import dagger.Module
import dagger.Provides
import navigation.PagerRouter
import navigation.ScreenHolder

/**
 * The flow fragment's own Cicerone: its router and holder drive the fragment's child screens.
 */
@Module
class FragmentModule(val fragment: Fragment) {
    private val cicerone = Cicerone.create(PagerRouter())

    @Provides
    fun router(): PagerRouter = cicerone.router

    @Provides
    fun holder(): ScreenHolder = cicerone.getNavigatorHolder()
}
