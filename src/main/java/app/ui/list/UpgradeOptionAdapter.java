/*
 * Binds purchase options to list rows. Each row shows the price with its currency symbol, and may
 * also show an equivalent per-period price or a struck-through original price with a percentage
 * badge. It also shows the billing period label and gives the recommended product a highlighted
 * background. Products, summary and activity come from the ProductAdapter base. Each inflated row
 * is also appended to views, and the highlight finds its row by looking up the adapter position in
 * that list.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import iab.IabItemInfoSummary;
import iab.IabProduct;
import iab.Price;

import pricing.PriceFormatter;

import common.Logger;

import upgrade.ProductAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public final class UpgradeOptionAdapter extends ProductAdapter {
  public final ArrayList<View> views = new ArrayList<>();

  static {
    String tag = Logger.tag;
  }

  public UpgradeOptionAdapter(Activity activity) {
    super(activity);
  }

  @Override
  @SuppressLint("SetTextI18n")
  public final void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder viewHolder, int i) {
    IabProduct product = products.get(i);
    ProductViewHolder iViewHolder = (ProductViewHolder) viewHolder;
    Price price = product.price;
    IabProduct.PriceInfo priceInfo = product.getPriceInfo();
    Currency currency = Currency.getInstance(priceInfo.currencyCode);
    // Always two decimals, so 4.5 shows as "4.50".
    NumberFormat formatVar = new DecimalFormat("0.00");
    iViewHolder.priceText.setText(currency.getSymbol() + formatVar.format(priceInfo.amount));
    boolean perPeriodShown = false;
    IabItemInfoSummary itemInfoSummary = super.summary;
    boolean showMonthlyPrice = itemInfoSummary != null && itemInfoSummary.showPeriodPrice;
    Activity activity = super.activity;
    TextView perMonthPriceView = iViewHolder.extraPriceText;
    if (showMonthlyPrice) {
      int priceType = itemInfoSummary != null ? itemInfoSummary.periodType : 2;
      // Skipped when there is no price, when the type is 5, or when the price already covers
      // exactly one unit of the summary period.
      if (price != null && price.type != 5 && (price.type != priceType || price.count != 1)) {
        Price perMonth = new Price(priceType, 1);
        // Scales the amount by the ratio of period lengths. For example, 59.99 over a length of 12
        // against a per-unit length of 1 gives 4.999, shown as "5.00".
        double convertedPrice =
            priceInfo.amount / price.getLength() * perMonth.getLength();
        perMonthPriceView.setText(
            "= "
                + PriceFormatter.formatWithPeriod(activity, perMonth,
                    currency.getSymbol() + formatVar.format(convertedPrice)));
        perMonthPriceView.setVisibility(View.VISIBLE);
        perPeriodShown = true;
      }
    }
    double discount = product.discount;
    // Discounts below about 1% show nothing.
    if (discount > 0.009) {
      // The original price goes into the same view as the per-period line, so it appears only when
      // that line was not shown. The 0.001 margin avoids dividing by nearly zero. For example,
      // amount 30 with discount 0.25 shows 30 / 0.75 = "40.00".
      if (!perPeriodShown && 1.0 - discount > 0.001) {
        perMonthPriceView.setText(currency.getSymbol() + formatVar.format(priceInfo.amount / (1.0 - discount)));
        TextView textView = perMonthPriceView;
        // strike through the undiscounted price
        textView.getPaint().setFlags(textView.getPaintFlags() | 16);
        textView.setVisibility(View.VISIBLE);
      }
      if (discount > 0.0 && discount < 1.0) {
        // A discount of 0.25 becomes "-25%". Locale.US keeps the digits ASCII.
        String formatted = String.format(Locale.US, "-%.0f%%", Double.valueOf(discount * 100.0));
        TextView textView2 = iViewHolder.discountText;
        textView2.setText(formatted);
        textView2.setVisibility(View.VISIBLE);
      }
    }
    TextView billingCycleView = iViewHolder.periodText;
    if (price != null) {
      billingCycleView.setText(PriceFormatter.formatPeriod(activity, price) + ": ");
    } else {
      billingCycleView.setVisibility(View.GONE);
    }
    // Compares by reference, so only the exact object the base returns gets highlighted.
    if (product == getRecommendedProduct()) {
      Drawable background = activity.getDrawable(R.drawable.bg_recommend_list_item);
      views.get(i).setBackground(background);
    }
  }

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup viewGroup, int i) {
    View inflate = LayoutInflater.from(this.activity).inflate(R.layout.list_item_upgrade_option, viewGroup, false);
    // Recorded so onBindViewHolder can set the recommended row's background.
    this.views.add(inflate);
    return new ProductViewHolder(inflate);
  }
}
