package utils;

import com.belnono.app.models.Order;

import java.util.Comparator;

/**
 * Orders by their delivery date, earliest first. The dates are "yyyy-MM-dd ..." text, so text
 * order is date order; orders without a date come first.
 */
public class OrderDateComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        // Text order matches date order only while every date is zero-padded; an unpadded month
        // such as "-3-" sorts after "-10-".
        return date(first).compareTo(date(second));
    }

    private static String date(Order order) {
        return order.getDelivery_date() != null ? order.getDelivery_date() : "";
    }
}
