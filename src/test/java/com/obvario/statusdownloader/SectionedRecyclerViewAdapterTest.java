/*
 * Checks the row layout that SectionedRecyclerViewAdapter builds from two MediaSections: each
 * section's header row, then its items, in the order the sections were added. The home screen is
 * launched only to supply an Activity that serves as both callbacks MediaSection takes. It also
 * gives the created views a context and parent.
 */
package com.obvario.statusdownloader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvario.statusdownloader.interfaces.LaunchActivitiesCallback;
import com.obvario.statusdownloader.interfaces.StatusActionCallback;
import com.obvario.statusdownloader.ui.main.adapters.MediaViewHolder;
import com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter.MediaSection;
import com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.obvario.statusdownloader.utils.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SectionedRecyclerViewAdapterTest {

    @Test
    public void eachSectionIsItsHeaderRowThenItsItems() throws Exception {
        Activity home = AppDriver.launch(true);
        File c = new File("c.jpg");
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        adapter.addSection(section(home, "Today", new File("a.jpg"), new File("b.mp4")));
        adapter.addSection(section(home, "Yesterday", c));
        RecyclerView parent = new RecyclerView(home);
        parent.setLayoutManager(new LinearLayoutManager(home));

        // Sections of 2 files and 1 file give (1 + 2) + (1 + 1) = 5 rows.
        assertEquals(5, adapter.getItemCount());
        StringBuilder rows = new StringBuilder();
        for (int position = 0; position < 5; position++)
            rows.append(adapter.getSectionItemViewType(position));
        // Rows 0 and 3 are headers and the rest are items: Today at 0, its files at 1 and 2,
        // Yesterday at 3, c.jpg at 4.
        assertEquals("01101", rows.toString());

        // getItemViewType(3) is section index 1 times 2 plus header 0, that is 2. The holder is
        // therefore inflated from the Yesterday section's header layout.
        RecyclerView.ViewHolder header = adapter.createViewHolder(parent, adapter.getItemViewType(3));
        adapter.bindViewHolder(header, 3);
        assertEquals("Yesterday", ((TextView) header.itemView.findViewById(R.id.txtDate)).getText().toString());
        MediaViewHolder item = (MediaViewHolder) adapter.createViewHolder(parent, adapter.getItemViewType(4));
        adapter.bindViewHolder(item, 4);
        assertEquals(c, item.getFile());
        // Row 4 maps to index 4 - 3 - 1 = 0 inside the second section, not to its adapter
        // position.
        assertEquals(Integer.valueOf(0), item.getFilePosition());
    }

    /**
     * Builds a titled MediaSection over the given files, with the home activity as both callbacks.
     * The files are relative paths that the test never creates on disk.
     */
    private static MediaSection section(Activity activity, String title, File... files) {
        MediaSection section = new MediaSection(activity, title, new ArrayList<>(Arrays.asList(files)));
        section.setMediaType(MediaType.IMAGE_STATUS);
        section.setStatusActionCallback((StatusActionCallback) activity);
        section.setLaunchActivitiesCallback((LaunchActivitiesCallback) activity);
        return section;
    }
}
