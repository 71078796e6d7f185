/*
 * Provides the shared behaviour of the app's screens, driven by the media_type extra read in
 * onCreate: it picks the options menu, the toolbar title and whether an up arrow shows. Subclasses
 * call super.onCreate, then setContentView, and only then setAdMob or loadTabs, because those look
 * up views in the layout. The current file, set by subclasses through setFile, is what the delete,
 * download and share menu actions act on. The status callbacks report results in a snackbar and
 * either refresh the tab adapter or, on screens without tabs, return RESULT_OK and close.
 */
package com.obvario.statusdownloader.ui.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.interfaces.LaunchActivitiesCallback;
import com.obvario.statusdownloader.interfaces.StatusActionCallback;
import com.obvario.statusdownloader.ui.main.adapters.SectionsPagerAdapter;
import com.obvario.statusdownloader.ui.main.dialogs.DeleteDialog;
import com.obvario.statusdownloader.utils.DisplayUtils;
import com.obvario.statusdownloader.utils.FileUtils;
import com.obvario.statusdownloader.utils.MediaType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements StatusActionCallback, LaunchActivitiesCallback
{
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Set only by loadTabs; it stays null on screens without tabs, which changes how
     * onStatusDeleted behaves.
     */
    protected SectionsPagerAdapter sectionsPagerAdapter;
    protected InterstitialAd interstitialAd;
    protected ViewPager viewPager;

    protected MediaType mediaType;
    /**
     * Null until setFile is called; the menu actions pass it on as it stands.
     */
    private File file;

    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initComponents();
        setActionBarView();
    }

    protected void setAdMob()
    {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The banner view is optional in a layout; the interstitial below is created and starts
        // loading either way.
        if (adView != null)
        {
            adView.loadAd(adRequest);
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id1));

        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * One tab per media type, in array order, each call with a new adapter. The layout must hold
     * the tabs and view_pager views.
     */
    protected void loadTabs(MediaType[] mediaTypes)
    {
        // The activity is handed in three times: as the Context and as the implementer of both
        // callback interfaces.
        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), this, this, mediaTypes);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }

    private void initComponents()
    {
        // getSerializableExtra returns null when the extra is absent; a null type means no options
        // menu, no up arrow and the app_info title.
        mediaType = (MediaType) getIntent().getSerializableExtra("media_type");
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();

        if (mediaType != null)
        {
            // INFO and WHATSAPP_ACTIVITY match no case, so those screens get an empty menu while
            // true is still returned.
            switch (mediaType)
            {
                case IMAGE_STATUS:
                case VIDEO_STATUS:
                    inflater.inflate(R.menu.menu_download_share, menu);
                    break;
                case SAVED_STATUS:

                    inflater.inflate(R.menu.menu_share_delete, menu);
                    break;
                case WHATSAPP_IMAGES:
                case WHATSAPP_VIDEOS:

                    inflater.inflate(R.menu.menu_share, menu);
                    break;
            }

            return true;
        }

        // Returning false keeps the options menu from being shown.
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_delete:

                DeleteDialog deleteDialog = new DeleteDialog(BaseActivity.this);
                deleteDialog.show(BaseActivity.this, file);

                return true;

            case android.R.id.home:

                finish();

                return true;

            case R.id.action_download:

                FileUtils.downloadStatusItem(BaseActivity.this, file);

                // The interstitial is shown after the download call, and only if it has finished
                // loading.
                if(interstitialAd.isLoaded())
                    interstitialAd.show();

                return true;

            case R.id.action_share:

                DisplayUtils.shareImageChooser(BaseActivity.this, file);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void setFile(File file)
    {
        this.file = file;
    }

    public void onStatusSaved()
    {
        // RESULT_OK lets the launching screen refresh; HomeScreenActivity reloads its tab adapter
        // when a viewer returns it.
        setResult(RESULT_OK);

        // The message format takes the saved-status root path, telling the user where the file
        // went.
        showSnackBar(String.format(getString(R.string.status_saved), FileUtils.getMediaDirectoryRootPath(MediaType.SAVED_STATUS)));

        if(sectionsPagerAdapter != null)
            sectionsPagerAdapter.notifyDataSetChanged();
    }

    public void onStatusSaveError()
    {
        showSnackBar(getString(R.string.error_saving_status));
    }

    public void onStatusDeleted()
    {
        showSnackBar(String.format(getString(R.string.status_deleted), FileUtils.getMediaDirectoryRootPath(MediaType.SAVED_STATUS)));

        // Tabbed screens refresh in place; a viewer has no adapter, so it reports RESULT_OK and
        // closes, since the file it showed is gone.
        if(sectionsPagerAdapter != null)
            sectionsPagerAdapter.notifyDataSetChanged();
        else
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onStatusDeleteError()
    {
        showSnackBar(getString(R.string.error_deleting_status));
    }

    public void showSnackBar(String message)
    {
        // Anchoring on android.R.id.content works whatever layout the subclass has set.
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        Snackbar.make(contentView, message, Snackbar.LENGTH_SHORT).show();
    }

    public String getToolbarTitle()
    {
        if(mediaType != null)
        {
            switch (mediaType)
            {
                case INFO:
                    return getString(R.string.app_info);
                case SAVED_STATUS:
                    return getString(R.string.saved_status);
                case IMAGE_STATUS:
                    return getString(R.string.images_status);
                case VIDEO_STATUS:
                    return getString(R.string.videos_status);
                case WHATSAPP_IMAGES:
                    return getString(R.string.whatsapp_images);
                case WHATSAPP_VIDEOS:
                    return getString(R.string.whatsapp_videos);
                case WHATSAPP_ACTIVITY:
                    return getString(R.string.whatsapp_media);
            }
        }

        // Reached when mediaType is null; each enum value listed above returns its own title
        // first.
        return getString(R.string.app_info);
    }

    protected void setActionBarView()
    {
        // Reach the toolbar title view via reflection to make it scroll as a marquee
        try {
            WindowDecorActionBar wab = (WindowDecorActionBar) getSupportActionBar();

            // Each step reads a private AppCompat field by name; if a name or cast does not match,
            // the exception is printed and the title keeps its normal ellipsis.
            Field containerViewField = WindowDecorActionBar.class.getDeclaredField("mContainerView");
            containerViewField.setAccessible(true);

            ActionBarContainer actionBarContainer = (ActionBarContainer) containerViewField.get(wab);

            Field actionBarViewField = ActionBarContainer.class.getDeclaredField("mActionBarView");
            actionBarViewField.setAccessible(true);

            Toolbar actionBar = (Toolbar) actionBarViewField.get(actionBarContainer);

            Field titleTextViewField = Toolbar.class.getDeclaredField("mTitleTextView");
            titleTextViewField.setAccessible(true);

            TextView actionBarTextView = (TextView) titleTextViewField.get(actionBar);

            // A marquee only scrolls while the view is selected and single-line, hence the three
            // calls together.
            actionBarTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            actionBarTextView.setSelected(true);
            actionBarTextView.setSingleLine(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (mediaType != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title is set after the reflection block, so it is applied even when that block
        // fails.
        getSupportActionBar().setTitle(getToolbarTitle());
    }

    public void startImageViewerActivity(int position, ArrayList<File> filesList, MediaType mediaType)
    {
        Intent imageIntent = new Intent(BaseActivity.this, ImageViewerActivity.class);
        imageIntent.putExtra("position", position);
        // The list goes into the intent as a Serializable ArrayList; ImageViewerActivity reads
        // these three keys back under the same names.
        imageIntent.putExtra("files_list", filesList);
        imageIntent.putExtra("media_type", mediaType);

        startActivityForResult(imageIntent, HomeScreenActivity.REQ_CODE_IMAGE_ACTIVITY);
        // Called right after starting the activity so the enter and exit animations replace the
        // default transition.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public void startVideoPlayerActivity(String videoUri, MediaType mediaType)
    {
        Intent videoIntent = new Intent(BaseActivity.this, VideoPlayerActivity.class);
        videoIntent.putExtra("video_uri", videoUri);
        videoIntent.putExtra("media_type", mediaType);

        // Uses REQ_CODE_IMAGE_ACTIVITY as well; HomeScreenActivity handles both request codes the
        // same way, refreshing on RESULT_OK.
        startActivityForResult(videoIntent, HomeScreenActivity.REQ_CODE_IMAGE_ACTIVITY);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
