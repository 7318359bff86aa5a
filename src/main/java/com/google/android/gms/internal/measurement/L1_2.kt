package com.google.android.gms.internal.measurement

import android.os.Bundle
import app.onboarding.OnboardingPageFragment
import kotlin.math.roundToInt

/**
 * Small helpers of the launcher: lazy values, rounding and the onboarding pages.
 */
object L1_2 {
    /** A value made on first use, once, thread-safe. */
    @JvmStatic
    fun <T> f(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** The onboarding page at position (0 … 3). */
    @JvmStatic
    fun g(position: Int): OnboardingPageFragment = OnboardingPageFragment().apply {
        arguments = Bundle().apply { putInt("POS", position) }
    }

    /** The nearest whole number, e.g. 4.6 gives 5. */
    @JvmStatic
    fun j(value: Double): Int = value.roundToInt()
}
