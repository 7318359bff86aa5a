package com.fensanor.launcher.launcherOS.custom

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A settings-hub row: the program's own view inflates its layout by the number in the code (2131558491). */
@RunWith(RobolectricTestRunner::class)
class ViewMainSettingTest {

    @Test
    fun rowInflatesItsLayoutByNumberAndShowsItsAttributes() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.settingLabel, "Wallpaper")
            .addAttribute(R.attr.settingIsExpandable, "true")
            .build()
        val row = ViewMainSetting(context, attrs)

        assertEquals("Wallpaper", row.findViewById<TextView>(2131362521).text.toString())
        // an expandable row shows its arrow instead of the mode text
        assertEquals(View.VISIBLE, row.findViewById<View>(2131362605).visibility)
        assertEquals(View.GONE, row.findViewById<View>(2131362520).visibility)
        row.setTextMode("On")
        assertEquals("On", row.findViewById<TextView>(2131362520).text.toString())
    }
}
