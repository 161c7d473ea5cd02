/*
 * The XListView footer. It inflates R.layout.listview_footer and exposes its content view's bottom
 * margin, which XListView uses as the pull-up distance. It can also collapse or expand that view's
 * height and show one of three states, which picks the hint text or the progress view. Margin and
 * height live in the content view's LayoutParams, so each setter reads them, changes them and
 * applies them again.
 */
package com.example.wisekindergarten.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;

/**
 * footerView
 */
public class XListViewFooter extends LinearLayout {
    
    // 普通
    static final int STATE_NORMAL = 0;
    // 完全展开准备加载更多的时候状态
    static final int STATE_READY = 1;
    // 加载中状态
    static final int STATE_LOADING = 2;

    private Context context;

    private View contentView;
    private View loadingView;
    private TextView hintText;

    public XListViewFooter(Context context) {
        super(context);
        init(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with no parent; the LayoutParams set next give it full width.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.listview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        loadingView = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    /**
     * 获取底部的外边距
     * @return 底部的外边距
     */
    public final int getBottomMargin() {
        // The cast requires the content view's layout params to be LinearLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * 缩回
     */
    public final void collapse() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Height 0 hides the content while the footer itself stays in the list.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    /**
     * 展开
     */
    public final void expand() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    /**
     * 设置bottom margin的高度
     * @param height 显示的高度
     */
    public void setBottomMargin(int height) {
        // Negative values are ignored rather than clamped, so the previous margin stays.
        if (height < 0){
        	return ;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    /**
     * 设置当前的状态
     * @param state
     * 			状态码
     */
    public void setState(int state) {
        // 文本与加载View先隐藏
        hintText.setVisibility(View.INVISIBLE);
        // Both views are hidden first so that each branch shows exactly one of them.
        loadingView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            // 文本显示，内容为释放加载更多
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            // The loading state shows only the progress view, and the hint stays hidden.
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // 文本显示，内容为普通提示
            hintText.setVisibility(View.VISIBLE);
            // Any state other than READY or LOADING, NORMAL included, shows the normal hint.
            hintText.setText(R.string.xlistview_footer_hint_normal);
        }
    }

}
