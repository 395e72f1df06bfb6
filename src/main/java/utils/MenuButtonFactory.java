package utils;

import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;

/**
 * Builders of the boom menu's entries: a coloured circle with the label under it.
 */
public class MenuButtonFactory {

    /**
     * Each call returns a new builder, so callers can chain more settings before adding it to the
     * menu.
     */
    public static TextOutsideCircleButton.Builder createBasicButton(String text, int circleColor, int textColor) {
        return new TextOutsideCircleButton.Builder()
                .normalText(text)
                .normalColor(circleColor)
                .normalTextColor(textColor);
    }

    /**
     * An entry with an icon in the circle. The icon keeps its own colours (the menu's builder
     * takes no icon tint), so iconColor is not applied.
     */
    public static TextOutsideCircleButton.Builder createIconButton(String text, int imageRes, int circleColor, int iconColor, int textColor) {
        // The same circle and label as createBasicButton, plus the icon.
        return createBasicButton(text, circleColor, textColor).normalImageRes(imageRes);
    }

    /** An entry without an icon; the label takes textColor (labelColor is for text inside the circle, which has none). */
    public static TextOutsideCircleButton.Builder createTextButton(String text, int circleColor, int labelColor, int textColor) {
        return createBasicButton(text, circleColor, textColor);
    }
}
