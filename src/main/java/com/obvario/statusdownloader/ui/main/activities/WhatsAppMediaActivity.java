package com.obvario.statusdownloader.ui.main.activities;

import android.os.Bundle;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.utils.MediaType;

/**
 * The media WhatsApp keeps outside statuses, in a videos and an images tab that offer share only.
 */
public class WhatsAppMediaActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homescreen);

        setAdMob();

        loadTabs(new MediaType[]{MediaType.WHATSAPP_VIDEOS, MediaType.WHATSAPP_IMAGES});
    }

    @Override
    public void finish()
    {
        super.finish();

        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
