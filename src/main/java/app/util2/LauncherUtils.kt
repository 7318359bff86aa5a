/*
 * Gathers stateless helpers for a home-screen launcher: app-icon bitmaps, reflection-driven view
 * attribute setters, byte escaping and ZigZag decoding, file and resource copying,
 * coroutine-context element helpers, and keyboard, toast and broadcast shortcuts. Icon rendering
 * runs from getAppIconBitmap, which picks a Drawable, through toIconBitmap, which reads the shared
 * size, clip shape and theme settings on HomeLayout. setViewProperty converts linear colour floats
 * with clampToByte before calling a setter. Every resource-copy path closes its streams through
 * closeQuietly. The functions keep no state of their own, so they can be called in any order.
 */
package app.util2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.CoroutineContext.Key
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.drag.HomeLayout
import app.settings.SettingsStore
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.datastore.preferences.protobuf.ByteString
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object LauncherUtils {

/**
 * Sends through LocalBroadcastManager, so only receivers registered with that manager in this
 * process get it; the type_setting extra carries settingType unchanged.
 */
fun sendSettingChangeBroadcast(context: Context, settingType: Int) {
  val intent = Intent("com.example.launcher.launcherOS_ACTION_CHANGE_SETTING")
  intent.putExtra("type_setting", settingType)
  LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

// Maps a zero-based index to its one-based type, falling back to the first type.
fun typeFromIndex(index: Int): Int {
  // Scans for the type whose value minus one equals the index: index 2 gives 3, while 6 or -1
  // match nothing and give 1.
  val types = intArrayOf(1, 2, 3, 4, 5, 6)
  for (type in types) {
    if (type - 1 == index) return type
  }
  return 1
}

/**
 * Builds an escaped text form of the bytes: named escapes for the common control and quote
 * characters, three-digit octal for other bytes outside printable ASCII 32..126, and the raw
 * character otherwise.
 */
fun escapeBytes(bytes: ByteString): String {
  val out = StringBuilder(bytes.size())
  for (i in 0 until bytes.size()) {
    val b = bytes.byteAt(i)
    // A negative byte becomes a char above the ASCII range, matches no branch here and falls
    // through to the octal case.
    when (b.toInt().toChar()) {
      '\\' -> out.append("\\\\")
      '\r' -> out.append("\\r")
      '\n' -> out.append("\\n")
      '\'' -> out.append("\\'")
      '"' -> out.append("\\\"")
      '\t' -> out.append("\\t")
      '\u000B' -> out.append("\\v")
      '\u0007' -> out.append("\\a")
      '\b' -> out.append("\\b")
      12.toChar() -> out.append("\\f")
      else -> {
        // Byte is signed, so every byte at or above 0x80 is negative and also lands here.
        if (b < 32 || b > 126) {
          // Octal escape for non-printable bytes
          out.append('\\')
          // The top digit masks with 3 to drop sign-extension bits: byte 0xFF (-1) gives digits 3,
          // 7, 7, written as \377.
          out.append(((b.toInt() ushr 6 and 3) + 48).toChar())
          out.append(((b.toInt() ushr 3 and 7) + 48).toChar())
          out.append(((b.toInt() and 7) + 48).toChar())
        } else {
          out.append(b.toInt().toChar())
        }
      }
    }
  }
  return out.toString()
}

/**
 * Undoes ZigZag encoding, mapping even inputs to non-negative and odd ones to negative values: 4
 * gives 2, 3 gives -2.
 */
fun decodeZigZagInt(n: Int): Int = n.ushr(1) xor -(n and 1)

/**
 * Long form of the same decoding: 5L gives -3L.
 */
fun decodeZigZagLong(n: Long): Long = n.ushr(1) xor -(n and 1L)

/**
 * Compares byteCount bytes from each offset; it does no bounds check, so a range past either array
 * end throws ArrayIndexOutOfBoundsException, and a byteCount of zero returns true.
 */
fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
  var aOffset = aOffset
  var bOffset = bOffset
  for (i in 0 until byteCount) {
    if (a[aOffset++] != b[bOffset++]) {
      return false
    }
  }
  return true
}

@JvmStatic
fun createRoundedDrawable(color: Int, radius: Float): GradientDrawable {
  val rounded = GradientDrawable()
  rounded.shape = GradientDrawable.RECTANGLE
  // Scales the given radius by 42/180: a radius of 90 gives a corner radius of 21.
  rounded.cornerRadius = radius * 42 / 180
  rounded.setColor(color)
  return rounded
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
  // Kotlin's infix or binds tighter than <, so this is (offset or byteCount) < 0, negative exactly
  // when either value is negative. size - offset < byteCount checks that the range ends within
  // size without computing offset + byteCount, which could overflow.
  if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
    throw ArrayIndexOutOfBoundsException(
      "size=" + size + " offset=" + offset + " byteCount=" + byteCount
    )
  }
}

