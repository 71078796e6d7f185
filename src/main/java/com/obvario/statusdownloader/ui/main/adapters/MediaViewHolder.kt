/*
 * Shows one media file in a grid row and turns taps into actions. The adapter sets file,
 * filePosition and filesList for the row. The constructor's mediaType decides once which of the
 * share, download and delete buttons are shown. Each tap fades the tapped view, and when the fade
 * ends the code picks an action by view id. The item itself opens an image viewer or a video
 * player through LaunchActivitiesCallback, download and delete go through StatusActionCallback,
 * and share opens a chooser.
 */
package com.obvario.statusdownloader.ui.main.adapters

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.obvario.statusdownloader.R
import com.obvario.statusdownloader.interfaces.LaunchActivitiesCallback
import com.obvario.statusdownloader.interfaces.StatusActionCallback
import com.obvario.statusdownloader.ui.main.dialogs.DeleteDialog
import com.obvario.statusdownloader.utils.DisplayUtils
import com.obvario.statusdownloader.utils.FileUtils
import com.obvario.statusdownloader.utils.MediaType

import java.io.File

class MediaViewHolder(
    view: View,
    private val context: Context,
    private val mediaType: MediaType,
    private val statusActionCallback: StatusActionCallback,
    private val launchActivitiesCallback: LaunchActivitiesCallback
) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * Full list passed to the image viewer together with filePosition.
     */
    var filesList: ArrayList<File>? = null

    /**
     * Assigning null stores it and then throws; a non-null path shows the play overlay only when
     * FileUtils treats it as a video.
     */
    var file: File? = null
        set(value) {
            field = value

            if (value == null) {
                throw NullPointerException()
            } else {
                if (FileUtils.isVideoFile(value.absolutePath)) {
                    imgPlayIcon.visibility = View.VISIBLE
                } else {
                    imgPlayIcon.visibility = View.GONE
                }
            }
        }

    /**
     * Nullable but force-unwrapped when an image is opened, so it must be set before an image row
     * is tapped.
     */
    var filePosition: Int? = null

    val cardViewImageMedia: CardView = view.findViewById(R.id.cardViewImageMedia)
    val imageViewImageMedia: ImageView = view.findViewById(R.id.imageViewImageMedia)
    val imgDownload: View = view.findViewById(R.id.imgDownload)
    val imgShare: View = view.findViewById(R.id.imgShare)
    val imgDelete: View = view.findViewById(R.id.imgDelete)
    val imgPlayIcon: View = view.findViewById(R.id.imgPlayIcon)

    /**
     * All buttons start hidden and only those for this mediaType are revealed; for example
     * SAVED_STATUS shows share and delete but no download, and any type not listed keeps all three
     * hidden.
     */
    init {
        imgPlayIcon.visibility = View.GONE

        imgShare.visibility = View.GONE
        imgDelete.visibility = View.GONE
        imgDownload.visibility = View.GONE

        when (mediaType) {
            MediaType.IMAGE_STATUS,
            MediaType.VIDEO_STATUS -> {
                imgShare.visibility = View.VISIBLE
                imgDownload.visibility = View.VISIBLE
            }
            MediaType.SAVED_STATUS -> {
                imgShare.visibility = View.VISIBLE
                imgDelete.visibility = View.VISIBLE
            }
            MediaType.WHATSAPP_IMAGES,
            MediaType.WHATSAPP_VIDEOS -> {
                imgShare.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        imgShare.setOnClickListener(this)
        imgDownload.setOnClickListener(this)
        imgDelete.setOnClickListener(this)
        // The row's root view is also handled in onClick, which selects the action by matching its
        // id in the when below.
        view.setOnClickListener(this)
    }


    override fun onClick(view: View) {

        // The id is read at tap time so the deferred listener acts on the view that was tapped.
        val viewId = view.id

        val animation = AlphaAnimation(1.0f, 0.3f)

        // The click action runs once the fade animation has finished
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {

                when (viewId) {
                    R.id.cardViewImageMedia -> {

                        // A file that is neither an image nor a video does nothing when the item
                        // is tapped.
                        if (FileUtils.isImageFile(file!!.absolutePath)) {
                            launchActivitiesCallback.startImageViewerActivity(
                                filePosition!!,
                                filesList,
                                mediaType
                            )
                        } else if (FileUtils.isVideoFile(file!!.absolutePath)) {
                            launchActivitiesCallback.startVideoPlayerActivity(
                                file!!.absolutePath,
                                mediaType
                            )
                        }
                    }
                    R.id.imgDownload -> {
                        // file is passed without unwrapping here and at delete, so a null value
                        // reaches FileUtils or DeleteDialog unchanged.
                        FileUtils.downloadStatusItem(statusActionCallback, file)
                    }
                    R.id.imgShare -> {
                        // Share unwraps file, so it throws if no file is bound.
                        DisplayUtils.shareImageChooser(context, file!!)
                    }
                    R.id.imgDelete -> {
                        val deleteDialog = DeleteDialog(context)
                        deleteDialog.show(statusActionCallback, file)
                    }
                }

            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        // No action runs until this fade from full to 0.3 opacity ends.
        view.startAnimation(animation)
    }
}
