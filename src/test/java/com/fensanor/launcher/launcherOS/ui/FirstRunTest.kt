/*
 * Tests of the first-run chain of activities. Each screen is built from the intent the previous
 * one started, because Robolectric records started activities but does not launch them. The local
 * idle advances the main looper by five seconds, so delayed steps run too. pickLanguage carries
 * the splash and language screens for both tests.
 */
package com.fensanor.launcher.launcherOS.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanor.launcher.launcherOS.MainActivity
import com.fensanor.launcher.launcherOS.ui.onboarding.ObActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The first run: splash → language → onboarding → settings hub, through the program's own screens. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    /**
     * A null intent falls back to an explicit one for cls; splash is started that way.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent?): T {
        val activity = Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()
        idle()
        return activity
    }

    /**
     * idleFor moves the looper's clock 5 s ahead, running every task posted with a delay up to
     * that.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    /**
     * Each call consumes one recorded start, so the next call returns the following one.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    private fun pickLanguage(row: Int): LanguageActivity {
        val splash = start(ActivitySplash::class.java, null)
        val toLanguage = next(splash)
        assertEquals(LanguageActivity::class.java.name, toLanguage.component!!.className)
        val language = start(LanguageActivity::class.java, toLanguage)
        val list = language.findViewById<RecyclerView>(app.R.id.rv_language)
        // getChildAt only reaches rows already laid out, so rows 0 and 3 must be on screen after
        // setup.
        list.getChildAt(row).performClick()
        language.findViewById<View>(app.R.id.im_done).performClick()
        idle()
        return language
    }

    @Test
    fun splashLeadsThroughLanguageAndOnboardingToTheSettingsHub() {
        val language = pickLanguage(0)
        val toOnboarding = next(language)
        assertEquals(ObActivity::class.java.name, toOnboarding.component!!.className)
        val onboarding = start(ObActivity::class.java, toOnboarding)
        // "Next" moves through the four pages, then opens the settings hub
        repeat(3) {
            onboarding.findViewById<View>(app.R.id.prev).performClick()
            idle()
            // peekNextStartedActivity does not consume, so the later next() still sees the start
            // made by the fourth tap.
            assertNull(shadowOf(onboarding).peekNextStartedActivity())
        }
        onboarding.findViewById<View>(app.R.id.prev).performClick()
        idle()
        val toHub = next(onboarding)
        assertEquals(MainActivity::class.java.name, toHub.component!!.className)
        val hub = start(MainActivity::class.java, toHub)
        // its rows are the program's settings rows, inflated by number
        assertEquals(View.VISIBLE, hub.findViewById<View>(2131362521).visibility)
    }

    @Test
    fun pickedLanguageIsStoredAndApplied() {
        val language = pickLanguage(3)
        // The adapter's extra holds the picked code after the click; the cast fails if it is not a
        // String.
        val code = language.adapterLanguage.extra as String
        val prefs = language.getSharedPreferences("pref_language", Context.MODE_PRIVATE)
        assertEquals(code, prefs.getString("key_language", null))
        // the next screen runs in the picked language
        val onboarding = start(ObActivity::class.java, next(language))
        // The locale's language is compared with the stored code, so the code must be a bare
        // language tag such as "fr".
        assertEquals(code, onboarding.resources.configuration.locales[0].language)
    }
}
