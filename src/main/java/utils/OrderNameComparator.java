package utils;

import com.belnono.app.models.Order;

import java.util.Comparator;

/**
 * Orders by their customer's name, ignoring case; orders without a customer name come first.
 */
public class OrderNameComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        // Case is folded char by char, with no locale collation, so accented names sort by code
        // point.
        return name(first).compareToIgnoreCase(name(second));
    }

    private static String name(Order order) {
        return order.getCustomer() != null && order.getCustomer().getName() != null ? order.getCustomer().getName() : "";
    }
}
