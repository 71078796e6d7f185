/*
 * Builds one MediaFragment tab per MediaType, with tab count and titles taken from the array.
 * Every fragment receives the same context and both callbacks. Because getItemPosition always
 * reports POSITION_NONE, notifyDataSetChanged makes the pager drop all pages and call getItem
 * again, so each tab gets a new fragment.
 */
package com.obvario.statusdownloader.ui.main.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvario.statusdownloader.interfaces.LaunchActivitiesCallback;
import com.obvario.statusdownloader.interfaces.StatusActionCallback;
import com.obvario.statusdownloader.ui.main.fragments.MediaFragment;
import com.obvario.statusdownloader.utils.MediaType;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    /**
     * Tab order follows array order, and each index is used for both the fragment and its title.
     */
    private MediaType[] mediaTypes;

    private StatusActionCallback statusActionCallback;
    private LaunchActivitiesCallback launchActivitiesCallback;

    public SectionsPagerAdapter(Context context, FragmentManager fm, StatusActionCallback statusActionCallback,
                                LaunchActivitiesCallback launchActivitiesCallback, MediaType[] mediaTypes) {
        super(fm);
        this.context = context;
        this.statusActionCallback = statusActionCallback;
        this.launchActivitiesCallback = launchActivitiesCallback;
        this.mediaTypes = mediaTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return new MediaFragment(context, mediaTypes[position], statusActionCallback, launchActivitiesCallback);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getName supplies a string resource id, resolved here into the tab label.
        return context.getResources().getString(mediaTypes[position].getName());
    }

    @Override
    public int getCount() {
        return mediaTypes.length;
    }

    /**
     * POSITION_NONE tells the pager that no existing page keeps its place, so fragments are
     * recreated on every data change rather than reused.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
