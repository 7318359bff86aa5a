/*
 * Computes and holds the home screen's geometry as shared mutable state: cell size, gaps, margins,
 * icon size, widget rectangles, the fitted outline paths and the shine and weather gradients drawn
 * inside them. initialize must run first; it reads saved settings, measures the display, derives
 * every size from the shorter screen side, then calls layoutRects. layoutRects sizes the rects
 * from cellSize and cellGap, fits one path into each rect and rebuilds the gradients.
 * updateWeatherGradients reads those rects, so it has to run after them, which is why layoutRects
 * calls it again at its end.
 */
package app.drag

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.view.WindowManager
import app.util2.LauncherUtils
import com.google.android.gms.internal.measurement.B1_2
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.item.ItemSetting
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel
import iconpack.IconPackManager
import gradients.ShineGradientSetter
import graphics.BiometricAuthCallback
import colors.AssetTextReader
import callbacks.SuspendFunction

object HomeLayout {
    /**
     * Kept at 256 until initialize replaces it with a value scaled from the shorter screen side.
     */
    var iconSizePx: Int = 256

    /**
     * The smaller of the display width and height, so the layout does not change between portrait
     * and landscape.
     */
    var screenMinSize: Float = 0f
    var screenHeight: Float = 0f
    var statusBarHeight: Float = 0f
    var sideMargin: Float = 0f
    var cellSize: Float = 0f
    var cellGap: Float = 0f
    var topPadding: Float = 0f
    var contentTop: Float = 0f
    var labelHeight: Float = 0f
    var bottomBarHeight: Float = 0f

    var stepX: Float = 0f
    var stepY: Float = 0f

    var marginSmall: Float = 0f
    var marginLarge: Float = 0f
    var labelSize: Float = 0f
    var bottomInset: Int = 0
    val screenWidth: Float get() = screenMinSize
    val marginSide: Float get() = sideMargin
    val marginTop: Float get() = contentTop
    val iconRect: RectF get() = mainRect

    val mainRect = RectF()
    val outlineRect = RectF()
    val leftRect = RectF()
    val midRect = RectF()
    val rightRect = RectF()
    val farRightRect = RectF()
    val topLeftRect = RectF()
    val topRightRect = RectF()

    /**
     * Parsed in a 64-unit space and resized in place by initialize to iconSizePx square.
     */
    val iconShape: Path = Path(BiometricAuthCallback.parsePath(
        "M60.05 3.99C56.75 0.7 52.18 0 45.73 0h-27.7C11.87 0 7.26 0.72 3.99 4.01 0.68 7.3 0 11.84 0 18.04v27.7c0 6.45 0.68 11 3.95 14.26 3.3 3.29 7.87 4 14.3 4h27.48c6.45 0 11.04-0.71 14.32-4C63.32 56.72 64 52.19 64 45.73V18.24C64 11.8 63.32 7.26 60.05 4Z"
    ))
    /**
     * Resized in place by initialize to a square 510/1284 of the shorter screen side.
     */
    val squircleShape: Path = Path(BiometricAuthCallback.parsePath(
        "M61.48 2.57c-2.1-2.09-5.01-2.54-9.12-2.54L11.49 0C7.56 0 4.62 0.46 2.53 2.56 0.43 4.64 0 7.54 0 11.49v40.84c0 4.11 0.43 7.02 2.52 9.09 2.1 2.1 5.02 2.55 9.1 2.55L52.36 64c4.1 0 7.03-0.45 9.12-2.55 2.09-2.09 2.52-4.98 2.52-9.09v-40.7c0-4.12-0.43-7-2.52-9.09Z"
    ))

    val outlinePath: Path = Path()
    val mainPath: Path = Path()
    val leftPath: Path = Path()
    val midPath: Path = Path()
    val rightPath: Path = Path()
    val farRightPath: Path = Path()

    val iconPackManager: IconPackManager = IconPackManager()
    val setting: ItemSetting = ItemSetting()

