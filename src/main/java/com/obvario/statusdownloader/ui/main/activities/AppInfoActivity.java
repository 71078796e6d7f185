package com.obvario.statusdownloader.ui.main.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.utils.PlayStoreUtils;

import java.util.Calendar;

public class AppInfoActivity extends BaseActivity
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appinfo);

        int year = Calendar.getInstance().get(Calendar.YEAR);

        ((TextView) findViewById(R.id.txtCopyrights)).setText(String.format(getString(R.string.copyrights), String.valueOf(year)));

        ((TextView) findViewById(R.id.txtVersion)).setText(String.format(getString(R.string.version_name), "30.07.20"));

        findViewById(R.id.txtRateUs).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                PlayStoreUtils.launchPlayStoreWithId(AppInfoActivity.this, getPackageName());
                // interstitialAd is only created by BaseActivity.setAdMob, which this activity
                // does not call, so the null check guards the show.
                if (interstitialAd != null && interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
            }
        });

        findViewById(R.id.txtMoreApps).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                PlayStoreUtils.launchPlayStoreWithDevId(AppInfoActivity.this);
            }
        });

        LinearLayout linearLayout = findViewById(R.id.app_features);

        String[] features = getResources().getStringArray(R.array.app_features);

        // Entries come in pairs: feature name followed by its description
        for(int i = 0; i < features.length; i=i+2)
        {
            // One LayoutParams object is shared by both views of a pair, so the 10-pixel margins
            // set below also apply to the name view once it is laid out.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView tvFeatureName = new TextView(AppInfoActivity.this);
            // A null typeface with BOLD makes the TextView use the default font in bold.
            tvFeatureName.setTypeface(null, Typeface.BOLD);
            tvFeatureName.setLayoutParams(layoutParams);
            tvFeatureName.setText(features[i]); //set name

            linearLayout.addView(tvFeatureName);

            TextView tvValue = new TextView(AppInfoActivity.this);

            layoutParams.setMargins(10, 10, 10, 10);

            tvValue.setLayoutParams(layoutParams);
            // features[i+1] needs an even-length array; with an odd length the last name has no
            // description and this index runs past the end.
            tvValue.setText(features[i+1]);

            linearLayout.addView(tvValue);
        }
    }

    @Override
    public void finish()
    {
        super.finish();

        // Called after super.finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without inflating anything, replacing BaseActivity's menu choice; the INFO
        // media type matches none of its cases anyway.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow is enabled by BaseActivity because a media_type extra is present; here
            // it closes the screen with the animation above.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
