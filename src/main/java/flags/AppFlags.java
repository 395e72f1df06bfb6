package flags;

/**
 * Flags shared across screens, and the build setting that names the app variant.
 */
public class AppFlags {

    /**
     * The app variant this build is: "" for the base build, "courier" for the courier app, "retail"
     * for the retail app. A build setting: each variant's build sets it before the first screen.
     */
    public static String appType = "";

    /** Set when a screen's data must be reloaded the next time it shows. */
    public static boolean refreshRequired;
}
