package com.example.wisekindergarten.adapter.account;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.message.ChatActivity;
import com.example.wisekindergarten.model.FamilyAccount;

/**
 * 家庭账号关联列表点击跳转节点监听器
 */
final class FamilyAccountClickListener implements View.OnClickListener {
	final FamilyAccountAdapter adapter;
	private final FamilyAccount account;
    FamilyAccountClickListener(FamilyAccountAdapter adapter, FamilyAccount account) {
    	this.adapter = adapter;
    	this.account = account;
    }
    @Override
    public final void onClick(View v) {
    	// Only a non-major account opens ChatActivity, titled with its name. A click on a major
    	// account does nothing.
    	if(account.getIsMajor()){
    		// 主账号
    	}else{
    		// 副账号
    		Intent intent = new Intent();
            intent.setClass(adapter.context,ChatActivity.class);
            intent.putExtra("receiveName", account.getAccountName());
            adapter.context.startActivity(intent);
    	}
    }
}
