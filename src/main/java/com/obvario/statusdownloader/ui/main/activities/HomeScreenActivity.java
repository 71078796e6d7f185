/*
 * Runs the main screen: once storage permissions are in place it builds three tabs, video
 * statuses, image statuses and saved statuses, in that order. Without both permissions it asks for
 * them and loads the tabs only if the first result is granted; otherwise it closes. The menu
 * offers a refresh that rebuilds the tabs while keeping the selected one, plus entries that open
 * the info and WhatsApp media screens. Saves, deletes and viewers returning RESULT_OK all refresh
 * the tab adapter.
 */
package com.obvario.statusdownloader.ui.main.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.utils.MediaType;

public class HomeScreenActivity extends BaseActivity
{
    /**
     * Request codes for viewer results; both lead to the same tab refresh in onActivityResult.
     */
    public static final int REQ_CODE_VIDEO_ACTIVITY = 1;
    public static final int REQ_CODE_IMAGE_ACTIVITY = 2;

    private static final String TAG = HomeScreenActivity.class.getSimpleName();

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before setAdMob and loadTabs, which look up its views.
        setContentView(R.layout.activity_homescreen);

        setAdMob();

        checkPermissionsAndLoadContent();
    }

    private void loadContent()
    {
        MediaType[] mediaTypes = new MediaType[]{MediaType.VIDEO_STATUS, MediaType.IMAGE_STATUS, MediaType.SAVED_STATUS};
        loadTabs(mediaTypes);
    }

    private void checkPermissionsAndLoadContent()
    {
        boolean shouldCheckForReadPermission = (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
        boolean shouldCheckForWritePermission = (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

        // Both permissions are requested when either is missing; the literal 1 is the request code
        // checked in onRequestPermissionsResult.
        if (shouldCheckForReadPermission || shouldCheckForWritePermission)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        else
            loadContent();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1)
        {
            // grantResults follows the requested order, so index 0 is the write permission and the
            // read result is not consulted; an empty array, as after a cancelled request, closes
            // the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                loadContent();
            else
                finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Replaces BaseActivity's media-type menu with a fixed one.
        getMenuInflater().inflate(R.menu.menu_info, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_refresh:
            {
                reloadAllFragments();
                break;
            }
            case R.id.action_info:
            {
                Intent infoIntent = new Intent(HomeScreenActivity.this, AppInfoActivity.class);
                // MediaType.INFO gives AppInfoActivity its title and up arrow through
                // BaseActivity.
                infoIntent.putExtra("media_type", MediaType.INFO);

                startActivity(infoIntent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
            break;

            case R.id.action_whatsapp:
            {
                Intent whatsAppIntent = new Intent(HomeScreenActivity.this, WhatsAppMediaActivity.class);
                // WHATSAPP_ACTIVITY gives that screen the whatsapp_media title and an up arrow
                // through BaseActivity.
                whatsAppIntent.putExtra("media_type", MediaType.WHATSAPP_ACTIVITY);

                startActivity(whatsAppIntent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
            break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void notifySectionsAdapter()
    {
        if (sectionsPagerAdapter != null)
            sectionsPagerAdapter.notifyDataSetChanged();
    }

    private void reloadAllFragments()
    {
        // A new adapter starts the pager at its first page, so the index is saved and restored;
        // for example, on the saved tab, index 2 is put back after the reload.
        int currentItem = viewPager.getCurrentItem();

        loadContent();

        viewPager.setCurrentItem(currentItem);

        showSnackBar(getString(R.string.refreshed));
    }

    public void onStatusSaved()
    {
        super.onStatusSaved();
        notifySectionsAdapter();
    }

    public void onStatusDeleted()
    {
        super.onStatusDeleted();
        notifySectionsAdapter();
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results refresh; a viewer closed with the back key leaves the tabs as
        // they are.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == REQ_CODE_IMAGE_ACTIVITY)
                notifySectionsAdapter();
            else if (requestCode == REQ_CODE_VIDEO_ACTIVITY)
                notifySectionsAdapter();
        }
    }
}