    var weatherMainGradient: LinearGradient? = null
    var gradientL: LinearGradient? = null
    var gradientM: LinearGradient? = null
    var gradientN: LinearGradient? = null
    var defaultFillGradient: LinearGradient? = null
    var defaultStrokeGradient: LinearGradient? = null
    var fillGradient2: LinearGradient? = null
    var strokeGradient2: LinearGradient? = null
    var fillGradient4: LinearGradient? = null
    var strokeGradient4: LinearGradient? = null
    var fillGradient8: LinearGradient? = null
    var strokeGradient8: LinearGradient? = null
    var fillGradient16: LinearGradient? = null
    var strokeGradient16: LinearGradient? = null
    var gradientT: LinearGradient? = null
    var gradientS: LinearGradient? = null

    val weatherSetting: ItemSettingWeather = ItemSettingWeather()
    var currentWeather: WeatherModel? = null

    /**
     * Example: locX 1, locY 2, cellSize 100, cellGap 10, sideMargin 20, contentTop 50 gives x 120
     * and y 50 + 200 + 10 = 260. An item with locX -1 gets the origin.
     */
    fun getIconPosition(item: ItemHome): FloatArray {
        if (item.locX == -1) {
            return floatArrayOf(0f, 0f)
        }

        val x = (item.locX * cellSize) + sideMargin
        val y = contentTop + (item.locY * cellSize) + ((item.locY - 1) * cellGap)

        return floatArrayOf(x, y)
    }

    fun initialize(context: Context) {
        // An empty string is passed as the pack name when no "iconPack" preference is stored.
        val packName = LauncherUtils.createContextHelper(context).prefs.getString("iconPack", "")
        iconPackManager.prepare(context)
        iconPackManager.loadIconPack(context.packageManager, packName)
        val savedSetting = LauncherUtils.createContextHelper(context).loadSetting()
        setting.copyFrom(savedSetting)
        // The value read here is copied into weatherSetting, and a second read supplies the first
        // weather model, which is stored in currentWeather.
        val savedWeather = B1_2.s(context).f()
        weatherSetting.apply(savedWeather)
        val weatherModel = B1_2.s(context).e()
        updateWeatherGradients(weatherModel)

        val displayMetrics = context.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        screenMinSize = if (widthPixels > heightPixels) heightPixels.toFloat() else widthPixels.toFloat()

        // Starts from the display-metrics height. The window-metrics height stays 0 below API 30,
        // so it can never win the maximum there.
        var maxHeight = context.resources.displayMetrics.heightPixels
        var currentMetricsHeight = 0

        if (Build.VERSION.SDK_INT >= 30) {
            val windowManager = context.getSystemService(WindowManager::class.java)
            currentMetricsHeight = windowManager.currentWindowMetrics.bounds.height()
        }

        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val heightsToEvaluate = intArrayOf(
            currentMetricsHeight,
            Point().apply { display.getSize(this) }.y,
            Point().apply { display.getRealSize(this) }.y
        )

        // Use the largest of the reported screen heights
        for (heightValue in heightsToEvaluate) {
            maxHeight = maxOf(maxHeight, heightValue)
        }
        screenHeight = maxHeight.toFloat()

        statusBarHeight = LauncherUtils.createContextHelper(context).prefs
            .getInt("heightStatusBar", 0).toFloat()
        // Example: a shorter side of 1080 gives 1080 × 228 / 1284 = 191.77, truncated to 191.
        iconSizePx = ((screenMinSize * 228f) / 1284f).toInt()

        // A stored status bar height of 0 is read as unset and replaced by the dimension resource.
        if (statusBarHeight == 0f) {
            statusBarHeight = context.resources.getDimension(R.dimen.status_bar_height)
        }

        // With a shorter side of 1080 this is 247.29, so four cells take 989.16 and leave 45.42 on
        // each side for sideMargin.
        cellSize = (screenMinSize * 49f) / 214f
        topPadding = (screenMinSize * 42f) / 1284f
        contentTop = statusBarHeight + context.resources.getDimension(R.dimen.home_page_padding)

        val targetGap = (screenMinSize * 24f) / 1284f
        val reservedTop = (screenMinSize * 518f) / 1284f
        // Example with shorter side 1080, screen height 2400 and contentTop 100: 2400 - (35.33 +
        // 435.70) - 100 = 1828.97; minus six cells (1483.74) and divided by 5 gives 69.05.
        val freeSpace = screenHeight - (topPadding + reservedTop) - contentTop
        val preciseGap = (freeSpace - (6 * cellSize)) / 5

        // When the space allows more than the target, the gap is capped at the target and the
        // taller label is used; otherwise the gap shrinks, never below 0, and the label drops to
        // 45/1284. In the example 69.05 exceeds 20.19, so cellGap is 20.19.
        if (preciseGap > targetGap) {
            cellGap = targetGap
            labelHeight = (screenMinSize * 76f) / 1284f
        } else {
            cellGap = if (preciseGap > 0f) preciseGap else 0f
            labelHeight = (screenMinSize * 45f) / 1284f
        }

        bottomBarHeight = (screenMinSize * 90f) / 1284f
        // stepX spans two cells plus one gap; stepY spans four cells plus three gaps.
        stepX = cellSize * 2f + cellGap
        stepY = (cellSize * 4) + (cellGap * 3)
        sideMargin = (screenMinSize - (cellSize * 4)) / 2f
        marginSmall = (screenMinSize * 16f) / 1284f
        marginLarge = (screenMinSize * 19f) / 1284f

        val squircleSize = (screenMinSize * 510f) / 1284f
        // Paths are transformed in place relative to their current bounds, so they are fitted here
        // before layoutRects runs.
        fitPathToRect(squircleShape, RectF(0f, 0f, squircleSize, squircleSize))
        createShineGradients(RectF(0f, 0f, squircleSize, squircleSize), ShineGradientSetter(4))

        val iconSizeF = iconSizePx.toFloat()
        fitPathToRect(iconShape, RectF(0f, 0f, iconSizeF, iconSizeF))

        layoutRects()
    }

