package utils;

import com.belnono.app.models.Order;

import java.util.Comparator;

/**
 * Orders by their server id, lowest first.
 */
public class OrderIdComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        // Long.compare avoids the overflow that subtracting two ids could give.
        return Long.compare(first.getId(), second.getId());
    }
}
