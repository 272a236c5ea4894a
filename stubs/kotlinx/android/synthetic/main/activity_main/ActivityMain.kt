/*
 * Stand-in for the Kotlin Android Extensions view properties of activity_main, whose compiler
 * plugin no longer exists for Kotlin 2: each finds its view by id.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.Button
import com.ab.textphoto.R
import com.google.android.gms.ads.AdView

val Activity.adView: AdView get() = findViewById(R.id.adView)
val Activity.btnStart: Button get() = findViewById(R.id.btnStart)
val Activity.select_images: Button get() = findViewById(R.id.select_images)
val Activity.savebutton: Button get() = findViewById(R.id.savebutton)