fun checkRadix(radix: Int) {
  // Accepts bases 2 through 36, the range Character.digit and Long.toString support; anything else
  // throws IllegalArgumentException.
  require(radix in 2..36) { "radix $radix was not in valid range ${2..36}" }
}

fun clampToByte(a: Int): Int {
  // Clamps into 0..255: -5 gives 0 and 300 gives 255.
  return min(max(a, 0), 255)
}

/**
 * A null argument does nothing; only IOException from close is swallowed, and other exceptions
 * still propagate.
 */
fun closeQuietly(closeable: Closeable?) {
  try {
    closeable?.close()
  } catch (e: IOException) {
  }
}

fun copyRawResourceToFile(file: File, resources: Resources, id: Int): Boolean {
  var inputStream: InputStream? = null
  try {
    inputStream = resources.openRawResource(id)
    return copyStreamToFile(file, inputStream)
  } finally {
    // Runs even when copyStreamToFile throws something other than IOException, so the resource
    // stream is always released.
    closeQuietly(inputStream)
  }
}

/**
 * Returns true after copying the whole stream and false on IOException. The caller keeps ownership
 * of inputStream, which is not closed here.
 */
fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
  // Disk writes are permitted on this thread only for the copy; the finally block restores the
  // previous policy even on failure.
  val oldPolicy = StrictMode.allowThreadDiskWrites()
  var outputStream: FileOutputStream? = null
  return try {
    // Passing false truncates any existing file instead of appending to it.
    outputStream = FileOutputStream(file, false)
    val buffer = ByteArray(1024)
    var bytesRead: Int = inputStream.read(buffer)
    while (bytesRead != -1) {
      outputStream.write(buffer, 0, bytesRead)
      bytesRead = inputStream.read(buffer)
    }
    true
  } catch (e: IOException) {
    Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
    false
  } finally {
    closeQuietly(outputStream)
    StrictMode.setThreadPolicy(oldPolicy)
  }
}

/**
 * Renders the drawable, or only a background when it is null, into a square of
 * HomeLayout.iconSizePx clipped to HomeLayout.iconShape. Theme settings choose a dark or white
 * backing, desaturation filters, and for themeIcon 3 a final multiply tint.
 */
