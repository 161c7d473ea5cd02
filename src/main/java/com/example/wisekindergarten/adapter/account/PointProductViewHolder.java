/*
 * Holds one product row's exchange button for reuse across recycled views.
 */
package com.example.wisekindergarten.adapter.account;

import android.widget.Button;

/**
 * 界面缓存
 */
final class PointProductViewHolder {
	Button exchangeButton;
}
