package screens;

import com.belnono.app.models.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The toppings chosen for the product whose options are open (shared by ToppingAdapter).
 */
public class ToppingSelections {

    public static List<Product> selectedToppings = new ArrayList<>();
}