fun Drawable?.toIconBitmap(): Bitmap {

  val iconSize = HomeLayout.iconSizePx

  val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)
  canvas.clipPath(HomeLayout.iconShape)

  val setting = HomeLayout.setting

  // Same condition as the filter choice below: themeIcon 3 or a non-light setting gets the dark
  // backing and the desaturating filters.
  if (setting.themeIcon == 3 || !setting.light) {
    canvas.drawColor(Color.parseColor("#333333"))
  } else {
    canvas.drawColor(Color.WHITE)
  }

  // Dark and tinted themes desaturate the icon
  val filter: ColorMatrixColorFilter?
  val filterAdaptiveFront: ColorMatrixColorFilter?
  when {
    setting.themeIcon == 3 || !setting.light -> {
      val colorMatrix = ColorMatrix()
      colorMatrix.setYUV2RGB()
      // Saturation 0 turns the background layer or a plain drawable fully grey; the adaptive
      // foreground below keeps half its saturation.
      colorMatrix.setSaturation(0f)
      filter = ColorMatrixColorFilter(colorMatrix)
      val colorMatrixFront = ColorMatrix()
      colorMatrixFront.setYUV2RGB()
      colorMatrixFront.setSaturation(0.5f)
      filterAdaptiveFront = ColorMatrixColorFilter(colorMatrixFront)
    }
    else -> {
      filter = null
      filterAdaptiveFront = null
    }
  }

  if (this != null) {
    if (Build.VERSION.SDK_INT >= 26 && this is AdaptiveIconDrawable) {
      val scale = 0.2f
      // Layers are drawn larger than the canvas so their outer margin falls outside the clip. With
      // a 100 px icon the background spans -20..120 and the foreground -25..125; both axes use
      // width because the bitmap is square.
      val cx = (canvas.width * scale).toInt()
      val cy = (canvas.width * scale).toInt()
      if (background != null) {
        background.colorFilter = filter
        background.bounds =
          Rect(-cx, -cy, canvas.width + cx, canvas.height + cy)
        background.draw(canvas)
      }

      val scaleFront = 0.25f
      val cxf = (canvas.width * scaleFront).toInt()
      val cyf = (canvas.width * scaleFront).toInt()
      if (foreground != null) {
        foreground.colorFilter = filterAdaptiveFront
        foreground.bounds =
          Rect(-cxf, -cyf, canvas.width + cxf, canvas.height + cyf)
        foreground.draw(canvas)
      }
    } else {
      val px = 2
      // A non-adaptive drawable gets the full-greyscale filter (or null) and overflows the canvas
      // by 2 px on every side.
      colorFilter = filter
      setBounds(-px, -px, canvas.width + px, canvas.height + px)
      draw(canvas)
    }
  }

  if (setting.themeIcon == 3) {

    val colorBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    // MULTIPLY keeps the rendered shading while tinting it with setting.color. The untinted bitmap
    // is recycled, so only the returned copy stays valid.
    paint.colorFilter = PorterDuffColorFilter(setting.color, PorterDuff.Mode.MULTIPLY)
    val c = Canvas(colorBitmap)
    c.drawBitmap(bitmap, 0f, 0f, paint)
    bitmap.recycle()
    return colorBitmap
  }

  return bitmap
}

fun Element.getElementByKey(key: Key<*>): Element? {
  // Returns this element when its key matches, otherwise null, like a one-element CoroutineContext
  // lookup.
  return if (this.key == key) this else null
}

fun getAppIconBitmap(context: Context, packageName: String, className: String): Bitmap {
  // Two package names are served from drawables bundled with the app instead of being looked up.
  if (packageName == "com.jalmebex.weather") {
    return context.resources.getDrawable(R.drawable.ic_weather, null).toIconBitmap()
  }
  if (packageName == "com.fensanor.launcher.launcherOS.style") {
    return context.resources.getDrawable(R.drawable.icon_reborn, null).toIconBitmap()
  }
  val packageManager = context.packageManager
  val componentName = ComponentName(packageName, className)
  var drawable: Drawable? = null
  try {
    // The icon pack takes priority; a NullPointerException from it is ignored and the system icon
    // is used instead.
    drawable = HomeLayout.iconPackManager.getDrawableIconForPackage(packageName)
  } catch (e: NullPointerException) {
  }
  if (drawable == null) {
    try {
      // On API 26 and later the activity's own icon is used; earlier versions use the application
      // icon. Any lookup failure leaves drawable null, and toIconBitmap then draws only the themed
      // background.
      drawable = if (Build.VERSION.SDK_INT >= 26) packageManager.getActivityIcon(
        componentName
      ) else packageManager.getApplicationIcon(packageName)
    } catch (e: Exception) {
    }
  }
  return drawable.toIconBitmap()
}