    /**
     * Builds two diagonal white shine gradients of different opacity across bounds and hands both
     * to callback. The colours are spread evenly because no positions are given, and CLAMP holds
     * the end colours beyond the line.
     */
    fun createShineGradients(bounds: RectF, callback: SuspendFunction) {
        val shineFirst = intArrayOf(
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#20FFFFFF"),
            Color.parseColor("#22FFFFFF")
        )
        val shineSecond = intArrayOf(
            Color.parseColor("#36FFFFFF"),
            Color.parseColor("#20FFFFFF"),
            Color.parseColor("#30FFFFFF")
        )
        callback.invoke(
            LinearGradient(
                bounds.width() * 2.3f / 10f, 0f,
                bounds.width() * 7.3f / 10f, bounds.height(),
                shineFirst, null, Shader.TileMode.CLAMP
            ),
            LinearGradient(
                bounds.width() * 5f / 10f, 0f,
                bounds.width() * 2.3f / 10f, bounds.height(),
                shineSecond, null, Shader.TileMode.CLAMP
            )
        )
    }

    // Scales the path uniformly to fit inside r and centers it there
    fun fitPathToRect(path: Path, r: RectF) {
        val pathBounds = RectF()
        path.computeBounds(pathBounds, true)
        val scaleX = r.width() / pathBounds.width()
        val scaleY = r.height() / pathBounds.height()
        // The smaller ratio keeps the whole path inside r. Example: 64×64 bounds into a 256×128
        // rect give scale 2 and a 128×128 result.
        val scale = if (scaleX > scaleY) scaleY else scaleX
        val scaledWidth = pathBounds.width() * scale
        val scaledHeight = pathBounds.height() * scale

        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // The path is centred in r. In the example, x = 128 - 64 = 64 and y = r.top + 0.
        matrix.postTranslate(r.centerX() - (scaledWidth / 2f), r.top + ((r.height() - scaledHeight) / 2f))
        path.transform(matrix)
    }

