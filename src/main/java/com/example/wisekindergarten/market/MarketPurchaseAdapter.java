/*
 * List adapter for purchasable products that, like the market list, shows name, author, read count
 * and price, but also marks items already bought. Rows reuse a holder stored in the view's tag,
 * and the last row shows a footer instead of a divider. Each row's container opens the product
 * detail screen through MarketPurchaseClickListener.
 */
package com.example.wisekindergarten.market;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.MarketProductData;

import java.util.List;

/**
 * 书籍列表Adapter
 */
public final class MarketPurchaseAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	Context context = null;

	private List<MarketProductData> products = null;

	public MarketPurchaseAdapter(Context context,
			List<MarketProductData> products) {

		super();
		this.context = context;
		this.products = products;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {

		return this.products.size();
	}

	public final Object getItem(int position) {

		return this.products.get(position);
	}

	public final long getItemId(int position) {

		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		MarketPurchaseHolder holder = null;

		// Child views are resolved only when a new row is inflated; otherwise the cached holder
		// comes back from the tag.
		if (convertView == null) {

			convertView = this.inflater.inflate(R.layout.listitem_market_purchase,null);
			holder = new MarketPurchaseHolder(this);
			holder.container = ((RelativeLayout) convertView.findViewById(R.id.purchase_item_container));
			holder.cover = ((ImageView) convertView.findViewById(R.id.book_cover));
			holder.name = ((TextView) convertView.findViewById(R.id.tv_name));
			holder.author = ((TextView) convertView.findViewById(R.id.tv_book_author));
			holder.readCount = ((TextView) convertView.findViewById(R.id.tv_read_count));
			holder.price = ((TextView) convertView.findViewById(R.id.tv_book_price));
			holder.extra = ((TextView) convertView.findViewById(R.id.tv_book_extra));
			holder.actionButton = ((Button) convertView.findViewById(R.id.bt_action));
			holder.dividerLine = convertView.findViewById(R.id.item_divider);
			holder.footer = convertView.findViewById(R.id.footer);
			convertView.setTag(holder);

		} else {

			holder = (MarketPurchaseHolder) convertView.getTag();
		}

		MarketProductData product = this.products.get(position);
		if (product != null) {

			holder.name.setText(product.getProductName());
			holder.author.setText(product.getAuthor());
			holder.readCount.setText(product.getReadNum());
			// The strike-through flag is cleared before every bind because a recycled row may
			// carry it from a bought item; the mask keeps all other paint flags.
			holder.price.setPaintFlags(holder.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			// Three cases: free shows "免费" and "查看"; paid and bought shows the price struck
			// through with "查看"; paid and not bought shows the price with "购买".
			if (product.getIsFree()) {

				holder.price.setText("免费");
				holder.actionButton.setText("查看");

			} else {

				holder.price.setText(product.getPrice());
				if (product.getIsBuy()) {

					// OR-ing in the flag adds strike-through without touching the other bits.
					holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					holder.actionButton.setText("查看");

				} else {

					holder.actionButton.setText("购买");
				}
			}
		}

		// With three items only position 2 hides the divider and shows the footer; both views are
		// set in each branch to undo recycled state.
		if (position == (getCount() - 1)) {
			holder.dividerLine.setVisibility(View.GONE);
			holder.footer.setVisibility(View.VISIBLE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
			holder.footer.setVisibility(View.GONE);
		}

		// 设置点击监听
		holder.container.setOnClickListener(new MarketPurchaseClickListener(this, product));
		return convertView;
	}
}
