/*
 * Shows a ProgressDialog without a title and returns it so the caller can dismiss it.
 */
package extensions

import android.app.ProgressDialog
import android.content.Context
import android.support.annotation.StringRes

fun Context.showProgressDialog(@StringRes message: Int): ProgressDialog = ProgressDialog.show(this, null, getString(message))
