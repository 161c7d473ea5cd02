/*
 * Shows one health-care notice passed in by the starting screen under the "HealthCareData" extra.
 * Title, content, author and release time go into text views, and the notice's image URLs, when
 * present, fill the grid through an ImageUrlAdapter. The only interaction is the title bar's back
 * image, which finishes the screen.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.HealthCareData;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;

/**
 * <p>保健通知详情界面</p>
 */
public class HealthCareDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView authorView;
    private TextView timeView;
    private GridView imageGrid;
    private HealthCareDetailHandler imageAdapter = null;

    /**
     * 按钮点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Only the back image is given this listener in onCreate, so any other id falls to the
        // empty default.
        switch (v.getId()) {
            
            case R.id.title_leftImageView:
                finish();
                break;
            
            default:
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthcare_detail);
        
        initTitleBar();
        setMidTxt(R.string.title_health_care_detail);
        mLeftImg.setOnClickListener(this);
        
        titleView = (TextView) findViewById(R.id.healthcare_detail_title);
        contentView = (TextView) findViewById(R.id.healthcare_detail_content);
        // Lifts any line cap from the layout so that long notice text is shown in full.
        contentView.setMaxLines(Integer.MAX_VALUE);
        authorView = (TextView) findViewById(R.id.healthcare_detail_author);
        timeView = (TextView) findViewById(R.id.healthcare_detail_releasetime);
        
        imageGrid = (GridView) findViewById(R.id.healthcare_detail_imagegrid);

        imageAdapter = new HealthCareDetailHandler(this);
        
        Intent intent = getIntent();
        // This is null when the extra is absent, which leaves every view with its layout text and
        // the grid without an adapter.
        HealthCareData bulletinData = (HealthCareData)intent.getSerializableExtra("HealthCareData");
        if (bulletinData != null) {
            titleView.setText(bulletinData.getTitle());
            contentView.setText(bulletinData.getBulletinContent());
            authorView.setText(bulletinData.getCreatedBy());
            timeView.setText(bulletinData.getCreationTime());
            
            ArrayList<String> list = bulletinData.getImageUrls(); // 图片列表
            // A null list leaves the grid with no adapter, while an empty list still gets one and
            // shows no cells.
            if (list != null) {
                contentView.setMinLines(1);
                ImageUrlAdapter imageURLAdapter = new ImageUrlAdapter(this, bulletinData.getImageUrls());
                imageGrid.setAdapter(imageURLAdapter);
            }
        }
        
    }

}
