/*
 * Shows one sheet of pictures as a paged two-column grid and hands a chosen picture on for
 * editing. onCreate reads the sheet id from the intent, loads an interstitial ad and calls
 * loadData. loadData fetches the sheet's JSON, stores every row in allPictures in reverse order,
 * and gives the adapter a first page in shownPictures. While hasMore is true, the scroll listener
 * moves further rows from allPictures into shownPictures, with loadedCount marking the next row.
 * saveAndShareImage downloads a picture to a file, publishes its content URI through SharedData
 * and opens EditTextActivity; onActivityResult does the same for a UCrop result.
 */
package evtalio.textphoto

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ab.textphoto.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_new_dp_list.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.toast
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

class NewDpLIst : AppCompatActivity() {

    /**
     * Replaced by a new client on each loadData call.
     */
    private var httpClient: OkHttpClient? = null
    lateinit var data:JSONObject
    /**
     * Holds the rows taken so far from allPictures, in the same order.
     */
    lateinit var shownPictures: JSONArray
    /**
     * Used for both the network-state and the storage permission requests.
     */
    val permissionRequestCode = 1
    /**
     * Every row of the sheet in reverse order, so index 0 is the last row; loadData fills it
     * before any paging reads it.
     */
    lateinit var allPictures: JSONArray
    /**
     * Content URI of the share file; onCreate gives it a default so onActivityResult can read it
     * even if no picture was saved yet.
     */
    lateinit var bmpUri: Uri
    lateinit var mInterstitialAd:InterstitialAd
    /**
     * Cleared once every row of allPictures has been moved into shownPictures; the scroll listener
     * stops paging then.
     */
    var hasMore = true
    private var checkExtra=false
    /**
     * Count of rows already in shownPictures, which is also the index in allPictures of the next
     * row to show.
     */
    var loadedCount = 0

