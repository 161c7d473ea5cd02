/*
 * List adapter for a ranked product list that shows a 1-based rank number before the name, author,
 * read count and price. Rows are recycled through a holder kept in the view's tag. The first three
 * ranks get a different text color from the rest, and the last row shows a footer instead of a
 * divider. Tapping a row opens the product detail screen through MarketRankClickListener.
 */
package com.example.wisekindergarten.market;

import android.content.Context;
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
public final class MarketRankAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	Context context = null;

	private List<MarketProductData> products = null;
	
	public MarketRankAdapter(Context context, List<MarketProductData> products) {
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
		MarketRankHolder holder = null;
		
		// Views are looked up only for a freshly inflated row and cached in the holder.
		if(convertView == null){
			
			convertView = this.inflater.inflate(R.layout.listitem_market_rank, null);
			holder = new MarketRankHolder(this);
			holder.container = ((RelativeLayout) convertView.findViewById(R.id.rank_item_container));
			holder.rank = (TextView) convertView.findViewById(R.id.tv_book_rank);
			holder.cover = ((ImageView) convertView.findViewById(R.id.book_cover));
			holder.name = ((TextView) convertView.findViewById(R.id.tv_name));
			holder.author = ((TextView) convertView.findViewById(R.id.tv_book_author));
			holder.readCount = ((TextView) convertView.findViewById(R.id.tv_read_count));
			holder.price = ((TextView) convertView.findViewById(R.id.tv_book_price));
			holder.actionButton = ((Button) convertView.findViewById(R.id.bt_action));
			holder.dividerLine = convertView.findViewById(R.id.item_divider);
			holder.footer = convertView.findViewById(R.id.footer);
			convertView.setTag(holder);
			
		}else{
			
			holder  = (MarketRankHolder) convertView.getTag();
			
		}
		MarketProductData product = this.products.get(position);
		
		if (product != null) {
			
			// Rank is the position plus one, so position 0 shows "1".
			String orderStr = String.valueOf(position + 1);
			holder.rank.setText(orderStr);
			
			// Positions 0 to 2 (ranks 1 to 3) use the market_list_name color and later ones use
			// color_regular; e.g. position 3 shows "4" in color_regular. Both branches set the
			// color because a recycled row may keep the old one.
			if(position > 2){
				
				holder.rank.setTextColor(context.getResources().getColor(R.color.color_regular));
				
			}else{
				
				holder.rank.setTextColor(context.getResources().getColor(R.color.market_list_name));
				
			}
			
			holder.name.setText(product.getProductName());
			holder.author.setText(product.getAuthor());
			holder.readCount.setText(product.getReadNum());
			
			// Free products show "免费" with "查看"; others show their price with "购买".
			if(product.getIsFree()){
				
				holder.price.setText("免费");
				holder.actionButton.setText("查看");
				
			}else{
				
				holder.price.setText(product.getPrice());
				holder.actionButton.setText("购买");
				
				
			}

		}
		
		// Only the final position hides the divider and shows the footer; the else branch restores
		// both for recycled rows.
		if(position == (getCount()-1)){
			
			holder.dividerLine.setVisibility(View.GONE);
			holder.footer.setVisibility(View.VISIBLE);
			
		}else{
			
			holder.dividerLine.setVisibility(View.VISIBLE);
			holder.footer.setVisibility(View.GONE);
		}
	
		// 设置点击监听
		holder.container.setOnClickListener(new MarketRankClickListener(this, product));
		
		return convertView;
	}
	
}
