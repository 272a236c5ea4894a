/*
 * Stand-in for the Kotlin Android Extensions view properties of activity_new_dp_list, whose
 * compiler plugin no longer exists for Kotlin 2: each finds its view by id.
 */
package kotlinx.android.synthetic.main.activity_new_dp_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.ab.textphoto.R
import com.tuyenmonkey.mkloader.MKLoader

val Activity.loader: MKLoader get() = findViewById(R.id.loader)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
