package utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.belnono.app.models.Company;
import com.belnono.app.zappy.R;

import java.util.List;

import app.database.RealmRepository;

/**
 * The stored company's branding: its logo and colours, with the app's defaults when it has none.
 */
public class LogoHelper {

    private static final LogoHelper INSTANCE = new LogoHelper();

    /**
     * Cached after the first read; call initialize() again to pick up a newly stored company.
     */
    private static Company company;
    private static ImageView shownLogo;

    public static LogoHelper getInstance() {
        return INSTANCE;
    }

    /** Reads the stored company again; its logo URL goes to AppUtils.logoUrl. */
    public static void initialize() {
        List<Company> companies = new RealmRepository().getCompanies();
        company = companies.isEmpty() ? null : companies.get(0);
        // "" rather than null, so callers can call contains or length on it.
        AppUtils.logoUrl = company != null && company.getCompany_logo_path() != null ? company.getCompany_logo_path() : "";
    }

    /**
     * While no company is stored, every call reads the repository again.
     */
    private static Company company() {
        if (company == null) {
            initialize();
        }
        return company;
    }

    /** The company logo's URL, "" when there is none. */
    public static String getLogoUrl() {
        company();
        return AppUtils.logoUrl;
    }

    public static int getPrimaryColor() {
        return color(company() != null ? company.getColorPrimary() : null, "#7E57C2");
    }

    /** The colour of highlighted cards and bars: the company's button colour, else its primary colour. */
    public static int getHighlightColor() {
        // A null fallback makes color() use getPrimaryColor(), which always passes a non-null
        // fallback, so the chain ends there.
        return color(company() != null ? company.getButtonsBackgroundColour() : null, null);
    }

    private static int color(String value, String fallback) {
        if (value != null && value.length() > 0) {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse.
            return Color.parseColor(value);
        }
        return fallback != null ? Color.parseColor(fallback) : getPrimaryColor();
    }

    /** Shows the company logo in the activity's header. */
    public static void showLogo(Activity activity) {
        // The activity's layout must contain R.id.logo_image. Only the last activity's view is
        // kept for hideLogo.
        shownLogo = activity.findViewById(R.id.logo_image);
        // Only URLs containing "http" are loaded; otherwise the view keeps what it already shows.
        if (getLogoUrl().contains("http")) {
            ImageLoader.loadImage(getLogoUrl(), shownLogo);
        }
        // Shown even when no URL was loaded.
        shownLogo.setVisibility(View.VISIBLE);
    }

    /** Hides the logo showLogo showed. */
    public static void hideLogo() {
        if (shownLogo != null) {
            shownLogo.setVisibility(View.GONE);
        }
    }
}
