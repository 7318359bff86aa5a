package app.ui.adapter

import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.item.model.ItemPhone

/**
 * The numbers of one contact in the phone picker (ViewShowNumberPhone). A row shows the number, its
 * type and a call or message icon; a tap hands the row's ItemPhone to [onPick].
 */
class ContactAdapter(
    private val phones: ArrayList<ItemPhone>,
    var isSms: Boolean,
    private val onPick: (Any?) -> Any?
) : RecyclerView.Adapter<ContactAdapter.PhoneHolder>() {

    class PhoneHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.phone_number)
        val type: TextView = view.findViewById(R.id.phone_type)
        val icon: ImageView = view.findViewById(R.id.phone_action)
        val divider: View = view.findViewById(R.id.phone_divider)
    }

    override fun getItemCount() = phones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneHolder =
        PhoneHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_phone_number, parent, false))

    override fun onBindViewHolder(holder: PhoneHolder, position: Int) {
        val phone = phones[position]
        holder.number.text = phone.phone
        holder.type.text = ContactsContract.CommonDataKinds.Phone.getTypeLabel(holder.itemView.resources, phone.type, "")
        holder.icon.setImageResource(if (isSms) R.drawable.ic_phone_message else R.drawable.ic_phone_call)
        // no line under the last number
        holder.divider.visibility = if (position == phones.size - 1) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(ActionClickListener(onPick, 2, phone))
    }
}
