/*
 * Shows one button per category object in a JSONArray inside a TextInputDialog. Tapping a button
 * shows the dialog's loader and fetches that category's sheet over the network with Volley. On
 * success, the dialog's recyclerView is refilled with a MessageAdapter over the returned "Sheet1"
 * array; on any failure, the loader is hidden and a toast is shown. Context is captured in
 * onCreateViewHolder, so loadSheet depends on at least one view holder having been created first.
 */
package evtalio.textphoto

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.ab.textphoto.R
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.jetbrains.anko.toast
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CategoryAdapter(
    val categories: JSONArray,
    val dialog: TextInputDialog
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Every button tap checks this flag before loading; it starts true and isEnabled reads it.
     */
    private var enabled = true
    /**
     * Holds the last "Sheet1" array received; because it is lateinit, reading it before the first
     * successful response throws UninitializedPropertyAccessException.
     */
    lateinit var dataList: JSONArray
    /**
     * Set from the parent when a holder is inflated, and used by loadSheet for the queue, the
     * toasts and the layout manager.
     */
    lateinit var context: Context

    override fun getItemCount(): Int = categories.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        inflateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) =
        bindCategory(holder, position)

    private fun bindCategory(holder: CategoryViewHolder, position: Int) {
        // The label comes from "text", and the sheet id comes from "text_sheetid", which is read
        // again at tap time; a missing key throws JSONException out of binding.
        holder.button.text = categories.getJSONObject(position).getString("text")
        holder.button.setOnClickListener {
            if (enabled) {
                // The loader is made visible before the request, and every response path in
                // loadSheet hides it again.
                dialog.loader.visibility = View.VISIBLE
                loadSheet(categories.getJSONObject(position).getString("text_sheetid"))
            }
        }
    }

    fun loadSheet(id: String) {
        // For example, id "abc" gives baseUrl followed by "abc&sheet=Sheet1"; the id is appended
        // without encoding.
        val url =
            StringTable.baseUrl + id + "&sheet=Sheet1"
        // A new request queue is created for every tap and stopped once its request is answered.
        val queue = Volley.newRequestQueue(context)
        val request = JsonObjectRequest(Request.Method.GET, url, null,
            Response.Listener<JSONObject> { response ->
                queue.stop()
                try {
                    dialog.loader.visibility = View.GONE
                    dataList = JSONArray()
                    // getJSONArray throws JSONException if "Sheet1" is absent or not an array,
                    // which lands in the catch below.
                    dataList = response.getJSONArray("Sheet1")
                    // Setting both the layout manager and a new adapter replaces whatever the
                    // dialog's list showed with the fetched messages.
                    dialog.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                        LinearLayoutManager(context)
                    dialog.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                        MessageAdapter(dataList, dialog)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    dialog.loader.visibility = View.GONE
                    context.toast("Some Problem on Server")
                }
            },
            Response.ErrorListener {
                queue.stop()
                dialog.loader.visibility = View.GONE
                context.toast("Some Problem on Server")
            })
        // Caching is turned off so that each tap fetches the sheet fresh instead of reusing an
        // earlier response.
        request.setShouldCache(false)
        queue.add(request)
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.dpcategoryitem, parent, false)
        context = parent.context
        return CategoryViewHolder(itemView)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button = itemView.findViewById(R.id.catbuttom)
    }

    fun isEnabled(): Boolean = enabled

}
