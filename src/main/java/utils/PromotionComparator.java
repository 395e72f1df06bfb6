/*
 * Sorts promotions by their millisecond time, earliest first; Long.compare avoids the overflow
 * that subtracting two longs could cause.
 */
package utils;

import com.belnono.app.models.Promotions;

import java.util.Comparator;

/**
 * Promotions by their time, earliest first.
 */
public class PromotionComparator implements Comparator<Promotions> {

    @Override
    public int compare(Promotions first, Promotions second) {
        return Long.compare(first.getTimeInMilliSeconds(), second.getTimeInMilliSeconds());
    }
}
