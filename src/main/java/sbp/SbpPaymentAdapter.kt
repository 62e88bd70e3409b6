/*
 * Lists banks as one-line text rows; a tap on a row hands its Bank to the callback given at
 * construction. setItems replaces the whole list.
 */
package sbp

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bank.Bank

class SbpPaymentAdapter(
    private val selectBank: (Bank) -> Unit
) : RecyclerView.Adapter<SbpPaymentAdapter.BankViewHolder>() {

    private var items = emptyList<Bank>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Bank>) {
        this.items = items
        // The list is swapped whole with no diff, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * simple_list_item_1's root is a TextView, so the cast holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BankViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bank = items[position]
        holder.name.text = bank.name
        // The listener is set on each bind, so a recycled row selects the bank it now shows, not
        // the one it showed before.
        holder.name.setOnClickListener { selectBank(bank) }
    }

    class BankViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
