/*
 * Runnable posted by AppUtils.postHideKeyboard. It asks the input method manager to hide the soft
 * keyboard for the view's window, then clears the view's focus when requested.
 */
package app.image

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class HideKeyboardTask(private val view: View, private val clearFocus: Boolean) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        if (clearFocus) {
            view.clearFocus()
        }
    }

}
