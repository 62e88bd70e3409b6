/*
 * Hosts a nested login flow in its own router and reports the outcome to its parent. On first
 * creation it reads display flags from its arguments and puts the login screen in place. It then
 * listens on its child fragment manager for a result under REQUEST_KEY. When that result arrives,
 * it routes the parent router according to the screen argument given to newInstance, then passes
 * the result bundle to handleSmsResult for login analytics. injectDependencies runs before
 * super.onCreate, so router, holder and component are set before the rest of onCreate uses them.
 */
package login

import analytics.AnalyticsLoginType
import analytics.AnalyticsUtility
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import auth.LoginType
import base.BaseFragment
import components.DaggerLoginComponent
import components.LoginComponent
import di.HasComponent
import javax.inject.Inject
import kotlinx.serialization.json.Json
import modules.FragmentModule
import navigation.PagerRouter
import navigation.ScreenHolder
import ru.obterel.android.feature.launch.LaunchFragment
import screens.ScreenFactory

class SmsFragment : BaseFragment(), HasComponent<LoginComponent> {

    /**
     * Backing field for component; it stays null until injectDependencies runs, so reading
     * component earlier throws.
     */
    private var _component: LoginComponent? = null

    @Inject
    override lateinit var router: PagerRouter

    @Inject
    override lateinit var holder: ScreenHolder

    // need for analytics
    @Inject
    lateinit var analyticsUtility: AnalyticsUtility

    override val component: LoginComponent
        get() = _component!!

    private fun injectDependencies() {
        val component = DaggerLoginComponent.builder()
            .appComponent(getAppComponent())
            .activityComponent(getActivityComponent())
            .fragmentModule(FragmentModule(fragment = this))
            .build()
        component.inject(this)
        this._component = component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)

        // Only on first creation, so a recreated fragment does not replace its screen again.
        if (savedInstanceState == null) {
            val showTopNavBar = requireArguments().getBoolean("ru.example.shop.extra.ARG_SHOW_NAV_BAR", true)
            val canSkip = requireArguments().getBoolean("ru.example.shop.extra.ARG_CAN_SKIP", false)
            val sourceScreen = requireArguments().getString("ru.example.shop.extra.ARG_SOURCE_SCREEN", "")
            // Example: if newInstance got LaunchFragment's canonical class name as sourceScreen,
            // the login screen is told it came from select-login; an empty or any other source
            // gives false.
            val isSelectLoginLaunched = sourceScreen == LaunchFragment::class.java.canonicalName
            router.replaceScreen(
                ScreenFactory.loginScreen(
                    showTopNavBar = showTopNavBar,
                    canSkip = canSkip,
                    fromSelectLoginScreen = isSelectLoginLaunched
                )
            )
        }
        // Registered on every onCreate, including after recreation, with this fragment as
        // lifecycle owner, so a child's result is delivered only while this fragment is at least
        // started.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { _, bundle ->
            println("setFragmentResultListener SmsFragment")
            // The target comes from this fragment's own arguments, not from the result bundle.
            val screen = requireArguments().getString("ru.example.shop.LoginFlowFragment.ARG_SCREEN", "")
            when (screen) {
                "delivery" -> getParentRouter().replaceScreen(ScreenFactory.deliveryScreen())
                "main" -> getParentRouter().replaceScreen(ScreenFactory.mainScreen())
                "banners" -> {
                    // Main is set first and banners pushed on top, so going back from banners
                    // lands on main.
                    getParentRouter().replaceScreen(ScreenFactory.mainScreen())
                    getParentRouter().navigateTo(ScreenFactory.bannersScreen())
                }

                else -> {
                    // Any other target, including an empty one, is forwarded to this fragment's
                    // parent under the flow's request key before the parent router exits.
                    setFragmentResult(
                        "ru.example.shop.LoginFlowFragment.REQUEST_KEY",
                        bundleOf("ru.example.shop.LoginFlowFragment.ARG_SCREEN" to screen)
                    )
                    getParentRouter().exit()
                }
            }
            // Analytics runs after routing, whichever target was chosen.
            handleSmsResult(bundle)
        }
    }

    fun handleSmsResult(smsFragmentResultBundle: Bundle) {
        // A missing flag counts as skipped, so nothing is tracked unless the result sets it to
        // false explicitly.
        val isSkipped = smsFragmentResultBundle.getBoolean(RESULT_IS_SKIPPED, true)
        if (isSkipped) {
            return
        }

        val sourceScreen = requireArguments().getString("ru.example.shop.extra.ARG_SOURCE_SCREEN", "")

        var loginType: LoginType? = null
        // The login type arrives as JSON text; if absent, loginType stays null and is tracked as
        // PHONE.
        val loginTypeJson = smsFragmentResultBundle.getString(RESULT_LOGIN_TYPE)
        if (loginTypeJson != null) {
            loginType = Json.decodeFromString<LoginType>(loginTypeJson)
        }

        // A missing phone falls back to an empty string.
        val phone = smsFragmentResultBundle.getString(RESULT_PHONE, "")

        analyticsUtility.trackLogin(
            loginType = loginType.toAnalyticsType(),
            sourceScreen = sourceScreen!!,
            phone = phone!!,
        )
    }

    /**
     * Null and any type not listed, such as Other, map to PHONE.
     */
    fun LoginType?.toAnalyticsType(): AnalyticsLoginType {
        return when (this) {
            is LoginType.Sms -> AnalyticsLoginType.SMS
            is LoginType.WhatsApp -> AnalyticsLoginType.WHATSAPP
            is LoginType.WhatsAppSms -> AnalyticsLoginType.WHATSAPP_SMS
            is LoginType.Telegram -> AnalyticsLoginType.TELEGRAM
            is LoginType.Phone -> AnalyticsLoginType.PHONE
            else -> AnalyticsLoginType.PHONE
        }
    }


    override fun onTouchEvent(event: MotionEvent) {
        // Touch events are ignored here.
    }
    companion object {
        /**
         * Child screens deliver their result under this key to the listener set in onCreate; the
         * RESULT_ keys below name the entries handleSmsResult reads from that bundle.
         */
        const val REQUEST_KEY = "ru.example.shop.SmsFragment.REQUEST_KEY"

        const val RESULT_IS_SKIPPED = "ru.example.shop.SmsFragment.RESULT_IS_SKIPPED"
        const val RESULT_PHONE = "ru.example.shop.SmsFragment.RESULT_PHONE"
        const val RESULT_LOGIN_TYPE = "ru.example.shop.SmsFragment.RESULT_LOGIN_TYPE"

        /**
         * Puts all four values in the arguments under the keys onCreate and handleSmsResult read;
         * screen decides the parent routing once the login result arrives.
         */
        fun newInstance(
            screen: String,
            showTopNavBar: Boolean,
            canSkip: Boolean,
            sourceScreen: String
        ) =
            SmsFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("ru.example.shop.LoginFlowFragment.ARG_SCREEN", screen)
                        putBoolean("ru.example.shop.extra.ARG_SHOW_NAV_BAR", showTopNavBar)
                        putBoolean("ru.example.shop.extra.ARG_CAN_SKIP", canSkip)
                        putString("ru.example.shop.extra.ARG_SOURCE_SCREEN", sourceScreen)
                    }
                }
    }
}
