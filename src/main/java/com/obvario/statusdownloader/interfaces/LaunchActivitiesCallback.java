/*
 * Contract for opening viewers: images at a position within a file list, or a video by URI, each
 * with its media type.
 */
package com.obvario.statusdownloader.interfaces;

import com.obvario.statusdownloader.utils.MediaType;

import java.io.File;
import java.util.ArrayList;

public interface LaunchActivitiesCallback
{
    void startImageViewerActivity(int position, ArrayList<File> filesList, MediaType mediaType);

    void startVideoPlayerActivity(String videoUri, MediaType mediaType);
}
