/*
 * Shows one card per detected object with its first preview item and a count of the rest. Card
 * clicks go to a listener together with the whole DetectedObjectItem. Binding picks the item by
 * position and hands its previews to the holder. It sets the click handler again on every bind
 * because holders are recycled across positions.
 */
package app.preview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.zappy.R;

import java.util.List;

/** Adapter showing a preview card with the first product image, title and subtitle of each detected object. */
public class ProductPreviewAdapter
    extends RecyclerView.Adapter<ProductPreviewAdapter.PreviewViewHolder> {

  private final List<DetectedObjectItem> items;
  private final OnItemClickListener listener;

  public ProductPreviewAdapter(List<DetectedObjectItem> items, OnItemClickListener listener) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PreviewViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.products_preview_card, parent, false));
  }

  private void dispatchItemClick(DetectedObjectItem item, View view) {
    // The clicked view is not used; only the item reaches the listener, which must be non-null
    // since it is called unchecked.
    listener.onItemClick(item);
  }


  @Override
  public void onBindViewHolder(PreviewViewHolder holder, int position) {
    DetectedObjectItem item = items.get(position);
    List<PreviewItem> previews = item.getProducts();

    holder.bindItems(previews);
    holder.itemView.setOnClickListener(view -> dispatchItemClick(item, view));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /** ViewHolder for showing a product card in the preview list. */
  static class PreviewViewHolder extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final int imageSize;

    private PreviewViewHolder(View view) {
      super(view);
      image = view.findViewById(R.id.card_image);
      title = view.findViewById(R.id.card_title);
      subtitle = view.findViewById(R.id.card_subtitle);
      imageSize = view.getResources().getDimensionPixelOffset(R.dimen.preview_card_image_size);
    }

    private void bindItems(List<PreviewItem> previews) {
      // An object with no previews gets a no-result card with its image hidden.
      if (previews.isEmpty()) {
        image.setVisibility(View.GONE);
        title.setText(R.string.static_image_card_no_result_title);
        subtitle.setText(R.string.static_image_card_no_result_subtitle);
      } else {
        PreviewItem topPreview = previews.get(0);
        // Visibility is restored because a recycled holder may have been hidden by an empty-result
        // bind. The old image is cleared before any download starts.
        image.setVisibility(View.VISIBLE);
        image.setImageDrawable(null);
        if (!TextUtils.isEmpty(topPreview.url)) {
          new ImageDownloadTask(image, imageSize).execute(topPreview.url);
        } else {
          // With no URL, a fixed drawable is shown instead of downloading.
          image.setImageResource(R.drawable.logo_google_cloud);
        }
        title.setText(topPreview.title);
        // The format argument counts the other previews, so 4 previews give 3.
        subtitle.setText(
            itemView
                .getResources()
                .getString(R.string.static_image_preview_card_subtitle, previews.size() - 1));
      }
    }
  }

  /** Listener notified when a preview card is clicked. */
  public interface OnItemClickListener {
    void onItemClick(DetectedObjectItem item);
  }
}
