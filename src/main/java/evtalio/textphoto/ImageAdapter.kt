/*
 * Shows a list of image files loaded with Glide, with a delete and a share action on each row. A
 * banner ad appears on every 8th row when the "ads" preference is true. Deleting removes the file
 * from disk and from the shared files list, then refreshes the whole adapter. Sharing wraps the
 * file in a FileProvider content uri and opens a system chooser. Context is captured when a holder
 * is inflated and is used by every bind and click.
 */
package evtalio.textphoto

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.support.v4.content.FileProvider
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ab.textphoto.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.io.File
import org.jetbrains.anko.toast

class ImageAdapter(
    val files: ArrayList<File>
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    lateinit var context: Context
    lateinit var adsPrefs: SharedPreferences
    /**
     * Read again from preferences on every bind, so a change to the "ads" flag takes effect on the
     * next bind.
     */
    private var adsEnabled = false

    // AdRequest shared by all ad views
    private val adRequest: AdRequest = AdRequest.Builder().build()

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        inflateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) =
        bindImage(holder, position)

    /**
     * Binds image data to the ImageViewHolder
     */
    private fun bindImage(holder: ImageViewHolder, position: Int) {
        // Set the image using Glide
        Glide.with(context).load(files[position].toString()).into(holder.imageView)

        // Ads handling
        adsPrefs = context.getSharedPreferences("ads", 0)
        // Mode 0 is MODE_PRIVATE; when the key is missing, ads stay off.
        adsEnabled = adsPrefs.getBoolean("ads", false)

        // Load ads every 8th position if enabled
        if ((position + 1) % 8 == 0 && adsEnabled) {
            holder.adView.visibility = View.VISIBLE
            holder.adView.loadAd(adRequest)
        } else {
            holder.adView.visibility = View.GONE // Hide ad otherwise
        }

        // Delete button click listener, asks for confirmation first
        holder.whatsappButton.setOnClickListener {
            // Only BUTTON_POSITIVE has a branch, so tapping "No" just closes the dialog.
            val dialogClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        val file = File(files[position].toString())
                        // The boolean result of delete is not checked, so the list entry is
                        // removed either way.
                        file.delete() // Delete the image file
                        files.removeAt(position) // Remove from the list
                        // Rebinding all rows reattaches the click listeners with positions that
                        // match the shortened list.
                        notifyDataSetChanged() // Notify adapter about the change
                        context.toast("Image Deleted")
                    }
                }
            }

            AlertDialog.Builder(context, R.style.MyAlertDialogTheme)
                .setMessage("Are you sure?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener)
                .show()
        }

        // Share image button click listener
        holder.shareButton.setOnClickListener {
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the file.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".my.package.name.provider", files[position])
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*" // Set type to image
                putExtra(Intent.EXTRA_TEXT, "Share from  https://play.google.com/store/apps/details?id=com.example.romanticvideosong")
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            // createChooser makes the user pick a target app for each share.
            context.startActivity(Intent.createChooser(intent, "Share via"))
        }
    }

    /**
     * Creates a new ImageViewHolder
     */
    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.downloadlist_images, parent, false)
        context = parent.context
        return ImageViewHolder(itemView)
    }

    /**
     * ViewHolder class for images
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.video_view)
        private val titleView: TextView = itemView.findViewById(R.id.videotitle)
        val whatsappButton: ImageView = itemView.findViewById(R.id.whatsapp_share)
        val adView: AdView = itemView.findViewById(R.id.adView)
        val shareButton: ImageView = itemView.findViewById(R.id.imageshare_share)
    }
}
