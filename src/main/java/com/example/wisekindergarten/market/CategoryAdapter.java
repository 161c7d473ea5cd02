/*
 * List adapter that shows one row per product category name. Rows are recycled through a holder
 * stored in the view's tag, and the last row swaps its divider for a footer. Tapping a row opens
 * that category's market screen via CategoryClickListener, which reads this adapter's
 * package-visible context.
 */
package com.example.wisekindergarten.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.ProductCatorgryData;

import java.util.List;

/**
 * 分类列表Adapter
 */
public final class CategoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	Context context = null;

	private List<ProductCatorgryData> categories = null;

	public CategoryAdapter(Context context, List<ProductCatorgryData> categories) {

		super();
		this.context = context;
		this.categories = categories;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {

		return this.categories.size();
	}

	public final Object getItem(int position) {

		return this.categories.get(position);
	}

	public final long getItemId(int position) {

		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		CategoryHolder holder = null;

		// A new row is inflated only when no recycled view is given; its child views are looked up
		// once and cached in the holder.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listitem_category, null);
			holder = new CategoryHolder(this);
			holder.container = ((RelativeLayout) convertView.findViewById(R.id.category_item_container));
			holder.name = ((TextView) convertView.findViewById(R.id.tv_name));
			holder.dividerLine = convertView.findViewById(R.id.item_divider);
			holder.footer = convertView.findViewById(R.id.footer);
			convertView.setTag(holder);

		} else {

			holder = (CategoryHolder) convertView.getTag();
		}

		String name = categories.get(position).getCatorgryName();
		holder.name.setText(name);

		// With five categories only position 4 hides the divider and shows the footer; the else
		// branch resets both because a recycled view may have been the last row before.
		if (position == (getCount() - 1)) {
			holder.dividerLine.setVisibility(View.GONE);
			holder.footer.setVisibility(View.VISIBLE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
			holder.footer.setVisibility(View.GONE);
		}

		// 设置点击监听
		holder.container.setOnClickListener(new CategoryClickListener(this, name));
		return convertView;
	}
}
