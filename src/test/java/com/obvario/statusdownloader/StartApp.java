package com.obvario.statusdownloader;

import static com.obvario.statusdownloader.AppDriver.*;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app under Robolectric as the launcher would, with storage granted, and prints what the
 * home screen shows. The files of the folder given as -Dstatuses=FOLDER are copied into the
 * emulated storage's WhatsApp/Media/.Statuses first. Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String folder = System.getProperty("statuses", "");
        File[] statuses = folder.isEmpty() ? new File[0] : new File(folder).listFiles();
        for (File status : statuses) {
            File copy = new File(storage(STATUSES), status.getName());
            copy.getParentFile().mkdirs();
            Files.copy(status.toPath(), copy.toPath());
            copy.setLastModified(status.lastModified());
        }

        Activity home = launch(true);
        TabLayout tabs = home.findViewById(R.id.tabs);
        for (int position = 0; position < tabs.getTabCount(); position++) {
            System.out.println("== " + tabs.getTabAt(position).getText() + " ==");
            System.out.print(describe(tab(home, position)));
        }
    }
}
