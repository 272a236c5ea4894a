/*
 * Shows the splash screen for one second, then checks the network and fetches the category list.
 * With no connection, only a message is shown and the app stays on this screen. With a connection,
 * a Volley request loads the JSON, stores its text in the "list" preferences and opens
 * MainActivity.
 */
package evtalio.textphoto

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import com.ab.textphoto.R
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.jetbrains.anko.toast
import org.json.JSONException
import org.json.JSONObject

class Splash : AppCompatActivity() {
    /**
     * Delay in milliseconds before the network check runs.
     */
    private val splashDelay = 1000
    lateinit var adsPrefs:SharedPreferences
    lateinit var categorylist:SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        adsPrefs = getSharedPreferences("ads", Context.MODE_PRIVATE)
        // The fetched JSON text is written to this store under the key "list".
        categorylist = getSharedPreferences("list", Context.MODE_PRIVATE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The handler is created on the main thread in onCreate, so the delayed block, its toasts
        // and startActivity all run there.
        Handler().postDelayed({
            val  connectivityManager = this@Splash.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo means there is no default network; that and a network that
            // is neither connected nor connecting both count as offline.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                com.c.a.a.a.c.a(this@Splash).a("Check Your Network Connection").a(2750).c(2)
                        .b(com.c.a.a.a.a.d.a("F44336")).d(4).n()

            }
            else {
                try {
                    val mainurl=StringTable.baseUrl+"YOUR_SHEET_ID"
                    val queue = Volley.newRequestQueue(this@Splash)
                    // Volley delivers the success and error listeners on the main thread.
                    val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, mainurl, null,
                            Response.Listener<JSONObject> { response ->

                                try {
                                    val editor = categorylist.edit()
                                    editor.putString("list", response.toString())
                                    // commit writes synchronously, so the list is stored before
                                    // MainActivity starts, and finish then removes the splash so
                                    // Back does not return to it.
                                    editor.commit()
                                    // Start home activity
                                    startActivity(Intent(this@Splash, MainActivity::class.java).putExtra("update", "0"))
                                    // close splash activity
                                    finish()

                                }  catch (e: JSONException) {
                                    toast("Exception check yout network")
                                }
                                catch (e:NullPointerException){
                                    toast("Exception check yout network")
                                }catch (e: IllegalArgumentException){

                                } catch (e: Exception){

                                }
                            }, Response.ErrorListener { error ->
                        toast("Exception check yout network")
                    }
                    )
                    // Caching is off, so each launch gets the current list from the server.
                    jsonObjectRequest.setShouldCache(false)
                    queue.add(jsonObjectRequest)
                }
                catch (e:NullPointerException){
                    // These catches cover failures while building or queueing the request; failed
                    // responses go to the ErrorListener instead, which shows the same message.
                    toast("Exception check yout network")
                }
                catch (e: IllegalArgumentException){
                    toast("Exception check yout network")
                }catch (e: Exception){
                    toast("Exception check yout network")
                }
            }
        }, splashDelay.toLong())
    }
}
