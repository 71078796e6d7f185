/*
 * Asks the user to confirm deleting one saved status or all of them, then hands the work to
 * FileUtils. Both dialogs have the same shape: a title, a message, a Cancel button with no
 * listener that only dismisses, and an OK button whose click runs the delete. FileUtils then
 * reports success or failure through the StatusActionCallback passed in.
 */
package com.obvario.statusdownloader.ui.main.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.interfaces.StatusActionCallback;
import com.obvario.statusdownloader.utils.FileUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

public class DeleteDialog {

    private Context context;

    public DeleteDialog(Context context) {
        this.context = context;
    }

    /**
     * The given file is matched by name inside the saved-status folder, so passing a file from
     * another folder deletes the saved copy that has the same name.
     */
    public void show(final StatusActionCallback statusActionCallback, final File file) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.delete_status))
                .setMessage(context.getString(R.string.delete_status_message))
                .setNeutralButton(context.getString(R.string.cancel), null)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FileUtils.deleteSavedStatusItem(statusActionCallback, file);
                    }
                }).create();
        // A back press or an outside tap also dismisses the dialog without deleting anything.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public void showDeleteAll(final StatusActionCallback statusActionCallback) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.delete_all_status))
                .setMessage(context.getString(R.string.delete_all_status_message))
                .setNeutralButton(context.getString(R.string.cancel), null)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FileUtils.deleteAllSavedStatusItems(statusActionCallback);
                    }
                }).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}
