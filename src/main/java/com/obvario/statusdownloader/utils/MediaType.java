package com.obvario.statusdownloader.utils;

import com.obvario.statusdownloader.R;

/**
 * Names each kind of content the app shows and pairs it with a string resource id; getName returns
 * that id, which callers resolve through context.getString.
 */
public enum MediaType {

    VIDEO_STATUS(R.string.videos_status),

    IMAGE_STATUS(R.string.images_status),

    SAVED_STATUS(R.string.saved_status),

    WHATSAPP_VIDEOS(R.string.whatsapp_videos),

    WHATSAPP_IMAGES(R.string.whatsapp_images),

    INFO(R.string.info),

    WHATSAPP_ACTIVITY(R.string.whatsapp_media);

    private int name;

    MediaType(int mediaTypeName) {
        this.name = mediaTypeName;
    }

    public int getName() {
        return name;
    }
}
