// Stand-in for com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate of the akexorcist
// Localization library (not served by any registry). The launcher's application only creates it.
package com.akexorcist.localizationactivity.core

class LocalizationApplicationDelegate
