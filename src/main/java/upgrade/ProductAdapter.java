package upgrade;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import clean.master.battery.antivirus.ora.R;
import iab.IabItemInfoSummary;
import iab.IabProduct;

/**
 * The list of products on the upgrade screens: the recommended product starts selected, a tap
 * selects a product and hands it to the listener, which buys it.
 */
public abstract class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnProductClickListener {
        void e(int position, IabProduct product);
    }

    public final Activity activity;
    public List<IabProduct> products;
    public IabItemInfoSummary summary;
    public OnProductClickListener listener;
    public int selectedIndex = -1;

    public ProductAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public long getItemId(int position) {
        IabProduct product = products.get(position);
        return product == null || product.productItemId == null ? position : product.productItemId.hashCode();
    }

    public IabProduct getRecommendedProduct() {
        if (products == null || products.isEmpty()) {
            return null;
        }
        int index = summary == null ? 0 : summary.recommendedIndex;
        return index >= 0 && index < products.size() ? products.get(index) : null;
    }

    public IabProduct getSelectedProduct() {
        if (products == null || products.isEmpty()) {
            return null;
        }
        if (selectedIndex >= 0 && selectedIndex < products.size()) {
            return products.get(selectedIndex);
        }
        return getRecommendedProduct();
    }

    public void onProductClicked(int position) {
        if (position < 0 || products == null || position >= products.size()) {
            return;
        }
        selectedIndex = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.e(position, products.get(position));
        }
    }

    /** A product row: price, the price per period or before discount, discount and period. */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView priceText;
        public final TextView extraPriceText;
        public final TextView discountText;
        public final TextView periodText;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price);
            extraPriceText = itemView.findViewById(R.id.tv_extra_price);
            discountText = itemView.findViewById(R.id.tv_discount);
            periodText = itemView.findViewById(R.id.tv_period);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onProductClicked(getAdapterPosition());
        }
    }
}
