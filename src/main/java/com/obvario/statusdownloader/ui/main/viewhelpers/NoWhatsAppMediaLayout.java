/*
 * Fills the empty-state view for one media type with a title, a message and links that suit that
 * type. setContentView looks up four text views in the given root and sets their text from the
 * type-specific getters. It then hides the links that do not apply, so the root must contain all
 * four ids. Types the getters do not list, such as INFO, get null text.
 */
package com.obvario.statusdownloader.ui.main.viewhelpers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.utils.MediaType;
import com.obvario.statusdownloader.utils.PlayStoreUtils;

public class NoWhatsAppMediaLayout {

    private Context context;
    private View rootView;
    private MediaType mediaType;

    public NoWhatsAppMediaLayout(Context context, View rootView, MediaType mediaType) {
        this.context = context;
        this.rootView = rootView;
        this.mediaType = mediaType;
    }

    public void setContentView() {
        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        TextView txtMessage = rootView.findViewById(R.id.txtMessage);
        TextView txtOpenWhatsApp = rootView.findViewById(R.id.txtOpenWhatsApp);
        final TextView txtOpenWhatsHelp = rootView.findViewById(R.id.txtOpenWhatsHelp);

        txtTitle.setText(getTitleText());
        txtMessage.setText(getMessageText());
        txtOpenWhatsApp.setText(getOpenWhatsAppText());
        txtOpenWhatsHelp.setText(context.getString(R.string.whatsapp_help_forum));

        // The help link shows only for WhatsApp videos and images, and the open link is hidden
        // only for saved statuses.
        txtOpenWhatsHelp.setVisibility(getTxtOpenWhatsHelpVisibility());
        txtOpenWhatsApp.setVisibility(mediaType == MediaType.SAVED_STATUS ? View.GONE : View.VISIBLE);

        // Both possible labels of this link lead to the same PlayStoreUtils call with the stored
        // context.
        txtOpenWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayStoreUtils.openWhatsAppStatusScreen(context);
            }
        });
    }

    /**
     * Any type other than the two WhatsApp folders, including the status types, hides the help
     * link.
     */
    private int getTxtOpenWhatsHelpVisibility() {
        switch (mediaType) {
            case WHATSAPP_VIDEOS:
            case WHATSAPP_IMAGES:
                return View.VISIBLE;

            default:
                return View.GONE;
        }
    }

    private String getOpenWhatsAppText() {
        switch (mediaType) {
            case VIDEO_STATUS:
            case IMAGE_STATUS:
            case SAVED_STATUS:
                return context.getString(R.string.open_whatsapp_status);

            case WHATSAPP_VIDEOS:
            case WHATSAPP_IMAGES:
                return context.getString(R.string.open_whatsapp);
        }
        return null;
    }

    /**
     * The two status feeds share one message, while saved statuses get their own.
     */
    private String getMessageText() {
        switch (mediaType) {
            case VIDEO_STATUS:
            case IMAGE_STATUS:
                return context.getString(R.string.no_status_message);

            case SAVED_STATUS:
                return context.getString(R.string.no_saved_status_message);

            case WHATSAPP_VIDEOS:
            case WHATSAPP_IMAGES:
                return context.getString(R.string.no_whatsapp_media_message);
        }
        return null;
    }

    /**
     * The type's display name, resolved from its string resource id, is the single format
     * argument. Status types use one title pattern and WhatsApp folders use another.
     */
    private String getTitleText() {
        switch (mediaType) {
            case VIDEO_STATUS:
            case IMAGE_STATUS:
            case SAVED_STATUS:
                return String.format(context.getString(R.string.no_status_title),
                        context.getString(mediaType.getName()));

            case WHATSAPP_VIDEOS:
            case WHATSAPP_IMAGES:
                return String.format(context.getString(R.string.no_whatsapp_media_title),
                        context.getString(mediaType.getName()));
        }
        return null;
    }
}