    /**
     * Sizes every widget rect from cellSize and cellGap, so it has to run after initialize sets
     * them. The constants are fractions of a 294-unit cell.
     */
    fun layoutRects() {
        labelSize = 23 * cellSize / 294f
        val topSpacing = cellSize * 30 / 294f

        // Example with cellSize 294: the big variant gives mainRect 33..261 by 30..258, height
        // 228; the small one gives 51..243 by 30..222, height 192.
        if (setting.isBig) {
            mainRect.set(cellSize * 33 / 294f, topSpacing, cellSize * 261 / 294f, ((cellSize * 258) / 294f))
            topLeftRect.set(cellSize * 3 / 294f, 0f, cellSize * 75 / 294f, (cellSize * 72) / 294f)
            topRightRect.set(cellSize * 219 / 294f, 0f, cellSize * 291 / 294f, (cellSize * 72) / 294f)
        } else {
            mainRect.set(cellSize * 51 / 294f, topSpacing, cellSize * 243 / 294f, ((cellSize * 222) / 294f))
            topLeftRect.set(cellSize * 21 / 294f, 0f, cellSize * 93 / 294f, (cellSize * 72) / 294f)
            topRightRect.set(cellSize * 201 / 294f, 0f, cellSize * 273 / 294f, (cellSize * 72) / 294f)
        }

        // A widget that spans more rows adds one cell plus one gap per extra row, so
        // farRightRect's height grows by three of these steps.
        val visualGap = cellSize + cellGap
        val singleWidth = mainRect.height() + visualGap
        val fullHeight = mainRect.height() + (visualGap * 3)
        
        leftRect.set(mainRect.left, topSpacing, (cellSize * 2) - mainRect.left, mainRect.height() + topSpacing)
        midRect.set((cellSize * 2 - singleWidth) / 2f, topSpacing, (cellSize * 2 + singleWidth) / 2f, singleWidth + topSpacing)
        rightRect.set(mainRect.left, topSpacing, (cellSize * 4) - mainRect.left, singleWidth + topSpacing)
        farRightRect.set(mainRect.left, topSpacing, (cellSize * 4) - mainRect.left, fullHeight + topSpacing)

        // With a shorter side of 1080 the outline extends 7.55 pixels beyond mainRect on every
        // side.
        val strokeOffset = screenMinSize / 143f
        outlineRect.set(mainRect.left - strokeOffset, mainRect.top - strokeOffset, mainRect.right + strokeOffset, mainRect.bottom + strokeOffset)

        // The paths are reset before re-adding shapes so repeated calls do not stack copies.
        outlinePath.reset()
        mainPath.reset()
        leftPath.reset()
        midPath.reset()
        rightPath.reset()
        farRightPath.reset()

        outlinePath.addPath(BiometricAuthCallback.parsePath("M60.05 3.99C56.75 0.7 52.18 0 45.73 0h-27.7C11.87 0 7.26 0.72 3.99 4.01 0.68 7.3 0 11.84 0 18.04v27.7c0 6.45 0.68 11 3.95 14.26 3.3 3.29 7.87 4 14.3 4h27.48c6.45 0 11.04-0.71 14.32-4C63.32 56.72 64 52.19 64 45.73V18.24C64 11.8 63.32 7.26 60.05 4Z"))
        mainPath.addPath(BiometricAuthCallback.parsePath("M60.05 3.99C56.75 0.7 52.18 0 45.73 0h-27.7C11.87 0 7.26 0.72 3.99 4.01 0.68 7.3 0 11.84 0 18.04v27.7c0 6.45 0.68 11 3.95 14.26 3.3 3.29 7.87 4 14.3 4h27.48c6.45 0 11.04-0.71 14.32-4C63.32 56.72 64 52.19 64 45.73V18.24C64 11.8 63.32 7.26 60.05 4Z"))
        leftPath.addPath(BiometricAuthCallback.parsePath("M135.6 3.43C132.79 0.6 128.86 0 123.34 0H15.48C10.18 0 6.22 0.62 3.4 3.45 0.6 6.26 0 10.17 0 15.5v23.8c0 5.55 0.58 9.46 3.4 12.26C6.21 54.4 10.14 55 15.64 55h107.68c5.52 0 9.46-0.61 12.28-3.44 2.81-2.81 3.39-6.71 3.39-12.26V15.68c0-5.550.58-9.44-3.4-12.25Z".replace("5.550.58", "5.55-0.58")))
        midPath.addPath(BiometricAuthCallback.parsePath("M117.24 4.8c-3.97-3.94-9.47-4.8-17.22-4.8H21.7C14.27 0 8.73 0.87 4.78 4.83 0.83 8.77 0 14.24 0 21.7v78.3c0 7.77 0.81 13.26 4.76 17.18 3.97 3.95 9.47 4.81 17.2 4.81h78.06c7.75 0 13.28-0.86 17.22-4.81 3.95-3.95 4.76-9.4 4.76-17.17V21.95c0-7.76-0.81-13.22-4.76-17.15Z"))
        rightPath.addPath(BiometricAuthCallback.parsePath("M75.66 1.36C74.54 0.24 73 0 70.81 0H6.11C4 0 2.46 0.25 1.35 1.37 0.23 2.49 0 4.04 0 6.16v24.6c0 2.2 0.23 3.76 1.34 4.87C2.46 36.76 4 37 6.18 37H70.8c2.19 0 3.74-0.24 4.85-1.37 1.11-1.12 1.34-2.66 1.34-4.87V6.23c0-2.2-0.23-3.75-1.34-4.87Z"))
        farRightPath.addPath(BiometricAuthCallback.parsePath("M124.73 2.29C122.83 0.4 120.2 0 116.5 0H10.36c-3.55 0-6.2 0.42-8.08 2.3C0.4 4.2 0 6.8 0 10.37v112.16c0 3.7 0.39 6.32 2.27 8.19 1.9 1.88 4.52 2.29 8.21 2.29H116.5c3.7 0 6.34-0.41 8.23-2.3 1.88-1.88 2.27-4.48 2.27-8.19V10.47c0-3.7-0.39-6.3-2.27-8.18Z"))

        // Each shape is scaled to its own rect's smaller dimension and centred there, so it keeps
        // its proportions.
        fitPathToRect(mainPath, mainRect)
        fitPathToRect(outlinePath, outlineRect)
        fitPathToRect(leftPath, leftRect)
        fitPathToRect(midPath, midRect)
        fitPathToRect(rightPath, rightRect)
        fitPathToRect(farRightPath, farRightRect)

        createShineGradients(mainRect, ShineGradientSetter(5))
        createShineGradients(leftRect, ShineGradientSetter(6))
        createShineGradients(midRect, ShineGradientSetter(7))
        createShineGradients(rightRect, ShineGradientSetter(8))
        createShineGradients(farRightRect, ShineGradientSetter(9))
        // The weather gradients take their heights from the same rects.
        updateWeatherGradients(currentWeather)
    }

    fun updateWeatherGradients(model: WeatherModel?) {
        // A null model leaves currentWeather and the existing gradients unchanged, which lets
        // layoutRects pass a null currentWeather without effect.
        if (model == null) return

        currentWeather = model

        // A missing condition code or time falls back to 0 before the colours are looked up.
        val conditionCode = model.current?.condition?.code ?: 0
        val timestamp = model.current?.time ?: 0
        val colors = AssetTextReader.colorsFor(conditionCode, timestamp)
        val gradientHeight = Shader.TileMode.CLAMP

        // Each gradient runs from the rect's bottom up to its top, so the first colour sits at the
        // bottom. Sizes come from the rects as they are at call time, so layoutRects rebuilds
        // them after the rects change.
        weatherMainGradient = LinearGradient(0f, mainRect.height(), 0f, 0f, colors, null, gradientHeight)
        gradientL = LinearGradient(0f, midRect.height(), 0f, 0f, colors, null, gradientHeight)
        gradientM = LinearGradient(0f, rightRect.height(), 0f, 0f, colors, null, gradientHeight)
        gradientN = LinearGradient(0f, farRightRect.height(), 0f, 0f, colors, null, gradientHeight)
    }
}
