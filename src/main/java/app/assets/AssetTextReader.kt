package app.assets

/**
 * Values shared by every LayoutTest (the test panel): three flags its buttons toggle and three
 * levels ColorAdjustClickListener steps by 0.01. Kept static, so all instances see the same
 * values.
 */
object AssetTextReader {
    @JvmField
    var testValue = false

    @JvmField
    var test1Value = false

    @JvmField
    var test2Value = false

    @JvmField
    var firstLevel = 0f

    @JvmField
    var secondLevel = 0f

    @JvmField
    var thirdLevel = 0f
}
