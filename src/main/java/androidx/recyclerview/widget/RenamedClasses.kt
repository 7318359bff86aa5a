package androidx.recyclerview.widget

// RecyclerView classes under the names the minified build gave them. Their members keep the real
// names (onBindViewHolder, getItemCount, notifyItemRangeInserted, size, get, …).
typealias x0_2 = RecyclerView.ViewHolder
typealias W_2 = RecyclerView.Adapter<RecyclerView.ViewHolder>
typealias E0_2<T> = SortedList<T>
typealias D0_2<T> = SortedList.Callback<T>