fun createTintedIconBitmap(context: Context, iconResId: Int, color: Int): Bitmap {
  // The !! throws if getDrawable returns null. setTint changes this Drawable instance before it is
  // drawn.
  val icon = context.getDrawable(iconResId)!!
  icon.setTint(color)

  val sizeDp = 48.0f
  val scale = context.resources.displayMetrics.density
  // 48 dp at the device density: density 2.0 gives a 96 x 96 px bitmap.
  val widthPixels = (sizeDp * scale).toInt()
  val heightPixels = widthPixels

  val bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)

  icon.setBounds(0, 0, canvas.width, canvas.height)
  icon.draw(canvas)

  return bitmap
}

fun getCategoryName(context: Context, action: Int): String {
  // Maps status codes to localized strings. Codes 0..7, 100, -3 and -2 have their own text; any
  // other code gets the generic restore-messages string.
  return when (action) {
    0 -> context.getString(R.string.connected)
    1 -> context.getString(R.string.authenticating)
    2 -> context.getString(R.string.reconnect_try)
    3 -> context.getString(R.string.connecting)
    4 -> context.getString(R.string.credentials_invalid)
    5 -> context.getString(R.string.disconnect)
    6 -> context.getString(R.string.invalid_grant)
    7 -> context.getString(R.string.uninstalled_package)
    100 -> context.getString(R.string.please_check_account)
    -3 -> context.getString(R.string.unknown_restore_error)
    -2 -> context.getString(R.string.error_occurred_resend_auth)
    else -> context.getString(R.string.unknown_restore_messages)
  }
}

fun getBiometricErrorString(context: Context?, error: Int): String {
  // A null context yields an empty string rather than throwing.
  if (context == null) return ""
  return when (error) {
    1 -> return context.getString(R.string.biometric_error_hw_unavailable)
    // Codes 7 and 9 share one lockout message; codes with no branch are logged and get the generic
    // message.
    7, 9 -> return context.getString(R.string.biometric_error_lockout)
    10 -> return context.getString(R.string.biometric_error_user_canceled)
    11 -> return context.getString(R.string.biometric_error_no_biometrics)
    12 -> return context.getString(R.string.biometric_error_hw_not_present)
    else -> {
      Log.e("BiometricUtils", "Unknown error code: $error")
      return context.getString(R.string.biometric_error_generic)
    }
  }
}

fun createContextHelper(context: Context): SettingsStore {
  // Each call builds a new SettingsStore; searchHistory and getPreference below pass the same
  // arguments, so they behave identically.
  return SettingsStore(context, 1)
}

fun searchHistory(context: Context) = createContextHelper(context)

fun getPreference(context: Context) = createContextHelper(context)

/**
 * The result always ends with bg_lock and a trailing separator, so callers can append a file name
 * directly.
 */
fun getLockDirectoryPath(context: Context): String =
  (
    if (Build.VERSION.SDK_INT >= 29) {
      // On API 29 and later the app-specific external files directory is used, with a fixed
      // primary-storage path when it is unavailable.
      context.getExternalFilesDir(null)?.absolutePath ?: (File.separator + "storage" + File.separator + "emulated" + File.separator + '0')
    } else (Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + File.separator + "data" + File.separator + context.packageName)
  ) + File.separator + "bg_lock" + File.separator

fun createTempFontFile(context: Context): File? {
  val cacheDir = context.cacheDir
  if (cacheDir == null) {
    return null
  }
  // Process and thread IDs in the prefix keep concurrent callers' names apart, and the leading dot
  // makes the file hidden.
  val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
  for (i in 0 until 100) {
    val fileName = prefix + i
    val file = File(cacheDir, fileName)
    try {
      // createNewFile atomically creates only a missing file. Up to 100 suffixes are tried, and
      // null is returned if all exist or creation fails.
      if (file.createNewFile()) {
        return file
      }
    } catch (ignore: IOException) {
    }
  }
  return null
}

