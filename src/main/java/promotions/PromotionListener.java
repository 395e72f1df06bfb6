package promotions;

/**
 * Lets a screen opened from a promotion ask its dashboard to hide the dashboard's navigation.
 */
public interface PromotionListener {

    /**
     * Implemented by the dashboard; the screens here only pass it on.
     */
    void hideNavigation();

}
