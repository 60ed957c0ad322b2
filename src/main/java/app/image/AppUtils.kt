/*
 * Groups stateless helpers for the soft keyboard, store navigation, screen metrics and
 * connectivity. The keyboard helpers post a task on the view with a 100 ms delay instead of acting
 * at once. Both store methods follow one pattern: build a market intent, launch it directly in the
 * Play Store app's activity if that app resolves it, and otherwise open the matching web page in
 * whatever handles it. The deprecation suppression covers defaultDisplay and activeNetworkInfo.
 */
package app.image

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

@Suppress("DEPRECATION")
object AppUtils {

    fun postHideKeyboard(view: View?, clearFocus: Boolean) {
        if (view == null) return
        // A null view is ignored, and clearFocus is carried into the task so focus is dropped only
        // after the keyboard is hidden.
        view.postDelayed(HideKeyboardTask(view, clearFocus), 100)
    }

    fun showKeyboard(caller: View) {
        // Focus is requested at once, so the view already holds focus when the delayed task asks
        // for the soft input.
        caller.requestFocus()
        caller.postDelayed(ShowKeyboardTask(caller), 100)
    }

    fun openPlayStore(context: Context) {
        val marketUri = "market://details?id=" + context.packageName
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));

        var found = false

        for (info in context.packageManager.queryIntentActivities(intent, 0)) {
            // Of all activities that resolve the market intent, only one from the
            // com.android.vending package is used, and the first match ends the loop.
            if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activity = info.activityInfo;

                val componentName = ComponentName(activity.applicationInfo.packageName, activity.name)

                // Setting the component makes the intent explicit, so no chooser appears; NEW_TASK
                // lets a non-activity context start it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP

                intent.component = componentName
                context.startActivity(intent)
                found = true
                break
            }
        }

        if (!found) {
            //Um alternativa para os dispositivos que nao possuem o gp instalado
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            );
            context.startActivity(webIntent)
        }
    }

    fun openDeveloperPage(context: Context) {
        val marketUri = "market://dev?id=" + "Example+Developer"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))

        var found = false

        for (info in context.packageManager.queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activity = info.activityInfo;

                val componentName = ComponentName(activity.applicationInfo.packageName, activity.name)

                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP

                intent.component = componentName
                context.startActivity(intent)
                found = true
                break
            }
        }
        // This is the same fallback as in openPlayStore: when no store activity matched, the
        // developer page opens through any web handler.
        if (!found)
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Developer")
                )
            )
    }

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether that active network is connected.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = manager.activeNetworkInfo
        return ni != null && ni.isConnected
    }
}