fun hideKeyboard(context: Context, view: View) {
  val imm: InputMethodManager = context.getSystemService(
    Context.INPUT_METHOD_SERVICE
  ) as InputMethodManager
  // Hides the keyboard for the view's window; the view must be attached, or its window token is
  // null.
  imm.hideSoftInputFromWindow(view.windowToken, 0)
}

// Levenshtein distance check between lhs and rhs.
fun isWithinEditDistance(maxDistance: Int, lhs: String, rhs: String): Boolean {
  val lhsLen = lhs.length;
  val rhsLen = rhs.length;
  // Length difference is a lower bound on edit distance, so a larger gap rejects without building
  // the table.
  if (abs(lhsLen - rhsLen) > maxDistance) {
    return false
  }
  val matrix = Array(lhsLen + 1) { unused: Int ->
    IntArray(
      rhsLen + 1
    )
  }
  for (i in 0..lhsLen) {
    for (j in 0..rhsLen) {
      if (i == 0) matrix[i][j] = j
      else if (j == 0) matrix[i][j] = i
      else {
        // Classic dynamic programming: a matching character costs nothing, otherwise one plus the
        // cheapest of delete, insert or substitute. cat and cut reach 1, so the check passes with
        // maxDistance 1.
        matrix[i][j] = if (lhs[i - 1] == rhs[j - 1]) matrix[i - 1][j - 1] else minOf(
          matrix[i - 1][j],
          matrix[i][j - 1],
          matrix[i - 1][j - 1]
        ) + 1
      }
    }
  }

  return matrix[lhsLen][rhsLen] <= maxDistance
}

fun startActivitySafely(context: Context, intent: Intent) {
  // Either exception branch shows the same toast instead of letting the failure propagate to the
  // caller.
  try {
    context.startActivity(intent)
  } catch (e: ActivityNotFoundException) {
    Toast.makeText(context, R.string.toast_no_home_screen, Toast.LENGTH_SHORT).show()
  } catch (e: Exception) {
    Toast.makeText(context, R.string.toast_no_home_screen, Toast.LENGTH_SHORT).show()
  }
}

fun getNextPageIndex(
  pages: ArrayList<ItemPage>
): Int {
  var nextPageIndex = 0
  for (i in pages.indices) {
    // Int.MAX_VALUE ids are skipped. Ids 0, 3 and Int.MAX_VALUE give 4; an empty list, or only
    // negative ids, gives 1.
    if (pages[i].pageId != Int.MAX_VALUE) {
      nextPageIndex = max(nextPageIndex, pages[i].pageId)
    }
  }
  nextPageIndex++
  return nextPageIndex
}

/**
 * Otherwise the element does not hold the key and is returned unchanged.
 */
fun Element.removeKey(key: Key<*>): CoroutineContext {
  // A matching key leaves nothing, so EmptyCoroutineContext is returned.
  return if (this.key == key) EmptyCoroutineContext else this
}

fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
  try {
    // The return inside use exits the whole function with the mapping, after both the descriptor
    // and the stream are closed. A mapped buffer stays valid after its channel closes.
    context.contentResolver.openFileDescriptor(uri, "r", null)?.use { pfd ->
      return FileInputStream(pfd.fileDescriptor).use { fis ->
        val channel: FileChannel = fis.channel
        // Maps the whole file read-only; a null descriptor or an IOException leads to the null
        // result.
        channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
      }
    }
  } catch (e: IOException) {
  }
  return null
}

fun Element.plusContext(context: CoroutineContext): CoroutineContext {
  // Identity check against the empty context returns this element as is; otherwise the standard
  // plus merges them, with the right-hand context's elements replacing ones that share a key.
  if (context === EmptyCoroutineContext) return this
  return (this as CoroutineContext).plus(context)
}

