/*
 * Shows a set of image URLs in a swipeable pager, opened at a chosen index; tapping an image
 * closes the screen. The URL array and start index travel only through the launching Intent, and
 * onCreate reads them back once to build the adapter and position the pager.
 */
package com.garnedor.unions.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.garnedor.unions.R;
import com.garnedor.unions.view.main.adapter.TouchImageAdapter;

/**
 * 图片浏览器：左右滑动查看网页中的图片，点击图片关闭
 */
public class PictureBrowserActivity extends AppCompatActivity {
    private static final String PIC_URLS = "pic_urls";
    private static final String POSITION = "position";

    /**
     * Both values ride as Intent extras; onCreate passes the URL array to the adapter as read,
     * while a missing position falls back to the first page.
     */
    public static void start(Context context, String[] picUrls, int position) {
        Intent intent = new Intent(context, PictureBrowserActivity.class);
        intent.putExtra(PIC_URLS, picUrls);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_browser);
        TouchImageAdapter adapter = new TouchImageAdapter(this, getIntent().getStringArrayExtra(PIC_URLS));
        adapter.setOnImageClickListener(this::finish);
        ViewPager viewPager = findViewById(R.id.picture_browser_vp);
        viewPager.setAdapter(adapter);
        // Set after setAdapter, since ViewPager ignores setCurrentItem while it has no adapter.
        viewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }
}
