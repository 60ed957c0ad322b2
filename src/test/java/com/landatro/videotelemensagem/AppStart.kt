/*
 * Starts the splash and waits for it to finish, then launches CategoryActivity with the intent the
 * splash started. It waits for the list to fill and every visible image to get a drawable, prints
 * each row's texts and draws the whole window to a bitmap.
 */
package com.landatro.videotelemensagem

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivity
import com.landatro.videotelemensagem.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** The start (mvn -Pstart test): splash, then the category screen, printed and drawn to a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        println("Content server: http://127.0.0.1:${LocalServer.port}/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { splash.isFinishing }
        val intent = shadowOf(splash).nextStartedActivity
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        // Waits for more than one item, since the header row counts as one.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        val decor = activity.window.decorView
        // The window is laid out first so the RecyclerView has child rows to check.
        layOut(decor)
        waitUntil { (0 until list.childCount).all { picturesLoaded(list.getChildAt(it)) } }
        for (i in 0 until list.childCount) printTexts(list.getChildAt(i))
        // 720×1280 px is the configured 360×640 dp at xhdpi's density of 2.
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target").mkdirs()
        // The quality of 100 has no effect on lossless PNG.
        FileOutputStream("target/category-screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/category-screen.png")
    }

    /**
     * Hidden images count as loaded so they don't block the wait; a group needs every descendant
     * loaded.
     */
    private fun picturesLoaded(view: View): Boolean = when (view) {
        is ImageView -> view.visibility != View.VISIBLE || view.drawable != null
        is ViewGroup -> (0 until view.childCount).all { picturesLoaded(view.getChildAt(it)) }
        else -> true
    }

    /**
     * Depth-first, so texts print in view order.
     */
    private fun printTexts(view: View) {
        if (view is TextView) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
