/*
 * Lists fonts given as font resource ids, rendering each row's text in its own font. Tapping a row
 * stores that typeface in SharedData and dismisses the FontPickerDialog. Context is taken from the
 * parent when a holder is inflated, and bindFont needs it to load each font.
 */
package evtalio.textphoto

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ab.textphoto.R

class FontAdapter(
    private val fontIds: IntArray,
    val dialog: FontPickerDialog
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    private var enabled = true
    /**
     * Assigned in inflateViewHolder, which runs before any bind, so bindFont can load fonts
     * through it.
     */
    lateinit var context: Context

    override fun getItemCount(): Int = fontIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        inflateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) =
        bindFont(holder, position)

    /**
     * Binds font data to the FontViewHolder
     */
    private fun bindFont(holder: FontViewHolder, position: Int) {
        Log.e("index", position.toString()) // Log the position
        // getFont returns a nullable Typeface; a null result is applied to the row and saved on
        // tap unchanged.
        val typeface: Typeface? = ResourcesCompat.getFont(context, fontIds[position])
        holder.textView.typeface = typeface // Apply the font to the TextView

        // Set click listener to select the font
        holder.layout.setOnClickListener {
            // The lambda captures the typeface loaded for this bind, so the saved font is the one
            // the row displays.
            SharedData.typeface = typeface // Save the selected font
            dialog.dismiss() // Dismiss the dialog
        }
    }

    /**
     * Creates a new FontViewHolder
     */
    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.singletfont, parent, false)
        context = parent.context
        return FontViewHolder(itemView)
    }

    /**
     * ViewHolder class for fonts
     */
    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.minatext)
        val layout: LinearLayout = itemView.findViewById(R.id.main_msg)
    }
}
