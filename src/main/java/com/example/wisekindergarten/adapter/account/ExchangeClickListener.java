/*
 * Handles a tap on a product's exchange button. It shows a short success toast through the
 * adapter's context and marks that row's button as selected.
 */
package com.example.wisekindergarten.adapter.account;

import android.view.View;
import android.widget.Toast;

/**
 * 积分商品兑换按钮点击监听器
 */
final class ExchangeClickListener implements View.OnClickListener {
	final PointProductAdapter adapter;
	private final PointProductViewHolder holder;
    ExchangeClickListener(PointProductAdapter adapter, PointProductViewHolder holder){
    	this.adapter = adapter;
    	this.holder = holder;
    }
    @Override
    public final void onClick(View v) {
    	Toast.makeText(adapter.context, "恭喜你，已兑换成功", Toast.LENGTH_SHORT).show();
    	// The selected flag is set on the button view, so it stays with that view when the row is
    	// recycled.
    	holder.exchangeButton.setSelected(true);
    }
}
