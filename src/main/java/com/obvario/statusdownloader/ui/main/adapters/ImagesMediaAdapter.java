/*
 * Shows a list of image files as swipeable ViewPager pages, one per file in list order. Each page
 * view is its own key object: instantiateItem inflates it, loads the image and attaches it to the
 * container, and isViewFromObject matches by identity. The list is held by reference, so getCount
 * reflects its current size.
 */
package com.obvario.statusdownloader.ui.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.utils.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class ImagesMediaAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private ArrayList<File> imageStatusList;

    public ImagesMediaAdapter(Context context, ArrayList<File> imageStatusList) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageStatusList = imageStatusList;
    }


    @Override
    public int getCount() {
        return imageStatusList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.adapter_image_status_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imgStatus);
        // Each page gets its own touch handler instance, so touch handling on one image does not
        // share a handler with another page.
        imageView.setOnTouchListener(new ImageMatrixTouchHandler(context));
        // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk, so swiping
        // back to a page can reuse them.
        Glide.with(context)
                .load(imageStatusList.get(position).getAbsolutePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // ViewPager expects the page to be attached inside instantiateItem before the key is
        // returned.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
