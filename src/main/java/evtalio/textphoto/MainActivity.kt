/*
 * Main screen of the app. It lets the user pick a photo, turns the picked content Uri into a file
 * Uri when it can, and stores the result in SharedData.imageUri before opening EditTextActivity.
 * onCreate asks for storage permission, loads a banner ad and sets up three buttons: the photo
 * picker, NewDpLIst and DownloadImages. onActivityResult handles the picker result (code 22) and
 * the UCrop result. The bmpUri set in the picker branch is the fallback when a crop returns no
 * data. The options menu opens the store page or shares its link.
 */
package evtalio.textphoto

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import com.ab.textphoto.R
import com.google.android.gms.ads.AdRequest
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_main.*
import java.io.File

class MainActivity : AppCompatActivity() {

    /**
     * Set only in the picker branch of onActivityResult. The crop branch reads it when UCrop
     * returns no data.
     */
    lateinit var bmpUri: Uri

    /**
     * Runs two queries. The first reads column 0 of the first row for the picked Uri. The second
     * looks up that image ID in MediaStore and returns its DATA column. A null cursor gives a
     * NullPointerException, which is caught, and the method then returns "".
     */
    fun getRealPathFromUri(activity : Activity, contentUri : Uri): String {
        var path = ""
        try {
            val cursor = activity.contentResolver.query(contentUri, null, null, null, null)
            cursor!!.moveToFirst()

            val documentId = cursor.getString(0)
            // indexOf gives -1 when there is no ":", so idStart becomes 0 and the whole string is
            // kept as the ID.
            val idStart =  documentId.indexOf(":")+1

            // For example, "image:42" has ":" at index 5, so idStart is 6 and imageId is "42".
            val imageId = documentId.substring(idStart)

            cursor.close()

            val cursor2 = activity.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media._ID + " = ? ", arrayOf(imageId) , null
            )
            // The result of moveToFirst is not checked. If no row matches, getString throws
            // CursorIndexOutOfBoundsException, and onActivityResult catches it.
            cursor2!!.moveToFirst()
            path = cursor2.getString(
                cursor2.getColumnIndex(MediaStore.Images.Media.DATA))
            try{
                cursor2.close()
            }catch (n: NullPointerException){

            }

        }catch(e : NullPointerException){

        }

        return path
    }

    fun requestStoragePermission() {
        // Write access is needed for the folder that onActivityResult creates. The request code is
        // 1.
        ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
    }

    fun openImagePicker() {
        val mediaChooser: Intent
        // Try to invoke the intent.
        try {
            mediaChooser = Intent(Intent.ACTION_GET_CONTENT)
            mediaChooser.type = "image/*"

            val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")

            // The chooser lists apps that handle GET_CONTENT and adds the gallery ACTION_PICK
            // intent as an extra choice.
            val chooser = Intent.createChooser(mediaChooser, "Select a photo")
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(gallery))

            // Request code 22 is the case matched in onActivityResult.
            startActivityForResult(chooser, 22) // Start the intent.

        } catch (e: ActivityNotFoundException) {
            // If the intent failed to invoke.
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result except a cancel is processed.
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                22 -> {
                    if (data != null) {
                        // When data is null, the imageUri from an earlier pick stays as it was.
                        SharedData.imageUri = data.data
                    }

                    try {
                        val realPath = SharedData.imageUri?.let { getRealPathFromUri(this@MainActivity, it) } ?: ""
                        if (realPath != "") {
                            SharedData.imageUri = Uri.parse("file://$realPath")
                        }
                    }catch (e: CursorIndexOutOfBoundsException){

                    }


                    // Creates the "text on photo" folder if needed. It builds a FileProvider Uri
                    // for share_image.png but does not write the file here.
                    if(SharedData.imageUri != null){
                        val sdCard = Environment.getExternalStorageDirectory().toString()
                        val dir = File("$sdCard/text on photo")
                        if (!dir.exists())
                            dir.mkdir()
                        val fileName = "share_image.png"

                        val sharefile = File(dir, fileName)

                        // The authority is the package name plus a fixed suffix, so it must match
                        // the provider declared for this app.
                        this.bmpUri = FileProvider.getUriForFile(this@MainActivity, applicationContext.packageName +".my.package.name.provider", sharefile)
                        val intent = Intent(this@MainActivity, EditTextActivity::class.java)
                        // The "url" extra is a single space.
                        intent.putExtra("url", " ")
                        startActivity(intent)
                    }

                }

                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        // Uses the cropped image Uri when there is data, and falls back to bmpUri
                        // otherwise.
                        SharedData.imageUri = UCrop.getOutput(data)
                    } else {
                        SharedData.imageUri = bmpUri
                    }

                    val intent = Intent(this@MainActivity, EditTextActivity::class.java)
                    intent.putExtra("url", " ")

                    startActivity(intent)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        requestStoragePermission()

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        btnStart.setOnClickListener {

            openImagePicker()

        }

        // Stored in SharedData for use by other screens.
        SharedData.display = windowManager.defaultDisplay

        select_images.setOnClickListener {

            val intent = Intent(this@MainActivity, NewDpLIst::class.java)
            // Passes a fixed "keyName" extra to NewDpLIst.
            intent.putExtra("keyName", "PLACEHOLDER_KEY")
            startActivity(intent)
        }

        savebutton.setOnClickListener {
            val intent = Intent(this@MainActivity, DownloadImages::class.java)
            startActivity(intent)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.muni_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        when (item.itemId) {

            R.id.rate -> {
                try {
                    // Tries the market: scheme first. When no app handles it, the catch opens the
                    // web store URL.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
                } catch (anfe: android.content.ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                }

            }

            R.id.share -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                // Shares the store link as plain text through any app that accepts ACTION_SEND.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
                sendIntent.type = "text/*"
                startActivity(sendIntent)
            }

            else -> return super.onOptionsItemSelected(item)
        }

        // Returning true marks the rate and share items as handled. Other items go to the
        // superclass.
        return true
    }
}