fun setViewProperty(
  property: ConstraintAttribute,
  target: View,
  values: FloatArray
) {
  // Builds a setter name from the attribute name and calls it by reflection with a value chosen by
  // the attribute type's ordinal; ordinals 1 and 6 both call a float setter.
  val methodName = "set" + property.name
  try {
    when (property.type.ordinal) {
      // Integer attribute
      0 -> {
        val m = target.javaClass.getMethod(methodName, Int::class.javaPrimitiveType)
        m.invoke(target, values[0].toInt())
      }
      // Float attribute
      1 -> {
        val m = target.javaClass.getMethod(methodName, Float::class.javaPrimitiveType)
        m.invoke(target, values[0])
      }
      // Color attribute, values are linear RGBA
      2 -> {
        val m = target.javaClass.getMethod(methodName, Int::class.javaPrimitiveType)
        // Applies gamma 1/2.2 to linear channels before scaling: 0.5 becomes about 0.73, then 186.
        // Alpha is scaled without gamma, and colour cases need four values.
        val r = clampToByte((Math.pow(values[0].toDouble(), 1 / 2.2).toFloat() * 255f).toInt())
        val g = clampToByte((Math.pow(values[1].toDouble(), 1 / 2.2).toFloat() * 255f).toInt())
        val b = clampToByte((Math.pow(values[2].toDouble(), 1 / 2.2).toFloat() * 255f).toInt())
        val a = clampToByte((values[3] * 255).toInt())
        val color = (a shl 24) or (r shl 16) or (g shl 8) or b

        m.invoke(target, color)
      }
      // Color drawable attribute
      3 -> {
        val m = target.javaClass.getMethod(methodName, Drawable::class.java)
        val r = Math.pow(values[0].toDouble(), 1 / 2.2).toFloat()
        val g = Math.pow(values[1].toDouble(), 1 / 2.2).toFloat()
        val b = Math.pow(values[2].toDouble(), 1 / 2.2).toFloat()
        val dr = clampToByte((r * 255f).toInt())
        val dg = clampToByte((g * 255f).toInt())
        val db = clampToByte((b * 255f).toInt())
        val da = clampToByte((255 * values[3]).toInt())
        val color = (da shl 24) or (dr shl 16) or (dg shl 8) or db

        val colorDrawable = ColorDrawable()
        colorDrawable.setColor(color)

        m.invoke(target, colorDrawable)
      }
      // This throw is not among the caught types, so it reaches the caller.
      4 -> throw RuntimeException("unable to interpolate strings " + property.name)
      5 -> {
        val m = target.javaClass.getMethod(methodName, Boolean::class.javaPrimitiveType)
        // Values above 0.5 map to true, all others to false.
        m.invoke(target, values[0] > 0.5f)
      }
      6 -> {
        val m = target.javaClass.getMethod(methodName, Float::class.javaPrimitiveType)
        m.invoke(target, values[0])
      }
    }
  } catch (ex: NoSuchMethodException) {
    // Missing, inaccessible or throwing setters are only logged; the view is left unchanged.
    Log.e(
      "CustomSupport",
      "No method $methodName on View \"" + com.bumptech.glide.c_2.l(target) + "\"", ex
    )
  } catch (ex: IllegalAccessException) {
    Log.e(
      "CustomSupport",
      "Cannot access method $methodName on View \"" + com.bumptech.glide.c_2.l(target) + "\"", ex
    )
  } catch (ex: InvocationTargetException) {
    Log.e(
      "CustomSupport",
      "Cannot invoke method $methodName on View \"" + com.bumptech.glide.c_2.l(target) + "\"", ex
    )
  }
}

fun showKeyboard(context: Context, et: EditText) {
  // Focus is requested first so that showSoftInput applies to the focused field.
  et.requestFocus()
  val imm: InputMethodManager = context.getSystemService(
    Context.INPUT_METHOD_SERVICE
  ) as InputMethodManager
  imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
}
}
