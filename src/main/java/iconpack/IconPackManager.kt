/*
 * Lists the installed icon packs and serves the chosen pack's icons by app package. loadPacks asks
 * the PackageManager for activities that answer any of the theme intent actions and fills value
 * with one IconPackItem per pack package. loadIconPack resets all pack state, keeps the chosen
 * pack's Resources and reads its appfilter into a map from themed package to drawable name.
 * getDrawableIconForPackage reads that shared state, so it returns null until loadIconPack has
 * loaded a pack that has an appfilter.
 */
package iconpack

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import app.iconpack.IconPackItem
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.util.LinkedHashMap

/**
 * Finds the installed icon packs (the themes other launchers read) and serves the icons of the
 * chosen one, by the ComponentInfo entries of its appfilter.xml.
 */
class IconPackManager {
    /** Installed packs by package name, filled by [loadPacks]. */
    val value = LinkedHashMap<String, IconPackItem>()

    private var context: Context? = null
    private var packName: String = ""
    private var packResources: Resources? = null
    /** Drawable names of the chosen pack, by the package of the component they theme. */
    private val iconsByPackage = HashMap<String, String>()

    /**
     * The application context is kept when there is one, so the manager does not hold on to an
     * activity.
     */
    fun prepare(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun loadPacks(pm: PackageManager) {
        // Cleared first, so a rescan drops packs that are no longer installed.
        value.clear()
        for (action in THEME_ACTIONS) {
            val infos = try {
                pm.queryIntentActivities(Intent(action), PackageManager.GET_META_DATA)
            } catch (e: Exception) {
                emptyList()
            }
            for (info in infos) {
                val pkg = info.activityInfo?.packageName ?: continue
                // A pack that answers several theme actions is listed once, with the entry from
                // the first action; the LinkedHashMap keeps that discovery order.
                if (value.containsKey(pkg)) continue
                // A failing label falls back to the package name and a failing icon to null, so
                // the pack is still listed.
                val label = try {
                    info.loadLabel(pm).toString()
                } catch (e: Exception) {
                    pkg
                }
                val icon = try {
                    info.loadIcon(pm)
                } catch (e: Exception) {
                    null
                }
                value[pkg] = IconPackItem(pkg, label, icon)
            }
        }
    }

    /** An empty or missing [packageName] turns icon packs off. */
    fun loadIconPack(pm: PackageManager, packageName: String?) {
        // Reset before anything else, so an empty name, an unreadable package or a missing
        // appfilter leaves no stale icons behind.
        iconsByPackage.clear()
        packResources = null
        packName = packageName ?: ""
        if (packName.isEmpty()) return
        val res = try {
            pm.getResourcesForApplication(packName)
        } catch (e: Exception) {
            packName = ""
            return
        }
        packResources = res
        // Without an appfilter, packResources stays set but the map is empty, so every lookup
        // gives null.
        val parser = openAppFilter(res) ?: return
        try {
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.name == "item") {
                    val component = parser.getAttributeValue(null, "component")
                    val drawable = parser.getAttributeValue(null, "drawable")
                    if (component != null && drawable != null) {
                        // ComponentInfo{com.example/com.example.MainActivity}
                        val start = component.indexOf('{')
                        // For ComponentInfo{com.example/com.example.MainActivity}, '{' is at 13
                        // and the substring from 14 up to the slash is com.example; the activity
                        // part is dropped.
                        val slash = component.indexOf('/')
                        if (start >= 0 && slash > start) {
                            val pkg = component.substring(start + 1, slash)
                            // The first entry for a package wins, so all activities of one app
                            // share one icon.
                            if (!iconsByPackage.containsKey(pkg)) iconsByPackage[pkg] = drawable
                        }
                    }
                }
                // A parse error ends the loop, but the entries read up to that point are kept.
                event = parser.next()
            }
        } catch (e: Exception) {
        } finally {
            (parser as? XmlResourceParser)?.close()
        }
    }

    private fun openAppFilter(res: Resources): XmlPullParser? {
        // A compiled res/xml/appfilter is preferred; the assets file is the fallback.
        val id = res.getIdentifier("appfilter", "xml", packName)
        if (id != 0) {
            return try {
                res.getXml(id)
            } catch (e: Exception) {
                null
            }
        }
        return try {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            // The asset is read fully into memory, so use closes its stream before parsing starts.
            parser.setInput(res.assets.open("appfilter.xml").use { it.readBytes() }.inputStream(), "UTF-8")
            parser
        } catch (e: Exception) {
            null
        }
    }

    /** The chosen pack's icon for [packageName], or null without a pack or an entry. */
    fun getDrawableIconForPackage(packageName: String?): Drawable? {
        val res = packResources ?: return null
        val name = iconsByPackage[packageName ?: return null] ?: return null
        // The drawable name is looked up in the pack's own package; 0 means the pack has no such
        // drawable.
        val id = res.getIdentifier(name, "drawable", packName)
        if (id == 0) return null
        return try {
            res.getDrawable(id, null)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    companion object {
        private val THEME_ACTIONS = arrayOf(
            "com.novalauncher.THEME",
            "org.adw.launcher.THEMES",
            "com.gau.go.launcherex.theme",
            "com.teslacoilsw.launcher.THEME",
            "com.anddoes.launcher.THEME",
            "com.fede.launcher.THEME_ICONPACK",
        )
    }
}
