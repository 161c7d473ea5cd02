/*
 * Holder type with a single field for a banner page's image view.
 */
package com.example.wisekindergarten.adapter.image;

import com.example.wisekindergarten.widget.MyImageView;

final class BannerItemHolder {
	public MyImageView image;
}
