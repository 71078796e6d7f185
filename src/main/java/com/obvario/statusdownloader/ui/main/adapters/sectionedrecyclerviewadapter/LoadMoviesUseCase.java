/*
 * Reads a string-array resource and splits each entry on the pipe character. The returned list
 * starts empty and the loop adds nothing to it.
 */
package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

import android.content.Context;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LoadMoviesUseCase {

    LoadMoviesUseCase() {

    }

    List<File> execute(@NonNull Context context, @ArrayRes int resourceId) {

        // Arrays.asList is fixed-size, so the copy gives a list that can be changed.
        List<String> itemsString = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(resourceId)));
        List<File> filesStatus = new ArrayList<>();

        for (String file : itemsString) {

            // The pipe is escaped because split takes a regex, and a bare | would split between
            // every character.
            String[] parts = file.split("\\|");
        }

        return filesStatus;
    }
}
