package app.topup2

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.dialer.tasks.TaskRunnable2
import app.res.LayoutRes
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.topup.TopUpLog

/**
 * Lists the logged mobile top-ups, newest as the log gives them. The contact name of each number
 * is looked up off the main thread and shown with its picture when found.
 */
class PackagesAdapter(@JvmField val context: Context) : BaseAdapter() {

    private var logs: List<TopUpLog> = emptyList()

    fun setLogs(logs: List<TopUpLog>) {
        this.logs = logs
        notifyDataSetChanged()
    }

    override fun getCount() = logs.size

    override fun getItem(position: Int): TopUpLog = logs[position]

    override fun getItemId(position: Int) = logs[position]._id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(LayoutRes.mtu_log_items, parent, false)
        val holder = view.tag as PackageViewHolder? ?: PackageViewHolder(view).also { view.tag = it }
        val log = getItem(position)
        holder.numberView.text = log.number
        holder.amountView.text = log.amount
        holder.dateView.text = DateFormat.getDateFormat(context).format(log.date) + " " +
                DateFormat.getTimeFormat(context).format(log.date)
        val number = log.number
        Executor.ex(Runnable {
            val name = NameResolver.getContactNameFromNumberOrEmail(number)
            Gui.get().run(TaskRunnable2(this, holder, name, number))
        })
        return view
    }
}
