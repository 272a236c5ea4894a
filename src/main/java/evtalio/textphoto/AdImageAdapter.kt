/*
 * Feeds a RecyclerView from a JSON array of picture entries and turns every thirteenth row into a
 * banner ad. Each row uses one holder layout with an image card and an ad view, and bindItem
 * toggles which of the two is visible. Image rows load their URL with Glide and pass it to the
 * hosting screen on click, and binding also re-arms the shared interstitial's close listener.
 * inflateHolder must run before any binding, since it sets the context that binding and error
 * reporting use.
 */
package evtalio.textphoto

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ab.textphoto.R
import com.bumptech.glide.Glide
import com.c.a.a.a.a.d
import com.c.a.a.a.c
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import org.json.JSONArray

class AdImageAdapter(private var pictures: JSONArray, var ads: InterstitialAd) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context
    private val adRequest: AdRequest
    init {
        // Built once and reused for every banner load in bindItem.
        adRequest = AdRequest.Builder().build()
    }
    override fun getItemCount(): Int {
        return pictures.length()
    }

    // Every 13th row shows a banner ad instead of an image.
    override fun getItemViewType(position: Int): Int {
        // Counting starts at one, so positions 12 and 25 give type 1 and position 0 gives 0.
        return if ((position + 1) % 13 == 0) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return inflateHolder(parent, viewType)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ImageHolder, position)
    }

    fun showErrorToast(str: String) {

        c.a(context).a(str)
                .a(2750)
                .c(2)
                .b(d.a("F44336"))
                .d(4)
                .n()
    }

    fun bindItem(holder: ImageHolder?, position: Int) {
        try {

            // Holders are reused across both row types, so each branch sets the visibility of both
            // views to undo the previous binding.
            if (getItemViewType(position) == 1) {

                holder!!.adView.visibility = View.VISIBLE
                holder.adView.loadAd(adRequest)
                holder.cardView.visibility = View.GONE
            } else {
                holder!!.adView.visibility = View.GONE
                holder.cardView.visibility = View.VISIBLE

                // This replaces the listener on every image bind, and the listener reloads the
                // interstitial with a test device id read from resources.
                ads.adListener = object : AdListener() {

                    // Requests the next interstitial once this callback fires.
                    override fun onAdClosed() {
                        val interstitialRequest = AdRequest.Builder()
                                .addTestDevice(context.getString(R.string.interstial_ads))
                                .build()
                        ads.loadAd(interstitialRequest)
                    }
                }

                // Ad rows still take a pictures index, so the entry at index 12 is never shown. A
                // missing "image" key throws and is caught below.
                val url = pictures.getJSONObject(position).getString("image")
                Glide.with(context).load(url).thumbnail(Glide.with(context).load(R.drawable.loder)).into(holder.imageView)
                // The cast to NewDpLIst runs at click time, after the try block has exited.
                holder.imageView.setOnClickListener({
                    (context as NewDpLIst).saveAndShareImage(url)
                })
            }


        } catch (e: Exception) {

            showErrorToast("Sorry Problem On Server, Try Again After One Minute")

        }
    }

    fun inflateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.ads_view, parent, false)
        // context is set only here, so bindItem and showErrorToast work only after a holder has
        // been inflated.
        context = parent.context
        // Both view types get the same layout and holder.
        when (viewType) {

            else -> {

                return AdImageAdapter.ImageHolder(v)
            }
        }
    }

    class ImageHolder
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.mainlini)
        val cardView: CardView = itemView.findViewById(R.id.main_image)
        val adView: AdView = itemView.findViewById(R.id.adView)
    }

}
