/*
 * Checks CompositeTracker's logging rules through ShadowLog. events() keeps messages that begin
 * with the event name and a space, and a count of 2 per accepted event stands for every tracker
 * getting it.
 */
package app.tracking

import android.content.DialogInterface.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CompositeTrackerRulesTest {

    private val tracker = CompositeTracker(RuntimeEnvironment.getApplication())

    private fun events(name: String) = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("$name ") }

    /** Blank queries record nothing; others reach every tracker as typed. */
    @Test
    fun search() {
        tracker.logSearch("")
        tracker.logSearch("   ")
        // A spaces-only query counts as blank too.
        assertEquals(0, events("search").size)
        tracker.logSearch(" bom dia ")
        assertEquals(2, events("search").size)
        // The logged value keeps its spaces, the trailing one included.
        events("search").forEach { assertTrue(it.contains("= bom dia ")) }
    }

    /** The rate prompt's buttons map to rate, later_rate and not_rate; anything else to an empty label. */
    @Test
    fun ratingAction() {
        mapOf(BUTTON_POSITIVE to "rate", BUTTON_NEUTRAL to "later_rate", BUTTON_NEGATIVE to "not_rate", 7 to "")
                .forEach { (button, label) ->
                    ShadowLog.clear()
                    tracker.logRatingAction(button)
                    assertEquals(2, events("rating").size)
                    // The label is followed by }, so for 7 the message must contain =} with
                    // nothing between.
                    events("rating").forEach { assertTrue(it.contains("=$label}")) }
                }
    }
}
