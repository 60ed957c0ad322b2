/*
 * Edit text that catches the Back key release before the input method sees it. It hides the
 * keyboard through AppUtils and consumes that event, and all other keys keep the default handling.
 */
package com.landatro.videotelemensagem.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.KeyEvent
import app.image.AppUtils

class CustomEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            AppUtils.postHideKeyboard(this, true)
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
