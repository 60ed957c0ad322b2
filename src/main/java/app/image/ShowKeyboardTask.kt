/*
 * Runnable posted by AppUtils.showKeyboard; it asks the input method manager to show the soft
 * keyboard for the view.
 */
package app.image

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class ShowKeyboardTask(private val view: View) : Runnable {

    override fun run() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
