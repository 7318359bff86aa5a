/*
 * Rebuilds the particle list of a ViewAnimBg from its current weather code, or prepares the view,
 * depending on the type given at construction. For any type other than 0 it releases and drops
 * every old particle, then fills view.particles with effect objects chosen by view.weatherCode
 * and, for some codes, view.dark. Finally it posts message 1 to view.animHandler. It reads
 * weatherCode, dark, context and model from the view, so those should hold their new values before
 * the runnable runs.
 */
package app.ui

import android.graphics.Color
import app.R
import app.weather.effects.ClockDial
import app.weather.effects.ClockScene
import app.weather.effects.CloudLayer
import app.weather.effects.FallingDrop
import app.weather.effects.StarField
import app.weather.effects.ThunderEffect
import com.jalmebex.weather.view.ViewAnimBg

/**
 * Type 0 only calls prepare and returns, so it skips both the rebuild and the message to
 * animHandler; every other type value takes the rebuild path.
 */
class BgAnimRunnable(val view: ViewAnimBg, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                view.prepare()
                return
            }
            else -> {
                // Each old particle is released before the list is cleared, so effects from the
                // previous code are torn down rather than only dropped from the list.
                if (!view.particles.isEmpty()) {
                    for (obj in view.particles) {
                        obj.release()
                    }
                }
                view.particles.clear()
                // A code that matches no branch leaves the list empty, but the message at the end
                // is still sent.
                when (view.weatherCode) {
                    // By night the sun's scene gives way to clouds in spawnParticles' night palette.
                    1000 -> {
                        if (view.dark) {
                            view.spawnParticles(15)
                        } else {
                            view.particles.add(ClockScene(view.context, view.model))
                        }
                    }

                    // In daylight this adds one ClockDial and seven CloudLayer objects, eight in
                    // all; at night it only calls spawnParticles(30).
                    1003, 1006 -> {
                        if (view.dark) {
                            view.spawnParticles(30)
                        } else {
                            view.particles.add(ClockDial(view.context, view.model))
                            // Indexes 0 to 2 of this list are read below, so shuffledIconIds must
                            // return at least three ids or those reads throw.
                            val iconIds = ViewAnimBg.shuffledIconIds()
                            view.particles.add(CloudLayer(view.context, 0.02f, R.drawable.cloud_low, 200, -1, view.model))
                            view.particles.add(CloudLayer(view.context, 0.03f, R.drawable.cloud_mid, 200, -1, view.model))
                            view.particles.add(CloudLayer(view.context, 0.04f, R.drawable.cloud_high, 200, -1, view.model))
                            view.particles.add(CloudLayer(view.context, 0.05f, R.drawable.cloud_top, 200, -1, view.model))
                            view.particles.add(CloudLayer(view.context, 0.1f, iconIds[0], 240, -1, view.model))
                            view.particles.add(CloudLayer(view.context, 0.1f, iconIds[1], 240, -1, view.model))
                            view.particles.add(CloudLayer(view.context, 0.2f, iconIds[2], 240, -1, view.model))
                        }
                    }

                    1009, 1063, 1180, 1183, 1186 -> {
                        view.spawnParticles(30)
                    }

                    // ThunderEffect goes into the list before spawnParticles runs, so it comes
                    // ahead of anything spawnParticles adds.
                    1087 -> {
                        view.particles.add(ThunderEffect(view.context, view.model))
                        view.spawnParticles(30)
                    }

                    // Each code here gets spawnParticles(15) plus 150 FallingDrop objects, because
                    // 0..149 is inclusive; only 1273 adds one ThunderEffect on top, for 151 added
                    // here.
                    1273, 1069, 1072, 1150, 1153, 1168, 1171, 1198 -> {
                        view.spawnParticles(15)
                        for (i17 in 0..149) {
                            view.particles.add(FallingDrop(view.context, 140, 60, view.model))
                        }
                        if (view.weatherCode == 1273) {
                            view.particles.add(ThunderEffect(view.context, view.model))
                        }
                    }

                    // The range 1238..1246 matches every integer from 1238 to 1246. Each matching
                    // code gets spawnParticles(27) and 250 FallingDrop objects, with one
                    // ThunderEffect added only for 1276.
                    1189, 1192, 1195, 1201, in 1238..1246, 1252, 1264, 1276 -> {
                        view.spawnParticles(27)
                        for (i16 in 0..249) {
                            view.particles.add(FallingDrop(view.context, 120, 40, view.model))
                        }
                        if (view.weatherCode == 1276) {
                            view.particles.add(ThunderEffect(view.context, view.model))
                        }
                    }

                    // These codes split into five StarField counts: 140 (plus ThunderEffect for
                    // 1279), 110 with 100 drops, 150 with 130 drops, 300, or 220 for the rest
                    // (plus ThunderEffect for 1282).
                    1066, 1114, 1117, 1204, 1207, 1210, 1213, 1216, 1219, 1222, 1225, 1237, 1249, 1255, 1258, 1261, 1279, 1282 -> {
                        if (view.weatherCode == 1114 || view.weatherCode == 1066 || view.weatherCode == 1204 || view.weatherCode == 1279) {
                            for (i15 in 0..139) {
                                view.particles.add(StarField(view.context, view.model))
                            }
                            if (view.weatherCode == 1279) {
                                view.particles.add(ThunderEffect(view.context, view.model))
                            }
                        } else if (view.weatherCode == 1210 || view.weatherCode == 1213 || view.weatherCode == 1258) {
                            for (i14 in 0..109) {
                                view.particles.add(StarField(view.context, view.model))
                            }
                            for (i13 in 0..99) {
                                view.particles.add(FallingDrop(view.context, 130, 60, view.model))
                            }
                        } else if (view.weatherCode == 1216 || view.weatherCode == 1261) {
                            for (i12 in 0..149) {
                                view.particles.add(StarField(view.context, view.model))
                            }
                            for (i11 in 0..129) {
                                view.particles.add(FallingDrop(view.context, 120, 45, view.model))
                            }
                        } else if (view.weatherCode == 1222 || view.weatherCode == 1225 || view.weatherCode == 1237) {
                            for (i9 in 0..299) {
                                view.particles.add(StarField(view.context, view.model))
                            }
                        } else {
                            for (i10 in 0..219) {
                                view.particles.add(StarField(view.context, view.model))
                            }
                            if (view.weatherCode == 1282) {
                                view.particles.add(ThunderEffect(view.context, view.model))
                            }
                        }
                        // Unlike the branches above, spawnParticles runs after the loops here, so
                        // whatever it adds follows the StarField and FallingDrop objects in list
                        // order.
                        view.spawnParticles(15)
                    }

                    1030, 1135, 1147 -> {
                        // These codes call createParticles with 30 and a palette of eight grey
                        // shades parsed from hex strings, instead of calling spawnParticles.
                        view.createParticles(30, intArrayOf(
                            Color.parseColor("#aaaaaa"),
                            Color.parseColor("#aeaeae"),
                            Color.parseColor("#999999"),
                            Color.parseColor("#909090"),
                            Color.parseColor("#a0a0a0"),
                            Color.parseColor("#acacac"),
                            Color.parseColor("#afafaf"),
                            Color.parseColor("#929292")))
                    }
                }
                // Posted once per rebuild, after the list has been filled.
                view.animHandler.sendEmptyMessage(1)
                return
            }
        }
    }
}
