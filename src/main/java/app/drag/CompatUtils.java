/*
 * Static one-call wrappers that get the sRGB ColorSpace, format a LocalDateTime as an ISO local
 * date (date part only, time dropped), pin an Instant to the UTC offset, and write or clear
 * color-space and config fields on a BitmapFactory.Options.
 */
package app.drag;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class CompatUtils {
    public static ColorSpace srgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static String formatIsoDate(LocalDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffset(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    /**
     * A null preferred color space leaves the decoder free to pick its default.
     */
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * The out fields are filled in by a decode, and these two helpers reset them on the passed
     * options object.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
