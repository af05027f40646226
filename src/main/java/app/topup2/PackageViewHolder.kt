package app.topup2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ViewIds

/**
 * The views of one logged top-up row: the contact's picture and name, the topped-up number, the
 * amount and the date.
 */
class PackageViewHolder(view: View) {
    val imageView: ImageView = view.findViewById(ViewIds.imageView)!!
    val nameView: TextView = view.findViewById(ViewIds.tvName)!!
    val numberView: TextView = view.findViewById(ViewIds.tvNumber)!!
    val amountView: TextView = view.findViewById(ViewIds.tvAmount)!!
    val dateView: TextView = view.findViewById(ViewIds.tvDate)!!
}
