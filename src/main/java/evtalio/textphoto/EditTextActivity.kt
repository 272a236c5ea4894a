/*
 * Sets up a photo editor screen that loads the image at Constant.imageUri, lets the user put
 * drawable and text stickers on it, and saves the result as a PNG before handing it to
 * DpImageShare. Text stickers are tracked both inside the StickerView and in the shared list
 * Constant.stickers, and the code indexes that list with stickerView.currentIndex, so both must
 * keep the same order. Three bottom panels (sticker grid, color list, text color list) are toggled
 * by buttons that close the other two panels first. Text is entered through TextInputDialog, which
 * returns its result through Constant.text.
 */
package evtalio.textphoto

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Layout
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.ab.textphoto.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DeleteIconEvent
import com.xiaopo.flying.sticker.FlipHorizontallyEvent
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.ZoomIconEvent
import evtalio.textphoto.ResourceIds.ViewIds
import evtalio.textphoto.SharedData as Constant
import libs.mjn.prettydialog.PrettyDialog
import org.jetbrains.anko.toast
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Arrays

class EditTextActivity : AppCompatActivity() {


    lateinit var stickerView: StickerView
    /**
     * Filled in onCreate from saved preferences, then replaced by a filtered copy that holds only
     * entries with non-empty "text"; passed to TextInputDialog.
     */
    lateinit var mainCategory: JSONArray
    lateinit var sp: SharedPreferences
    lateinit var exitDialog: PrettyDialog
    lateinit var interstitialAd:InterstitialAd

    var currentIndex: Int = 0
    private var toast: Toast? = null
    private var viewCache:HashMap<Int,View>?=null

    /**
     * Looks each id up with findViewById once and reuses the stored View after that. An id that is
     * not found is stored as null, which reads as absent, so it is looked up again on every call.
     * The cast to T is unchecked, so a wrong type parameter fails only where the result is used.
     */
    fun <T:View> findCachedView(id:Int):T{
        if (viewCache==null){
            viewCache= HashMap()
        }
        if (viewCache!!.get(id)==null){
            viewCache!!.put(id,findViewById<View>(id))

        }
        return viewCache?.get(id) as T


    }
    /**
     * Back never closes the screen directly; leaving only happens through the exit dialog's "Yes"
     * button.
     */
    override fun onBackPressed() {
           exitDialog.show()
    }

    /**
     * Drawable ids shown in the sticker grid, in grid order; the array is handed to ShapeAdapter
     * as is.
     */
    private val stickerDrawables = intArrayOf(
            R.drawable.sms30,
            R.drawable.sms33,
            R.drawable.sms35,
            R.drawable.sms36,
            R.drawable.sms37,
            R.drawable.sms42,
            R.drawable.sms43,
            R.drawable.sms45,
            R.drawable.sms46,
            R.drawable.sms62,
            R.drawable.sms63,
            R.drawable.sms64,
            R.drawable.sms66,
            R.drawable.sms71,
            R.drawable.sms72,
            R.drawable.sms74,
            R.drawable.sms75,

            R.drawable.sms76,
            R.drawable.sms77,
            R.drawable.sms79,


            R.drawable.sms77, R.drawable.sms79,
            R.drawable.sms80,
            R.drawable.sms81,
            R.drawable.sms90,
            R.drawable.sms91,
            R.drawable.sms92,
            R.drawable.sms93,


            R.drawable.sms94, R.drawable.sms95,
            R.drawable.sms114,
            R.drawable.sms119,


            R.drawable.sms124, R.drawable.sms124

    )

