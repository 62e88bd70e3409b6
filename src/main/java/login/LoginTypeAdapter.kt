/*
 * Shows a list of login-type choices as clickable items, each with a title and a start icon picked
 * from the item's LoginType. A tap passes the bound item to the callback given at construction.
 * The ListAdapter compares submitted lists with DIFF_CALLBACK. onCreateViewHolder inflates a
 * binding and gives it and the callback to a new LoginTypeViewHolder, and onBindViewHolder hands
 * that holder the item at the requested position.
 */
package login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import auth.LoginType
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemLoginTypeBinding

class LoginTypeAdapter(
    private val selectLoginType: (item: LoginTypeItem) -> Unit,
) : ListAdapter<LoginTypeItem, LoginTypeAdapter.LoginTypeViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: LoginTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginTypeViewHolder {
        val binding = ListItemLoginTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LoginTypeViewHolder(binding, selectLoginType)
    }

    class LoginTypeViewHolder(
        private val binding: ListItemLoginTypeBinding,
        private val selectLoginType: (item: LoginTypeItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on every bind, so a recycled holder reports the item it
         * shows now, not one it showed before.
         */
        fun bind(loginType: LoginTypeItem) = with(binding) {
            root.text = root.context.getString(getTitleRes(loginType))
            root.startIconDrawable = getIconRes(loginType)
            root.setOnClickListener {
                selectLoginType(loginType)
            }
        }

        /**
         * WhatsApp and WhatsAppSms share one title; any LoginType not listed yields 0, which bind
         * passes to getString as is.
         */
        fun getTitleRes(type: LoginTypeItem) = when (type.loginType) {
            is LoginType.Phone -> R.string.login_type_phone
            is LoginType.Sms -> R.string.login_type_sms
            is LoginType.WhatsApp, is LoginType.WhatsAppSms -> R.string.login_type_whatsapp
            is LoginType.Telegram -> R.string.login_type_telegram
            is LoginType.Other -> R.string.login_type_other
            else -> 0
        }

        /**
         * Other keeps its own title but shares the phone icon with Phone.
         */
        @DrawableRes
        fun getIconRes(type: LoginTypeItem) = when (type.loginType) {
            is LoginType.Phone, is LoginType.Other -> R.drawable.ic_phone
            is LoginType.Sms -> R.drawable.sms_icon
            is LoginType.WhatsApp, is LoginType.WhatsAppSms -> R.drawable.ic_whatsapp
            is LoginType.Telegram -> R.drawable.ic_telegram
            else -> 0
        }
    }

    private companion object {

        /**
         * Identity and contents are both plain equality, so an item whose fields change is treated
         * as removed and re-inserted rather than updated in place.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<LoginTypeItem> =
            object : DiffUtil.ItemCallback<LoginTypeItem>() {
                override fun areItemsTheSame(
                    oldItem: LoginTypeItem,
                    newItem: LoginTypeItem
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: LoginTypeItem,
                    newItem: LoginTypeItem
                ): Boolean = oldItem == newItem
            }
    }
}
