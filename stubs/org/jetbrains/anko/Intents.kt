// Stand-in for Anko's startActivity (org.jetbrains.anko), which no registry here serves: starts
// the activity T with the pairs as Intent extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // Only Int and String values pass here; Anko's startActivity also takes Long, Boolean,
        // Serializable, Parcelable and other extra types.
        when (value) {
            is Int -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key: unsupported value $value")
        }
    }
    startActivity(intent)
}