    /**
     * Runs the request asynchronously; OkHttp calls back on a background thread, so every view
     * change and toast goes through runOnUiThread.
     */
    fun loadData(url:String){
        httpClient = OkHttpClient.Builder().build()
        val request = Request.Builder().url(url).build()

        httpClient!!.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseStr = response.body()!!.string()
                    data = JSONObject(responseStr)
                    allPictures= JSONArray()

                    // Walks Sheet1 from its end, so with 25 rows allPictures[0] is row 24 and
                    // allPictures[24] is row 0.
                    for(i in data.getJSONArray("Sheet1").length()-1 downTo 0){
                        allPictures.put(data.getJSONArray("Sheet1").getJSONObject(i))
                    }

                    var i = 0
                    shownPictures= JSONArray()
                    // The first page holds up to 10 rows: with 25 rows the loop copies 10 and
                    // hasMore stays true; with 10 or fewer all are copied and hasMore becomes
                    // false.
                    if(allPictures.length()>10) {
                        while (i < 10) {
                            shownPictures.put(allPictures.getJSONObject(i))
                            i++
                        }
                    }
                    else{
                        while (i < allPictures.length()) {
                            shownPictures.put(allPictures.getJSONObject(i))
                            i++
                        }
                        hasMore=false
                    }
                    runOnUiThread {
                        // i is the number of rows copied, so loadedCount now points at the first
                        // row not yet shown.
                        loadedCount += i
                        loader.visibility = View.GONE

                        // The adapter is given shownPictures itself, so later pages are appended
                        // to this array followed by notifyDataSetChanged.
                        recyclerView.adapter = AdImageAdapter(shownPictures, mInterstitialAd)
                    }
                }
                catch (e: JSONException) {
                    runOnUiThread {
                        toast("Problem ON Server")
                    }
                }
                catch (e:Exception){
                    // Any other failure while reading or parsing the body shows the same message.
                    runOnUiThread {
                        toast("Problem ON Server")
                    }
                }
            }

            // Called when the request could not complete, such as with no connection; nothing is
            // retried.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    toast("fail")
                }
            }
        })
    }

    /**
     * Downloads the picture at url, saves it as share_image.jpg and opens EditTextActivity; every
     * branch of the thread hides the loader again when it ends.
     */
    fun saveAndShareImage(url:String){

       loader.visibility = View.VISIBLE
        lateinit var bitmap:Bitmap

        // The URL download and the file write run on their own thread because network access
        // on the main thread throws; their failures are caught on that thread too.
        Thread({
            try {
                val inputStream = URL(url).openStream()

                // use closes the stream after decoding, also when decoding throws.
                bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                // Nothing is written until the permission is granted; the next tap saves.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            permissionRequestCode)
                    runOnUiThread { loader.visibility = View.GONE }
                    return@Thread
                }
                val root = Environment.getExternalStorageDirectory().toString()
                val myDir = File("$root/text on photo")
                if (!myDir.exists()) {
                    myDir.mkdir()
                }

                // The name is fixed, so each save overwrites the previous picture.
                val fname = "share_image" + ".jpg"
                val file = File(myDir, fname)
                val out = FileOutputStream(file)
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
                // The authority has to match a FileProvider declared by the app, otherwise
                // getUriForFile throws and the generic catch shows the retry toast.
                bmpUri = FileProvider.getUriForFile(
                        this, applicationContext.packageName + ".my.package.name.provider", file)


                // Published in SharedData before the next screen starts, so the value is set when
                // that screen opens.
                SharedData.imageUri =bmpUri

                val intent = Intent(this@NewDpLIst, EditTextActivity::class.java)
                intent.putExtra("url",url)
                startActivity(intent)

                runOnUiThread {

                    loader.visibility = View.GONE
                    // The ad is shown after the editor has already been started.
                    mInterstitialAd.show()
                }
            }
            catch (e: NullPointerException){
                // A NullPointerException anywhere in the steps above is reported as a missing
                // image; any other exception asks the user to retry.
                runOnUiThread { loader.visibility = View.GONE; toast("Image Not Found") }
            }
            catch (e: Exception){
                runOnUiThread { loader.visibility = View.GONE; toast("Try Latter") }
            }
        }).start()

    }

    /**
     * Only UCrop results are handled: the cropped output replaces the shared image URI, and
     * without result data the last known bmpUri is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            UCrop.REQUEST_CROP -> if (resultCode != RESULT_CANCELED) {
                if (data != null) {
                    val resultUri = UCrop.getOutput(data)
                    SharedData.imageUri = resultUri
                } else {
                    SharedData.imageUri =bmpUri
                }
                toast(bmpUri.toString())
                val intent = Intent(this, EditTextActivity::class.java)
                startActivity(intent)

            }
        }
    }

    /**
     * Ends the activity directly instead of running the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_dp_list)

        /**
         * get String Name From intent Extra
         * */

        val sheetId=intent.getStringExtra("keyName")

        // Defaults to false when the caller sends no flag.
        checkExtra=intent.getBooleanExtra("check",false)

        //Ads
        mInterstitialAd= InterstitialAd(this@NewDpLIst)
        // The interstitial is requested here so it may be loaded by the time saveAndShareImage
        // shows it.
        val request = AdRequest.Builder()
                .build()

        mInterstitialAd.adUnitId=getString(R.string.interstial_ads)
        mInterstitialAd.loadAd(request)
        /**
         * loader start
         * */

        loader.visibility = View.VISIBLE

        /**
         * permission for network
         * */
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(android.Manifest.permission.ACCESS_NETWORK_STATE),
                    permissionRequestCode)
        }
        // Two columns, so a full-width item spans 2.
        val layoutManager= GridLayoutManager(this@NewDpLIst,2)
        recyclerView.layoutManager =layoutManager

        // view type 0 takes one column, view type 1 spans the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                when (recyclerView.adapter.getItemViewType(position)) {
                    0 -> return 1
                    1 -> return layoutManager.spanCount
                    else -> return -1
                }
            }
        }

        // The sheet id from the intent goes between StringTable.baseUrl and the Sheet1 name, so id
        // X gives baseUrl + X + "&sheet=Sheet1".
        loadData(StringTable.baseUrl+sheetId+"&sheet=Sheet1")

        /**
         * adding scroll Listener
         * */
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if(hasMore){
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                    // grid set in onCreate.
                    val linearManager=recyclerView!!.layoutManager as LinearLayoutManager

                    // Paging starts only when the last item is visible, so one scroll event adds
                    // at most one page.
                    if (linearManager.findLastVisibleItemPosition() == linearManager.getItemCount() - 1) {
                        loader.visibility = View.VISIBLE
                        // Takes 12 rows when that many remain, otherwise the rest. With 25 rows
                        // and loadedCount 10, the first page adds rows 10..21 and loadedCount
                        // becomes 22; the next adds 22..24, sets loadedCount to 25 and clears
                        // hasMore.
                        if(allPictures.length()>=loadedCount+12){
                            for (j in loadedCount until loadedCount+12)
                            {
                                shownPictures.put(allPictures.getJSONObject(j))
                            }
                            loadedCount+=12
                            // Makes the adapter re-read shownPictures, which now holds the
                            // appended rows.
                            recyclerView.adapter.notifyDataSetChanged()
                            loader.visibility = View.GONE
                        }
                        else{
                            while ( loadedCount < allPictures.length()) {
                                shownPictures.put(allPictures.getJSONObject(loadedCount))
                                loadedCount++
                            }
                            hasMore=false
                            recyclerView.adapter.notifyDataSetChanged()
                            loader.visibility = View.GONE

                        }
                    }
                }
            }
        })

        // Creates the picture folder and points bmpUri at share_image.png in it, so
        // onActivityResult has a value before any save; the file itself is not written here.
        val root = Environment.getExternalStorageDirectory().toString()
        val myDir = File("$root/text on photo")
        if (!myDir.exists()) {
            myDir.mkdir()
        }

        val fname = "share_image" + ".png"
        val file = File(myDir, fname)
        bmpUri = FileProvider.getUriForFile(
                this, applicationContext.packageName + ".my.package.name.provider", file)

    }



}
