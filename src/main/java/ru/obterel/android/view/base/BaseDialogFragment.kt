/*
 * Base for Moxy dialog fragments: subclasses name a layout and a theme, an injector fills the
 * router, and errors show as long toasts.
 */
package ru.obterel.android.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import javax.inject.Inject
import moxy.MvpAppCompatDialogFragment
import navigation.PagerRouter
import ru.obterel.android.App

abstract class BaseDialogFragment : MvpAppCompatDialogFragment() {

    @Inject
    lateinit var router: PagerRouter

    abstract val layoutRes: Int

    abstract val themeRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, or the no-title style and the
        // theme are not applied.
        setStyle(STYLE_NO_TITLE, themeRes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(layoutRes, container, false)

    fun showErrorMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Class.cast throws ClassCastException unless the app component implements componentType;
     * DialogInjector and BannerPagerComponent pass, since AppComponent extends both.
     */
    fun <T> getAppComponent(componentType: Class<T>): T =
        componentType.cast((requireActivity().application as App).appComponent)
}
