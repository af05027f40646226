package documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.im.chat_window.Switcher
import com.solnetro.base.other.helper_chat.SharedMediaMessageViewModel
import java.io.File

/**
 * The documents tab of a chat's media details: the chat's document and file messages by file
 * name, each opening its file when tapped. Its arguments give the chat: key_is_group and key_target.
 */
class SubscribedDIDList : Fragment() {

    var items: ArrayList<Message> = ArrayList()
    private lateinit var emptyView: View
    private val adapter = DocumentAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_media_detail_link_fragment, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        emptyView = view.findViewById(R.id.emptyLayout)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        loadData()
        return view
    }

    private fun loadData() {
        val args = arguments ?: return
        val isGroup = args.getBoolean("key_is_group")
        val target = args.getString("key_target")
        ViewModelProvider(this)[SharedMediaMessageViewModel::class.java]
            .getSharedDocumentMessages(isGroup, target)
            .observe(viewLifecycleOwner) { list ->
                items.clear()
                items.addAll(list)
                emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                adapter.notifyDataSetChanged()
            }
    }

    inner class DocumentAdapter : RecyclerView.Adapter<DocumentAdapter.Holder>() {
        inner class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            )

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = items[position]
            holder.name.text = message.filePath?.let { File(it).name } ?: ""
            holder.name.setOnClickListener { Switcher.openDocument(message) }
        }
    }
}
