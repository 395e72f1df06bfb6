package utils;

import com.belnono.app.models.Order;

import java.util.Comparator;

/**
 * Orders by their total with tax, smallest first.
 */
public class OrderAmountComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        // Double.compare gives a total order, even with NaN or -0.0.
        return Double.compare(first.getAfterTax(), second.getAfterTax());
    }
}
