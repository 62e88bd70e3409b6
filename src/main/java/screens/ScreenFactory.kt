/*
 * Builds Cicerone screens keyed by a string. Login and banners make real fragments, while
 * delivery, main and order make a PlaceholderFragment that lists its arguments. Each screen's
 * lambda runs on navigation, so every navigation creates a new fragment.
 */
package screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import login.LoginFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment

object ScreenFactory {
    fun loginScreen(showTopNavBar: Boolean, canSkip: Boolean, fromSelectLoginScreen: Boolean) =
        FragmentScreen("login") { LoginFragment.newInstance(showTopNavBar, canSkip, fromSelectLoginScreen) }

    fun deliveryScreen() = placeholder("delivery")

    fun mainScreen() = placeholder("main")

    fun bannersScreen(page: Int? = null, pageIds: IntArray? = null, sourceScreen: String? = null) =
        FragmentScreen("banners") { BannerPagerFragment.newInstance(page, pageIds, sourceScreen) }

    fun orderScreen(withConfetti: Boolean, orderNumber: String) =
        placeholder("order", bundleOf("withConfetti" to withConfetti, "orderNumber" to orderNumber))

    private fun placeholder(key: String, arguments: Bundle = Bundle()) = FragmentScreen(key) {
        // The arguments are copied into a new Bundle before the key is added, so the caller's
        // bundle is left unchanged; a caller's own "key" entry is overwritten.
        PlaceholderFragment().apply { this.arguments = Bundle(arguments).apply { putString("key", key) } }
    }
}

/**
 * Stands for a screen whose content is not in this code: it shows its key and arguments.
 */
class PlaceholderFragment : Fragment() {
    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply {
            // The arguments are always set, because placeholder is the only place that creates
            // this fragment here.
            val arguments = requireArguments()
            // Keys are sorted, so orderScreen(true, "42") shows "key: order", "orderNumber: 42"
            // and "withConfetti: true", one per line.
            text = arguments.keySet().sorted().joinToString("\n") { "$it: ${arguments.get(it)}" }
        }
}
