/*
 * Builds the app-wide singleton graph from the application Context, which the factory binds as an
 * instance. Besides the preference store and MainActivity injection, the component inherits inject
 * methods for the SBP payment dialog and the banner pager.
 */
package di

import android.content.Context
import com.github.terrakok.cicerone.Cicerone
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import navigation.PagerRouter
import navigation.ScreenHolder
import ru.obterel.android.MainActivity
import storage.PreferenceStore

/**
 * Exposes no PagerRouter: flow components that depend on it bind their own router.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent : DialogInjector, BannerPagerComponent {
    fun preferenceStore(): PreferenceStore

    fun inject(activity: MainActivity)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): AppComponent
    }
}

/**
 * The app-level Cicerone, whose navigator MainActivity holds.
 */
@Module
object AppModule {
    @Provides
    @Singleton
    fun cicerone(): Cicerone<PagerRouter> = Cicerone.create(PagerRouter())

    @Provides
    fun router(cicerone: Cicerone<PagerRouter>): PagerRouter = cicerone.router

    @Provides
    fun holder(cicerone: Cicerone<PagerRouter>): ScreenHolder = cicerone.getNavigatorHolder()
}
