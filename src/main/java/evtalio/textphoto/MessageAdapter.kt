/*
 * Lists the "msg" field of each JSON object inside a TextInputDialog; CategoryAdapter.loadSheet
 * builds it from a "Sheet1" array. Tapping a card toasts the raw message, stores the display form
 * in SharedData.text and dismisses the dialog. Any failure while binding is caught and reported
 * with a toast.
 */
package evtalio.textphoto

import android.content.SharedPreferences
import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ab.textphoto.R
import org.jetbrains.anko.toast
import org.json.JSONArray
import org.json.JSONException

class MessageAdapter(
    val messages: JSONArray,
    val dialog: TextInputDialog
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    lateinit var context: Context
    lateinit var adsPrefs: SharedPreferences
    private var adsEnabled = false

    override fun getItemCount(): Int = messages.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        inflateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) =
        bindMessage(holder, position)

    private fun bindMessage(holder: MessageViewHolder, position: Int) {
        try {
            adsPrefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE)
            adsEnabled = adsPrefs.getBoolean("ads", false)

            // A literal backslash followed by n becomes a real newline padded with spaces; for
            // example, a\nb becomes "a ", a newline, then " b". The \r sequence is handled the
            // same way.
            val msg = messages.getJSONObject(position).getString("msg")
                .replace("\\n", " \n ").replace("\\r", " \r ")

            holder.textView.text = msg

            holder.cardView.setOnClickListener {
                // The toast shows the raw field with escapes unconverted, while SharedData
                // receives the converted text.
                val toastMsg = messages.getJSONObject(position).getString("msg")
                context.toast(toastMsg)

                // Update SharedData text and dismiss dialog
                SharedData.text = msg
                dialog.dismiss()
            }

        } catch (e: JSONException) {
            // If an exception is thrown before the text is set, a recycled holder keeps its
            // earlier text and click listener.
            context.toast("Error while Requesting")
        } catch (e: NullPointerException) {
            context.toast("Error while Requesting")
        } catch (e: IllegalArgumentException) {
            context.toast("Error while Requesting")
        } catch (e: Exception) {
            context.toast("Error while Requesting")
        }
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.singletext, parent, false)
        // Captured here because bindMessage needs it for preferences and toasts.
        context = parent.context
        return MessageViewHolder(itemView)
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.minatext)
        val cardView: CardView = itemView.findViewById(R.id.main_msg)
    }
}
