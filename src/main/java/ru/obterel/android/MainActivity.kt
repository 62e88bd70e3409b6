/*
 * Gets its router and holder from the app component and builds an activity component for fragments
 * to reach. Navigation happens in R.id.container. The navigator is attached from onResumeFragments
 * to onPause, so router commands issued while the activity is paused wait in the holder until it
 * resumes.
 */
package ru.obterel.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.ActivityComponent
import di.DaggerActivityComponent
import javax.inject.Inject
import login.SmsFragment
import navigation.PagerRouter
import navigation.ScreenHolder
import ru.obterel.android.feature.launch.LaunchFragment

/**
 * Holds the app-level navigator. A fresh start opens the login flow, which leads to the main screen.
 */
class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var router: PagerRouter

    @Inject
    lateinit var holder: ScreenHolder

    val activityComponent: ActivityComponent = DaggerActivityComponent.create()

    private val navigator by lazy { AppNavigator(this, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        // Only a fresh start sets the root screen; after recreation the fragment manager has
        // already restored the stack.
        if (savedInstanceState == null) {
            router.newRootScreen(FragmentScreen("login_flow") {
                // canonicalName is null only for classes such as anonymous or local ones, so the
                // !! holds for LaunchFragment.
                SmsFragment.newInstance("main", true, true, LaunchFragment::class.java.canonicalName!!)
            })
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is attached in onResumeFragments rather than onResume, so fragment
        // transactions run only once fragments are resumed.
        holder.setNavigator(navigator)
    }

    override fun onPause() {
        holder.removeNavigator()
        super.onPause()
    }
}
