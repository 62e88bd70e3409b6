package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.github.terrakok.cicerone.androidx.AppNavigator
import di.ActivityComponent
import di.AppComponent
import di.HasComponent
import moxy.MvpAppCompatFragment
import navigation.PagerRouter
import ru.obterel.android.App
import ru.obterel.android.MainActivity
import ru.obterel.android.R

abstract class BaseFragment : MvpAppCompatFragment() {

    /**
     * Flow fragments keep the default: a container for their child screens.
     */
    @LayoutRes
    open fun getLayoutResId(): Int = R.layout.layout_container

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(getLayoutResId(), container, false)

    fun getAppComponent(): AppComponent = (requireActivity().application as App).appComponent

    fun getActivityComponent(): ActivityComponent = (requireActivity() as MainActivity).activityComponent

    /**
     * The parent flow's component when it is of that type, else the app component.
     */
    fun <T> getComponent(componentType: Class<T>): T = componentType.cast(
        (parentFragment as? HasComponent<*>)?.component?.takeIf(componentType::isInstance) ?: getAppComponent()
    )

    /**
     * The router of the parent flow, or the app router at the top level.
     */
    fun getParentRouter(): PagerRouter =
        (parentFragment as? HasComponent<*>)?.router ?: (requireActivity() as MainActivity).router

    open fun onTouchEvent(event: MotionEvent) {
    }

    override fun onResume() {
        super.onResume()
        (this as? HasComponent<*>)?.holder?.setNavigator(AppNavigator(requireActivity(), R.id.container, childFragmentManager))
    }

    override fun onPause() {
        (this as? HasComponent<*>)?.holder?.removeNavigator()
        super.onPause()
    }
}
