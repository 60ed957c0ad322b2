/*
 * Shows a string resource as a short toast on the given context.
 */
package ui.util

import android.content.Context
import android.support.annotation.StringRes
import android.widget.Toast

object Toasts {

    fun show(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
