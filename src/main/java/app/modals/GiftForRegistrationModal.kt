/*
 * Shows a bottom sheet that announces a registration gift, with text built from a bonus percentage
 * and a bonus count passed in the arguments. A Lottie animation plays once the view is laid out
 * and plays again whenever the bonus text is tapped. onCreateDialog opens the sheet fully expanded
 * with collapsing skipped and attaches sheetCallback, which posts true under a gift request key
 * and dismisses once the sheet is hidden; onDestroyView detaches that callback. While the first
 * playback runs, dragging is turned off so the sheet cannot be swiped away mid-animation.
 */
package app.modals

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.obterel.android.R
import ru.obterel.android.databinding.BottomsheetGiftForRegestrationBinding
import ru.obterel.android.view.base.BaseBottomSheetFragment
import viewbinding.viewBinding

class GiftForRegistrationModal : BaseBottomSheetFragment() {
    private val binding by viewBinding(BottomsheetGiftForRegestrationBinding::bind)

    override val layoutId: Int?
        get() = R.layout.bottomsheet_gift_for_regestration

    companion object {
        /**
         * Both values go into the arguments and are read back in bindContent, where a missing key
         * defaults to 0.
         */
        fun newInstance(
            bonusesPercent: Int,
            sizeOfBonuses: Int
        ): GiftForRegistrationModal {
            val bundle = Bundle().apply {
                putInt("bonuses_percent", bonusesPercent)
                putInt("size_of_bonuses", sizeOfBonuses)
            }
            return GiftForRegistrationModal().apply { arguments = bundle }
        }
    }

    /**
     * Only STATE_HIDDEN is acted on: it posts true however the sheet came to be hidden, then
     * dismisses the dialog. onSlide does nothing.
     */
    private val sheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                setFragmentResult(
                    "ru.goulash.pizzafiero.gift_for_registration.request_key",
                    bundleOf("ru.goulash.pizzafiero.gift_for_registration.result_key" to true)
                )
                dismiss()
            }
        }
    }

    /**
     * setDraggable gets false when the animation starts and true again on end or cancel. The
     * listener then removes itself, so a later call to this method does not stack copies.
     */
    private fun addLottieListener() {
        // Each event reads dialog again rather than capturing it, so a null value or one that is
        // not a BottomSheetDialog just skips the draggable change.
        binding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onAnimationStart(animation: Animator) {
                val dialog = dialog as? BottomSheetDialog
                dialog?.behavior?.setDraggable(false)
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onAnimationEnd(animation: Animator) {
                val dialog = dialog as? BottomSheetDialog
                dialog?.behavior?.setDraggable(true)
                binding.lottie.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
                val dialog = dialog as? BottomSheetDialog
                dialog?.behavior?.setDraggable(true)
                binding.lottie.removeAnimatorListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * This runs on every onViewCreated. requireArguments throws if no arguments were set, as
     * happens when newInstance was not used.
     */
    private fun BottomsheetGiftForRegestrationBinding.bindContent() {
        addLottieListener()
        val bonusesPercent = requireArguments().getInt("bonuses_percent", 0)
        val sizeOfBonuses = requireArguments().getInt("size_of_bonuses", 0)

        invitationText.text = root.context.getString(R.string.textInvitation, bonusesPercent)
        // With sizeOfBonuses 5, the plural form for 5 is chosen and 5 is also passed as its format
        // argument, and the result is prefixed with "+ ".
        bonusesText.text =
            "+ ${root.resources.getQuantityString(R.plurals.bonus, sizeOfBonuses, sizeOfBonuses)}"

        // A tap replays the same view. Once the first playback has ended, the animator listener
        // has already removed itself, so these replays leave dragging enabled.
        bonusesText.setOnClickListener {
            lottie.playAnimation()
        }

        // Start the animation once the view has been laid out
        binding.lottie.let {
            // Calls playAnimation() at once if layout is already done. Otherwise it waits for the
            // first layout change and drops that listener, so this happens only once.
            if (it.isLaidOut && !it.isLayoutRequested)
                binding.lottie.playAnimation()
            else
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        binding.lottie.playAnimation()
                    }
                })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.WhiteBottomSheetDialog
        ).apply {
            // Because the collapsed state is skipped, a downward swipe from expanded goes straight
            // to hidden, which is the state sheetCallback responds to.
            behavior.setSkipCollapsed(true)

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

            behavior.addBottomSheetCallback(sheetCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bindContent()
    }

    /**
     * Hands the same sheetCallback instance to removeBottomSheetCallback before super, so the
     * callback is detached while the binding still exists.
     */
    override fun onDestroyView() {
        val dialog = dialog as? BottomSheetDialog
        dialog?.behavior?.removeBottomSheetCallback(sheetCallback)
        super.onDestroyView()
    }
}
