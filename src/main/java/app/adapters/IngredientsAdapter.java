/*
 * Shows the ingredient products of one order line as ingredient_item rows in list order, each
 * bound to the product's name only. Rows take no taps. The list is read straight from the
 * reference given at construction, so changes show only after the owner notifies this adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.List;

/**
 * The ingredients of one order line, by name.
 */
public class IngredientsAdapter extends RecyclerView.Adapter<IngredientsAdapter.IngredientViewHolder> {

    private final List<Product> ingredients;

    public IngredientsAdapter(Context context, List<Product> ingredients, boolean editable, Company company) {
        this.ingredients = ingredients;
    }

    @Override
    public IngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ingredient_item, parent, false);
        return new IngredientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IngredientViewHolder holder, int position) {
        // Each bind reads the product at this position anew, so reordered or replaced entries show
        // after a notify.
        holder.nameText.setText(ingredients.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return ingredients.size();
    }

    static class IngredientViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        IngredientViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txt_ingredient_name);
        }
    }
}
