/*
 * Binds preview items into rows that each show an image, a title and a subtitle with the
 * confidence and scaled dimensions. The listener, labels, context and formatter live in static
 * fields so the nested holder can read them. The constructor sets the listener and labels, and
 * create sets the context and formatter before any bind runs. Binding turns the width, height and
 * optional depth strings into scaled sizes and formats them. It then attaches a click handler that
 * reports the text and an ObjectMeasures to the listener.
 */
package app.preview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.ObjectMeasures;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import app.listeners.MeasuresListener;
import utils.AppUtils;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private final List<PreviewItem> products;
    /**
     * Static, so each new adapter overwrites it; every live adapter then uses the most recently
     * supplied listener and labels.
     */
    private static MeasuresListener resultListener;
    private static Context context;
    private static ArrayList<LanguageLabels> labels = new ArrayList<>();

    private static ActivityHelper formatter;

    public ProductAdapter(List<PreviewItem> products, MeasuresListener resultListener,ArrayList<LanguageLabels> labels) {
        this.products = products;
        this.resultListener = resultListener;
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(products.get(position));

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ProductViewHolder.create(parent);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout layout;
        private final ImageView image;
        private final TextView title;
        private final TextView subtitle;
        private final int imageSize;

        private ProductViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.product_layout);
            image = itemView.findViewById(R.id.product_image);
            title = itemView.findViewById(R.id.product_title);
            subtitle = itemView.findViewById(R.id.product_subtitle);
            imageSize = itemView.getResources()
                    .getDimensionPixelOffset(R.dimen.product_item_image_size);
        }

        static ProductViewHolder create(ViewGroup parent) {
            // Each new holder resets the shared context to the application context and rebuilds
            // the formatter. Bind reads both, and RecyclerView always creates a holder before
            // binding it.
            context = parent.getContext().getApplicationContext();
            formatter = new ActivityHelper(context);
            return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_item, parent, false));
        }

        void bind(PreviewItem item) {
            // Holders are reused, so the previous row's image is cleared first. The source is then
            // chosen in order: a URL download, then the in-memory bitmap, then a placeholder
            // drawable.
            image.setImageDrawable(null);
            if (!TextUtils.isEmpty(item.url)) {
                new ImageDownloadTask(image, imageSize).execute(item.url);
            } else if (item.getBitmap() != null) {
                image.setImageBitmap(item.getBitmap());
            } else {
                image.setImageResource(R.drawable.mile_icon);
            }

            title.setText(item.title);
            ObjectMeasures objectMeasures = new ObjectMeasures();

            String value = "";
            String unit = formatter.getUnitSystem(context);

            // Width and height must be numeric strings. Double.parseDouble throws on null, "" or
            // other text.
            // Items taller than 500 use a larger factor of 0.35 instead of 0.2.
            double scaling_factor = 0.2;
            if(Double.parseDouble(item.getHeight()) > 500){
                scaling_factor = 0.35;
            }

            // Every raw size is scaled by the factor divided by 2.54. For example, height 300
            // keeps the factor at 0.2, so width 254 gives 254 × 0.2 / 2.54 = 20.
            double scale_inch_to_pixels = scaling_factor/2.54;

            double width = Double.parseDouble(item.getWidth());
            double height = Double.parseDouble(item.getHeight());

            double widthInches = width * scale_inch_to_pixels;
            double heightInches = height * scale_inch_to_pixels;

            // Each size is then raised by 35 percent, so the 20 above becomes 27.
            widthInches = widthInches + ((widthInches * 35) / 100);

            heightInches = heightInches + ((heightInches * 35) / 100);
            String holdWidth = "";
            String holdHeight = "";
            // A non-empty depth selects the three-part heading and also fills the length in
            // ObjectMeasures; depth gets the same scaling and 35 percent increase. Otherwise only
            // width and height are shown and stored.
            if(item.getDepth() != null && (!TextUtils.isEmpty(item.getDepth()))){
                double depth = Double.parseDouble(item.getDepth());
                depth = depth * scale_inch_to_pixels;
                depth = depth + ((depth * 35) / 100);

                // Heading and unit strings go through AppUtils.translate with the labels. Each
                // number passes through formatAmount and then formatNumber with the unit system.
                String heading = AppUtils.translate("Wd x Ht x Dp (in cm)",  labels);
                holdWidth = AppUtils.translate("cm",  labels);
                value = heading + "\n" + AppUtils.formatNumber(AppUtils.formatAmount(widthInches), unit) + " "+holdWidth+" | "
                        + AppUtils.formatNumber(AppUtils.formatAmount(heightInches), unit) + " "+holdWidth+" | "+
                        AppUtils.formatNumber(AppUtils.formatAmount(depth), unit) + " "+holdWidth;

                objectMeasures.setDb_width(widthInches);
                objectMeasures.setDb_height(heightInches);
                objectMeasures.setDb_length(depth);

            } else {

                holdWidth = AppUtils.translate("Wd x Ht (in cm)",  labels);
                holdHeight = AppUtils.translate("cm",  labels);

                value = holdWidth + "\n" + AppUtils.formatNumber(AppUtils.formatAmount(widthInches), unit) + " "+holdHeight+" | "
                        + AppUtils.formatNumber(AppUtils.formatAmount(heightInches), unit) + " "+holdHeight;

                objectMeasures.setDb_width(widthInches);
                objectMeasures.setDb_height(heightInches);

            }

            String confidence = AppUtils.translate("Confidence level",  labels);
            if(formatter != null){
                AppUtils.translate(confidence,  labels);
            }
            
            // The subtitle is the confidence label, the formatted confidence with a percent sign,
            // and then the dimension block on the next line.
            subtitle.setText(confidence+" : "
                    + AppUtils.formatNumber(item.confidence, unit) + " %\n" + value );

            // value is reassigned above, so the anonymous listener needs an effectively final copy
            // to capture.
            String finalValue = value;
            layout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // A click reports the title, the confidence, the dimension text and the
                    // measures with a fixed 1. It does nothing when no listener was given.
                    if(resultListener != null){
                        resultListener.onMeasuresChanged(item.title, item.confidence, finalValue, objectMeasures, 1);
                    }
                }
            });
        }
    }
}
