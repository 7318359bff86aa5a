package display;

/** The screens' helpers, written once in utils.DisplayUtils. */
public final class DisplayUtils extends utils.DisplayUtils {
}
