/*
 * Shows statuses full screen from the list passed in by the launching screen. Saved statuses
 * appear as one zoomable image in the flipper's second child; all other types show a swipeable
 * gallery in the first child, with a bubble indicator and a depth page transition. In both modes
 * the base class's current file tracks the image in view, so the inherited download, share and
 * delete menu actions act on it.
 */
package com.obvario.statusdownloader.ui.main.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.ui.main.adapters.ImagesMediaAdapter;
import com.obvario.statusdownloader.utils.MediaType;
import com.obvario.statusdownloader.utils.animation.DepthTransformation;
import com.obvario.statusdownloader.utils.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shuhart.bubblepagerindicator.BubblePageIndicator;

import java.io.File;
import java.util.ArrayList;

public class ImageViewerActivity extends BaseActivity
{
    private ViewFlipper viewFlipper;
    private ViewPager viewPager;
    private ImageView imgStatus;
    private ArrayList<File> imageStatusList;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imageviewer);

        setAdMob();

        initViews();
    }

    private void initViews()
    {
        position = getIntent().getIntExtra("position", 0);
        // Unchecked cast of the list sent by startImageViewerActivity; position defaults to 0 when
        // no index was sent.
        imageStatusList = (ArrayList<File>) getIntent().getSerializableExtra("files_list");
        viewFlipper = findViewById(R.id.viewFlipper);

        if (mediaType == MediaType.SAVED_STATUS)
            setSingleImageView();
        else
            setGallery();
    }

    private void setSingleImageView()
    {
        viewFlipper.setDisplayedChild(1);
        imgStatus = findViewById(R.id.imgStatus);
        imgStatus.setOnTouchListener(new ImageMatrixTouchHandler(this));

        // Only the file at position is shown; the rest of the list is not used in this mode.
        String imageUri = imageStatusList.get(position).getAbsolutePath();

        setFile(new File(imageUri));

        Glide.with(this)
                .load(imageUri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgStatus);
    }

    private void setGallery()
    {
        viewFlipper.setDisplayedChild(0);
        viewPager = findViewById(R.id.viewPager);
        position = getIntent().getIntExtra("position", 0);

        ImagesMediaAdapter adapter = new ImagesMediaAdapter(this, imageStatusList);

        viewPager.setAdapter(adapter);

        BubblePageIndicator indicator = findViewById(R.id.wormDotsIndicator);
        indicator.setViewPager(viewPager);

        viewPager.setPageTransformer(true, new DepthTransformation());

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps the menu actions pointed at the page the user swiped to.
                setFile(imageStatusList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        };

        viewPager.addOnPageChangeListener(listener);

        // setCurrentItem is posted so it runs after the pager has been laid out; it uses the field
        // position, not the listener's parameter of the same name.
        viewPager.post(new Runnable()
        {
            @Override
            public void run()
            {
                viewPager.setCurrentItem(position);
            }
        });

        // Set directly because onPageSelected does not fire when the start page is 0; for position
        // 3 the file is set here and again when the posted jump selects page 3.
        setFile(imageStatusList.get(position));
    }

    @Override
    public void finish()
    {
        super.finish();

        // Runs after super.finish so the reverse slide replaces the default close transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
