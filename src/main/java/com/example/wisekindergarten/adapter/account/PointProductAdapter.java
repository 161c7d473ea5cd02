/*
 * Backs a list of point-exchange products, inflating one shop item layout per row and attaching an
 * ExchangeClickListener to its button. Each row caches its button in a PointProductViewHolder kept
 * as the view tag. getView binds no product fields, only the button listener.
 */
package com.example.wisekindergarten.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.PointProduct;

import java.util.ArrayList;

public final class PointProductAdapter extends BaseAdapter {
	Context context = null;
    private ArrayList<PointProduct> products = new ArrayList<PointProduct>();
    
    public PointProductAdapter(Context context, ArrayList<PointProduct> products) {
        this.products = products;
        this.context = context;
    }
    
    /**
     * Swaps in the caller's list reference directly and asks the list view to redraw.
     */
    public final void setProducts(ArrayList<PointProduct> products){
    	this.products = products;
    	notifyDataSetChanged();
    }

    public final int getCount() {
        return products.size();
    }

    public final Object getItem(int position) {
        // Out-of-range positions give null instead of throwing. For example, position 5 in a
        // 5-item list returns null.
        if (position < 0 || position >= products.size()) {
            return null;
        }
        return products.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
                              ViewGroup parent) {
    	PointProductViewHolder holder = null;
        if (convertView == null) {
        	holder = new PointProductViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_person_shop_item, null);
            holder.exchangeButton = (Button)convertView.findViewById(R.id.shop_point_btn);
            convertView.setTag(holder);
        }else {
            holder = (PointProductViewHolder)convertView.getTag();
        }
        // A new listener is built on each bind so it refers to the holder of the view now shown.
        holder.exchangeButton.setOnClickListener(new ExchangeClickListener(this, holder));
        return convertView;
    }
}
