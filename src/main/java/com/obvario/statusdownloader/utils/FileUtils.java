/*
 * Locates WhatsApp and saved-status folders on shared storage, lists their media grouped by day,
 * and copies or deletes saved statuses. getMediaDirectoryRootPath maps a MediaType to a folder by
 * probing several storage roots. getWhatsAppMediaItems filters that folder by extension, sorts the
 * files newest first and groups them under relative day labels. The download and delete methods
 * all work inside the saved-status folder. They report their outcome only through
 * StatusActionCallback and catch every exception instead of throwing.
 */
package com.obvario.statusdownloader.utils;

import android.os.Environment;
import android.text.format.DateUtils;

import com.obvario.statusdownloader.interfaces.StatusActionCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileUtils {

    /**
     * Ends with a slash so a file name can be appended directly to the resolved path, as the
     * download and delete methods do.
     */
    private static final String STATUS_DOWNLOADER_DIRECTORY = "/StatusDownloader/";
    private static final String WHATSAPP_DIRECTORY = "/WhatsApp/Media";
    private static final String WHATSAPP_STATUSES_DIRECTORY = WHATSAPP_DIRECTORY + "/.Statuses";
    private static final String WHATSAPP_VIDEOS_DIRECTORY = WHATSAPP_DIRECTORY + "/WhatsApp Video";
    private static final String WHATSAPP_IMAGES_DIRECTORY = WHATSAPP_DIRECTORY + "/WhatsApp Images";

    public static void downloadStatusItem(StatusActionCallback statusActionCallback, File file) {
        try {
            // The copy keeps the source file's name, so saving the same status again replaces the
            // earlier copy.
            File dest = new File(getMediaDirectoryRootPath(MediaType.SAVED_STATUS) + file.getName());
            copyFile(file, dest);
            statusActionCallback.onStatusSaved();
        } catch (Exception e) {
            e.printStackTrace();
            statusActionCallback.onStatusSaveError();
        }
    }

    public static void deleteSavedStatusItem(StatusActionCallback statusActionCallback, File file) {
        try {
            File fileToDelete = new File(getMediaDirectoryRootPath(MediaType.SAVED_STATUS) + file.getName());
            if (fileToDelete.exists()) {
                // onStatusDeleted is reported whether or not a file with that name was there.
                fileToDelete.delete();
            }
            statusActionCallback.onStatusDeleted();
        } catch (Exception e) {
            e.printStackTrace();
            statusActionCallback.onStatusDeleteError();
        }
    }

    public static void deleteAllSavedStatusItems(StatusActionCallback statusActionCallback) {
        try {
            File fileDirectory = new File(getMediaDirectoryRootPath(MediaType.SAVED_STATUS));
            // listFiles returns null when the folder is missing; the loop then throws a
            // NullPointerException, which the catch turns into onStatusDeleteError.
            for (File file : fileDirectory.listFiles())
                file.delete();
            statusActionCallback.onStatusDeleted();
        } catch (Exception e) {
            e.printStackTrace();
            statusActionCallback.onStatusDeleteError();
        }
    }

    private static void copyFile(File src, File dst) throws IOException {
        // Creates missing parent folders first, so the first save also creates the saved-status
        // folder.
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();
        // An existing destination is removed and recreated, so the copy replaces it rather than
        // appending to it.
        if (dst.exists())
            dst.delete();
        dst.createNewFile();

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // Copies the whole source in one transfer, from position zero for inChannel.size()
            // bytes.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    static final FilenameFilter IMAGE_FILTER = new FilenameFilter() {

        @Override
        public boolean accept(final File dir, final String name) {
            return isImageFile(name);
        }
    };

    static final FilenameFilter VIDEO_FILTER = new FilenameFilter() {

        @Override
        public boolean accept(final File dir, final String name) {
            return isVideoFile(name);
        }
    };

    static final FilenameFilter GENERIC_FILTER = new FilenameFilter() {

        @Override
        public boolean accept(final File dir, final String name) {
            return true;
        }
    };

    public static boolean isImageFile(String path) {
        // The guess uses only the name's extension. "a.jpg" gives "image/jpeg" and counts as an
        // image, while an unknown or missing extension gives null and returns false.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Tries four storage roots in a fixed order and returns the first one where the path exists,
     * URL-decoded. If none exists, it falls back to the external storage directory, which then
     * need not exist either.
     */
    private static String getMediaDirectory(String path) {
        try {
            File mediaFile = new File("/sdcard" + path);
            if (mediaFile.exists())
                return URLDecoder.decode("/sdcard" + path, "UTF-8");
            mediaFile = new File("/storage/sdcard1" + path);
            if (mediaFile.exists())
                return URLDecoder.decode("/storage/sdcard1" + path, "UTF-8");
            mediaFile = new File("/storage/usbcard1" + path);
            if (mediaFile.exists())
                return URLDecoder.decode("/storage/usbcard1" + path, "UTF-8");
            mediaFile = new File("/storage/sdcard0" + path);
            if (mediaFile.exists())
                return URLDecoder.decode("/storage/sdcard0" + path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + path;
    }

    public static String getMediaDirectoryRootPath(MediaType mediaType) {
        switch (mediaType) {
            case VIDEO_STATUS:
            case IMAGE_STATUS:
                return getMediaDirectory(WHATSAPP_STATUSES_DIRECTORY);

            case SAVED_STATUS:
                return getMediaDirectory(STATUS_DOWNLOADER_DIRECTORY);

            case WHATSAPP_VIDEOS:
                return getMediaDirectory(WHATSAPP_VIDEOS_DIRECTORY);

            case WHATSAPP_IMAGES:
                return getMediaDirectory(WHATSAPP_IMAGES_DIRECTORY);

            // INFO and WHATSAPP_ACTIVITY have no folder and get null.
            default:
                return null;
        }
    }

    public static Map<String, ArrayList<File>> getWhatsAppMediaItems(MediaType mediaType) {
        // mediaType must be one of the five folder-backed types, since the other two have a null
        // root path.
        File file = new File(getMediaDirectoryRootPath(mediaType));
        final LinkedHashMap<String, ArrayList<File>> fileMap = new LinkedHashMap<>();
        FilenameFilter filter = GENERIC_FILTER;

        switch (mediaType) {
            case VIDEO_STATUS:
            case WHATSAPP_VIDEOS:
                filter = VIDEO_FILTER;
                break;

            case IMAGE_STATUS:
            case WHATSAPP_IMAGES:
                filter = IMAGE_FILTER;
                break;

            case SAVED_STATUS:
                filter = GENERIC_FILTER;
                break;
        }

        File[] fileList = file.listFiles(filter);
        // A missing or unreadable folder yields null here, and the caller gets an empty map.
        if (null == fileList) return fileMap;

        // Newest files first
        Arrays.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        for (File f : fileList) {
            // Files arrive newest first, so the LinkedHashMap keeps day groups in newest-first
            // order and each group's files newest first too.
            addFileToMap(fileMap, f);
        }
        return fileMap;
    }

    private static void addFileToMap(LinkedHashMap<String, ArrayList<File>> fileMap, File file) {
        // Labels are relative to now at day resolution, so files from the same day share one key
        // and the section titles shift as days pass.
        String dayLabel = DateUtils.getRelativeTimeSpanString(file.lastModified(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH).toString();
        ArrayList<File> fileArray = fileMap.get(dayLabel);
        if (fileArray == null) {
            fileArray = new ArrayList<>(25);
            fileMap.put(dayLabel, fileArray);
        }
        fileArray.add(file);
    }

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
}
