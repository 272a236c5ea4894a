/*
 * Stand-in for Anko's toast (org.jetbrains.anko), which no registry serves here: written from its
 * callers in this app. From Java: ToastsKt.toast(context, text).
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
