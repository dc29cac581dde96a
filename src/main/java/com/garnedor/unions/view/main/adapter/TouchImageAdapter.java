/*
 * Pages through an array of image paths, one zoomable image per page. instantiateItem builds a
 * frame with a centered spinner, starts a Glide bitmap load and returns the frame.
 * isViewFromObject matches each page to its frame, and the image view joins the frame only when
 * the bitmap arrives. destroyItem removes the frame and cancels its load through the target kept
 * in the frame's tag. A tap on any loaded image calls the single listener set through
 * setOnImageClickListener.
 */
package com.garnedor.unions.view.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garnedor.unions.utils.SingleClickUtils;
import com.garnedor.unions.widget.TouchImageView;

public class TouchImageAdapter extends PagerAdapter {
    private Context context;
    private String[] paths;
    private OnImageClickListener onImageClickListener;

    public TouchImageAdapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // One page per path: a two-element array gives two pages.
        return paths.length;
    }


    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // The spinner is added first so it shows while the bitmap loads, and the frame joins the
        // container before the load starts.
        final FrameLayout frameLayout = new FrameLayout(context);
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setProgress(100);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        frameLayout.addView(progressBar);
        container.addView(frameLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The view is created now but added to the frame only on success, so a page whose load
        // fails stays an empty frame.
        final TouchImageView img = new TouchImageView(context);
        img.setOnClickListener(v -> {
            if (SingleClickUtils.isInvalidClick(v)) {
                return;
            }
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick();
            }
        });
        // ViewPager asks only for positions from 0 to getCount() minus one, so this index stays
        // inside the array.
        String imagePath = paths[position];
        // On success the SimpleTarget hides the spinner and adds the image filling the frame. A
        // failed load only hides the spinner. The frame keeps the target for destroyItem.
        frameLayout.setTag(Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        progressBar.setVisibility(View.GONE);
                        img.setImageBitmap(resource);
                        // The image fills the whole frame, over the spinner that has just been
                        // hidden.
                        frameLayout.addView(img,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        progressBar.setVisibility(View.GONE);
                    }
                }));

        return frameLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,@NonNull Object object) {
        // Removes the same FrameLayout that instantiateItem returned, and clears its image request.
        container.removeView((View) object);
        // The tag set in instantiateItem is the Glide target, so the cast holds for every page
        // this adapter built.
        Glide.with(context).clear((Target<?>) ((View) object).getTag());
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view,@NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    public interface OnImageClickListener {
        void onImageClick();
    }
}