    private val delayMillis = 3500L


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_text)
        toast = Toast.makeText(applicationContext, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT)

        interstitialAd= InterstitialAd(this)
        var adRequest = AdRequest.Builder().build()
        interstitialAd.setAdUnitId(getString(R.string.interstial_ads))
        interstitialAd.loadAd(adRequest)

        // Resets the shared list on every creation, so tracking starts empty and lines up with the
        // new, empty StickerView.
        Constant.stickers = ArrayList()

        // A four-column grid; the two lists below are single horizontal rows.
        findCachedView<RecyclerView>(ViewIds.Rvstickerlist).layoutManager=GridLayoutManager(this,4)
        findCachedView<RecyclerView>(ViewIds.Rvstickerlist).setHasFixedSize(true)
        findCachedView<RecyclerView>(ViewIds.Rvstickerlist).adapter=ShapeAdapter(this,stickerDrawables)

        findCachedView<RecyclerView>(ViewIds.Rvcolorlist).layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findCachedView<RecyclerView>(ViewIds.Rvcolorlist).setHasFixedSize(true)
        findCachedView<RecyclerView>(ViewIds.Rvcolorlist).adapter=ColorPickerAdapter(this, Constant.colors)
        findCachedView<RecyclerView>(ViewIds.Rvlayerlist).layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findCachedView<RecyclerView>(ViewIds.Rvlayerlist).setHasFixedSize(true)
        findCachedView<RecyclerView>(ViewIds.Rvlayerlist).adapter=TextColorAdapter(this, Constant.textColors)


        // Requires the "list" preference to already hold a JSON object with a "Sheet1" array; the
        // fallback string "null" does not parse as a JSON object, so JSONObject throws.
        sp = getSharedPreferences("list", Context.MODE_PRIVATE)
        var s = sp.getString("list", "null")
        val listJson = JSONObject(s)
        mainCategory = listJson.getJSONArray("Sheet1")
        var categories = JSONArray()
        // Copies only entries whose "text" is not empty, e.g. [{"text":"a"},{"text":""}] becomes
        // [{"text":"a"}]. getString throws if an entry has no "text" key.
        for (i in 0..mainCategory.length() - 1) {
            if (mainCategory.getJSONObject(i).getString("text") != "") {
                categories.put(mainCategory.getJSONObject(i))
            }
        }
        mainCategory = categories

        var displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        var heightPixels = displayMetrics.heightPixels
        var widthpixels = displayMetrics.widthPixels
        var bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Constant.imageUri)
        findCachedView<ImageView>(ViewIds.post_image_view).setImageBitmap(bitmap)
        // Scales the image height to the screen width while keeping the bitmap's aspect ratio,
        // using integer division: a 1080 px wide screen and a 2000x1500 bitmap give 1080*1500/2000
        // = 810.
        var y = (widthpixels * (bitmap.getHeight())) / (bitmap.getWidth())
        findCachedView<ImageView>(ViewIds.post_image_view).getLayoutParams().height = y
        Log.e("state", findCachedView<ImageView>(ViewIds.post_image_view).getLayoutParams().height.toString())
        Log.e("state", y.toString())

        // Each icon gets its own position value from 0 to 3, so two scale icons can sit in
        // different places.
        val deleteIcon = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0)
        deleteIcon.setIconEvent(DeleteIconEvent())
        val zoomIcon = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3)
        zoomIcon.setIconEvent(ZoomIconEvent())
        val flipIcon = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1)
        flipIcon.setIconEvent(FlipHorizontallyEvent())
        stickerView = findViewById(R.id.sticker_view)
        var left=BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 2)
        left.setIconEvent(ZoomIconEvent())
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon,left))
        stickerView.setLocked(false)
        // Passes true to setConstrained, applied together with the four icons above before any
        // sticker is added.
        stickerView.setConstrained(true)
        // Each of the three panel buttons follows the same pattern: it slides down the other two
        // panels if they are showing, then shows its own panel if it is GONE and hides it
        // otherwise.
        findCachedView<LinearLayout>(ViewIds.llsticker).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {


                if (findCachedView<View>(ViewIds.Rvcolorlist).visibility == View.VISIBLE) {
                    slideDown(findCachedView(ViewIds.Rvcolorlist))
                }

                if (findCachedView<View>(ViewIds.Rvlayerlist).visibility == View.VISIBLE) {
                    slideDown(findCachedView(ViewIds.Rvlayerlist))
                }
                if (findCachedView<View>(ViewIds.Rvstickerlist).visibility == View.GONE) {
                    slideUp(findCachedView(ViewIds.Rvstickerlist))
                } else {
                    slideDown(findCachedView(ViewIds.Rvstickerlist))
                }
            }
        })

        stickerView.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerFlipped(currentSticker: Sticker) {

            }

            override fun onStickerDeleted(sticker: Sticker) {


                // Keeps Constant.stickers matching the view; a stale entry would shift the indexes
                // used by the font dialog.
                Constant.stickers.remove(sticker)
            }

            override fun onStickerDoubleTapped(sticker: Sticker) {


                // Opens FontEditDialog with the view's index into Constant.stickers, so the dialog
                // can change the sticker that is currently selected.
                if (!stickerView.isLocked) {
                    if (stickerView.currentIndex != -1) {
                        // Only opens the font dialog when an index is set and its text is not exactly
                        // one space. The same check runs for the llAddText button.
                        if (Constant.stickers[stickerView.currentIndex].text != " ") {
                            FontEditDialog(this@EditTextActivity, stickerView.currentIndex).show()
                        }

                    }


                }


            }

            override fun onStickerClicked(sticker: Sticker) {}
            override fun onStickerDragFinished(sticker: Sticker) {
            }

            override fun onStickerTouchedDown(sticker: Sticker) {


                // indexOf gives -1 when the touched sticker is not in Constant.stickers.
                currentIndex = Constant.stickers.indexOf(sticker)
            }

            override fun onStickerAdded(sticker: Sticker) {}
            override fun onStickerZoomFinished(sticker: Sticker) {}


        })

        exitDialog = PrettyDialog(this@EditTextActivity)
                .setTitle("Exit")
                .setMessage("Do You Want Exit Without Save")
                .setIcon(R.drawable.logo)
                .addButton(
                        "Yes",
                        R.color.white,
                        R.color.pdlg_color_green
                ) {
                    // finish() runs first and the dialog is dismissed right after, so the window
                    // does not stay attached to a finishing activity.
                    finish()

                    exitDialog.dismiss()
                }
                .addButton(
                        "No",
                        R.color.white,
                        R.color.pdlg_color_blue
                ) {
                    exitDialog.dismiss()
                }

        findCachedView<LinearLayout>(ViewIds.llemoji).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (findCachedView<View>(ViewIds.Rvstickerlist).visibility == View.VISIBLE) {
                    slideDown(findCachedView(ViewIds.Rvstickerlist))
                }

                if (findCachedView<View>(ViewIds.Rvlayerlist).visibility == View.VISIBLE) {
                    slideDown(findCachedView(ViewIds.Rvlayerlist))
                }

                if (findCachedView<RecyclerView>(ViewIds.Rvcolorlist).visibility == View.GONE) {
                    slideUp(findCachedView(ViewIds.Rvcolorlist))
                } else {
                    slideDown(findCachedView(ViewIds.Rvcolorlist))
                }
            }
        })



        findCachedView<LinearLayout>(ViewIds.llstickerlayer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (findCachedView<RecyclerView>(ViewIds.Rvstickerlist).visibility == View.VISIBLE) {
                    slideDown(findCachedView(ViewIds.Rvstickerlist))
                }
                if (findCachedView<View>(ViewIds.Rvcolorlist).visibility == View.VISIBLE) {
                    slideDown(findCachedView(ViewIds.Rvcolorlist))
                }
                if (findCachedView<RecyclerView>(ViewIds.Rvlayerlist).visibility == View.GONE) {
                    slideUp(findCachedView(ViewIds.Rvlayerlist))
                } else {
                    slideDown(findCachedView(ViewIds.Rvlayerlist))
                }
            }

        })
        findCachedView<LinearLayout>(ViewIds.lltexteditor).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clears the shared text before the dialog opens, so a value left from an earlier
                // session cannot add a sticker when the dialog is just dismissed.
                Constant.text = ""
                val d: TextInputDialog = TextInputDialog(this@EditTextActivity, mainCategory)
                d.show()


                // The listener is set after show(); the dialog writes its choice to Constant.text,
                // and this callback reads it once the dialog closes.
                d.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface?) {


                        // An empty result means nothing was picked, so a toast is shown instead of
                        // a sticker.
                        if (Constant.text != "") {


                            val textSticker = TextSticker(this@EditTextActivity)
                            textSticker.setText(Constant.text)
                            // The text is resized before the sticker is added; the background
                            // color is set only after addSticker.
                            textSticker.resizeText()
                            textSticker.setTextColor(resources.getColor(R.color.white))
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                            stickerView.addSticker(textSticker)
                            textSticker.setBackgroundColor("#90000000")

                            // Added after the view gets the sticker, so the list index matches the
                            // view's order.
                            Constant.stickers.add(textSticker)
                            Constant.text = ""

                        }
                        else{
                            this@EditTextActivity.toast("Select Status To add")

                        }
                    }

                })


            }
        })


        findCachedView<ImageView>(ViewIds.Imgback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               exitDialog.show()
            }
        })
       findCachedView<ImageView>(ViewIds.imgdone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Saves under a "text on photo" folder in external storage root, creating the
                // folder only when it is absent.
                var dir = Environment.getExternalStorageDirectory().toString()
                val myDir = File("$dir/text on photo")
                if (!myDir.exists()) {
                    myDir.mkdir()
                }


                // Uses the current time in milliseconds as the file name prefix, giving names like
                // <millis>share_image.png, so each save gets a new file.
                var file = System.currentTimeMillis()
                var imagePath = File(myDir, file.toString() + "share_image.png")
                stickerView.save(imagePath)
                // The saved file's absolute path goes to DpImageShare under the "file" extra; the
                // ad is shown and this screen finishes right after the new activity starts.
                var intent: Intent = Intent(this@EditTextActivity, DpImageShare::class.java)
                intent.putExtra("file", imagePath.absolutePath)
                startActivity(intent)
                interstitialAd.show()
                finish()


            }
        })

        findCachedView<LinearLayout>(ViewIds.llAddText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (!stickerView.isLocked) {

                    // Same guard as the double-tap handler: unlocked view, a selected sticker, and
                    // text that is not a single space.
                    if (stickerView.currentIndex != -1) {
                        if (Constant.stickers[stickerView.currentIndex].text != " ") {
                            FontEditDialog(this@EditTextActivity, stickerView.currentIndex).show()
                        }

                    }


                }


            }
        })


    }

    /**
     * Hides the view only when the slide-out animation ends, so the panel stays visible while it
     * moves.
     */
    private class SlideAnimationListener(var view: View) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            view.setVisibility(View.GONE)
        }

        override fun onAnimationRepeat(animation: Animation) {


        }

        override fun onAnimationStart(animation: Animation) {

        }

    }

    /**
     * The listener is attached just after startAnimation; the animation only starts on the next
     * frame, so the end callback still arrives and sets the view GONE.
     */
    fun slideDown(view: View) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_down)
        view.startAnimation(animation)
        animation.setAnimationListener(SlideAnimationListener(view))

    }


    /**
     * Makes the view visible before animating; an animation on a GONE view would not be drawn.
     */
    @SuppressLint("WrongConstant")
    fun slideUp(view: View) {
        view.setVisibility(View.VISIBLE)
        val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        view.startAnimation(animation)


    }


}
