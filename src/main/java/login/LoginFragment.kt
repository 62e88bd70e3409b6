/*
 * Builds the screen from its arguments and turns taps into a fragment result under
 * SmsFragment.REQUEST_KEY. The newInstance flags decide whether the top bar and the skip button
 * show. The list offers four login types, and a tap sends the typed phone with the chosen type
 * encoded as JSON, so the receiving listener has to decode RESULT_LOGIN_TYPE with the LoginType
 * serializer.
 */
package login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import auth.LoginType
import base.BaseFragment
import kotlinx.serialization.json.Json
import ru.obterel.android.R

/**
 * The login screen of the login flow. Sign-in itself is not rebuilt: choosing a login type posts the
 * phone and the type to SmsFragment, and skip posts a skipped result.
 */
class LoginFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was created without
        // newInstance.
        val arguments = requireArguments()
        val phone = view.findViewById<EditText>(R.id.phone)
        // A missing key reads as false, which hides the view.
        view.findViewById<View>(R.id.topBar).isVisible = arguments.getBoolean(ARG_SHOW_TOP_NAV_BAR)
        view.findViewById<View>(R.id.skip).apply {
            isVisible = arguments.getBoolean(ARG_CAN_SKIP)
            // A skip sends only RESULT_IS_SKIPPED, with no phone and no login type.
            setOnClickListener { postResult(bundleOf(SmsFragment.RESULT_IS_SKIPPED to true)) }
        }
        // The phone field is read at tap time as typed, without checks, so an empty field sends an
        // empty string.
        view.findViewById<RecyclerView>(R.id.loginTypes).adapter = LoginTypeAdapter { item ->
            postResult(
                bundleOf(
                    SmsFragment.RESULT_IS_SKIPPED to false,
                    SmsFragment.RESULT_PHONE to phone.text.toString(),
                    SmsFragment.RESULT_LOGIN_TYPE to Json.encodeToString(item.loginType)
                )
            )
        }.apply {
            // Each LoginType becomes one LoginTypeItem, in the order of LOGIN_TYPES.
            submitList(LOGIN_TYPES.map(::LoginTypeItem))
        }
    }

    /**
     * setFragmentResult delivers to a listener on the same fragment manager under this key; a
     * newer result under the key replaces one that has not been delivered yet.
     */
    private fun postResult(result: Bundle) = setFragmentResult(SmsFragment.REQUEST_KEY, result)

    companion object {
        private const val ARG_SHOW_TOP_NAV_BAR = "login.LoginFragment.ARG_SHOW_TOP_NAV_BAR"
        private const val ARG_CAN_SKIP = "login.LoginFragment.ARG_CAN_SKIP"
        private const val ARG_FROM_SELECT_LOGIN_SCREEN = "login.LoginFragment.ARG_FROM_SELECT_LOGIN_SCREEN"

        // WhatsAppSms and Other are not offered in the list.
        private val LOGIN_TYPES = listOf(LoginType.Phone, LoginType.Sms, LoginType.WhatsApp, LoginType.Telegram)

        fun newInstance(showTopNavBar: Boolean, canSkip: Boolean, fromSelectLoginScreen: Boolean) =
            LoginFragment().apply {
                arguments = bundleOf(
                    ARG_SHOW_TOP_NAV_BAR to showTopNavBar,
                    ARG_CAN_SKIP to canSkip,
                    ARG_FROM_SELECT_LOGIN_SCREEN to fromSelectLoginScreen
                )
            }
    }
}
