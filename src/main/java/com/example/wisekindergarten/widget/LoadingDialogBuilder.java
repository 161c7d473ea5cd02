/*
 * Builds a LoadingDialog by inflating R.layout.dialog_loading and filling its hint text and icon
 * from the builder's fields. It keeps references to the dialog and its child views. build() only
 * delegates to create(), so each call makes a new dialog and overwrites the stored references.
 */
package com.example.wisekindergarten.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wisekindergarten.R;

/**
 * LoadingDialog建造者
 */
public final class LoadingDialogBuilder
{
    private Context context;
    private int iconResId;
    LoadingDialog dialog;
    private String message;
    private TextView textView;
    private ImageView icon;
    private ProgressBar progressBar;
    
    /**
     * @param context
     * 			上下文对象
     */
    public LoadingDialogBuilder(final Context context)
    {
        this.context = context;
    }
    

    public final LoadingDialog create()
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new LoadingDialog(context);
        // Inflated with a null parent, so the root's layout attributes are not applied; the
        // LayoutParams passed to addContentView supply width and height.
        View view = inflater.inflate(R.layout.dialog_loading, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textView = (TextView) view.findViewById(R.id.loading_hint_tv); // 文本提示
        icon = (ImageView) view.findViewById(R.id.loading_hint_img); // 图标
        textView.setText(message);
        icon.setBackgroundResource(iconResId);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_image);

        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        
        return dialog;
    }

    public final LoadingDialog build()
    {
        return create();
    }

}
