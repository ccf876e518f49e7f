/*
 * A FrameLayout that inflates an image and a TextureView and listens for the TextureView's surface
 * itself. Playback is set up only in onSurfaceTextureAvailable, and only if setVideoUri was called
 * before then. A later call has no effect until the surface is created again. When the surface
 * appears, the player draws into a Surface that wraps it and is prepared synchronously, and the
 * prepared listener fades the image out, fades the video in and starts playback. When the surface
 * is destroyed, the player and the Surface are released and set to null, and the next available
 * surface builds a new player.
 */
package com.gartevik.ui.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.gartevik.R

import java.io.IOException

import timber.log.Timber

/**
 * Plays a video from the given uri on a TextureView, fading it in over a fallback image once the player is prepared.
 * Attributes:
 *  - looping - determines if the video should loop or just play once
 *  - cropAndCenter - determines if the video is scaled to fill the whole view
 *  - blackOverlay - if a translucent black foreground should be drawn over the video
 *  - muteVideo - if the video should play without sound
 */

class VideoTextureView : FrameLayout, SurfaceTextureListener {

    /**
     * Duration in milliseconds, shared by the image fade-out and the video fade-in.
     */
    private val FADE_DURATION = 300

    /**
     * An ARGB colour, black with partial alpha, used as the layout's foreground when blackOverlay
     * is set.
     */
    private val OVERLAY_FOREGROUND_COLOR = 0x33000000

    private var videoUri: Uri? = null
    private var imageView: ImageView? = null
    private var videoTextureView: TextureView? = null
    private var layout: FrameLayout? = null
    private var mediaPlayer: MediaPlayer? = null
    private var playerSurface: Surface? = null
    /**
     * These defaults match the fallbacks in loadCustomAttributes, and the single-argument
     * constructor keeps them unchanged.
     */
    private var cropAndCenter = true
    private var blackOverlay = false
    private var muteVideo = true
    private var looping = true

    constructor(context: Context) : super(context) {
        mediaPlayer = MediaPlayer()
        inflateCustomLayout(context)
    }

    /**
     * Attributes must be loaded before inflating, because inflateCustomLayout reads blackOverlay.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mediaPlayer = MediaPlayer()
        loadCustomAttributes(context, attrs)
        inflateCustomLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr
    ) {
        mediaPlayer = MediaPlayer()
        loadCustomAttributes(context, attrs)
        inflateCustomLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defResourceId: Int) : super(
        context,
        attrs,
        defStyle,
        defResourceId
    ) {
        mediaPlayer = MediaPlayer()
        loadCustomAttributes(context, attrs)
        inflateCustomLayout(context)
    }

    private fun loadCustomAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VideoTextureView, 0, 0)
        try {
            cropAndCenter = a.getBoolean(R.styleable.VideoTextureView_cropAndCenter, true)
            looping = a.getBoolean(R.styleable.VideoTextureView_looping, true)
            muteVideo = a.getBoolean(R.styleable.VideoTextureView_muteVideo, true)
            blackOverlay = a.getBoolean(R.styleable.VideoTextureView_blackOverlay, false)
        } finally {
            // Recycling happens in finally, so the TypedArray is returned even if reading an
            // attribute throws.
            a.recycle()
        }
    }

    private fun inflateCustomLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children become children of this view, which the
        // findViewById lookups below rely on.
        inflater.inflate(R.layout.video_texture_view, this, true)
        if (blackOverlay) {
            // layout is assigned only when the overlay is requested and stays null otherwise.
            layout = findViewById<View>(R.id.video_texture_view) as FrameLayout
            layout!!.foreground = ColorDrawable(OVERLAY_FOREGROUND_COLOR)
        }
        imageView = findViewById<View>(R.id.video_texture_view_image) as ImageView
        videoTextureView = findViewById<View>(R.id.video_texture_view_video) as TextureView
        // From here on, the surface callbacks below drive playback.
        videoTextureView!!.surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (videoUri != null) {
            // onSurfaceTextureDestroyed releases the player and sets it to null, so a surface that
            // becomes available again needs a new player.
            if (mediaPlayer == null) mediaPlayer = MediaPlayer()
            playerSurface = Surface(surface)
            mediaPlayer!!.setSurface(playerSurface)
            try {
                mediaPlayer!!.setDataSource(context, videoUri!!)
                mediaPlayer!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener  {
                     override fun onPrepared(mediaPlayer: MediaPlayer){
                        imageView!!.animate().alpha(0f).setDuration(
                            FADE_DURATION.toLong()
                        ).start()
                         // The video starts fully transparent, so it fades in over the image while
                         // the image fades out.
                         videoTextureView!!.alpha = 0f
                         videoTextureView!!.animate().alpha(1f).setDuration(
                            FADE_DURATION.toLong()
                        ).start()

                        mediaPlayer.start();
                        // Volume is set to zero on both channels after start, only when muteVideo
                        // is true.
                        if (muteVideo) mediaPlayer.setVolume(0F, 0F);
                    }
                })
                mediaPlayer!!.prepare()
                // The video's dimensions are read after prepare, together with the TextureView's
                // current pixel size.
                if (cropAndCenter) {
                    updateTextureViewSizeToCropAndCenter(
                        videoTextureView!!.width,
                        videoTextureView!!.height,
                        mediaPlayer!!.videoWidth.toFloat(),
                        mediaPlayer!!.videoHeight.toFloat()
                    )
                }
                mediaPlayer!!.isLooping = looping
            } catch (ex: IOException) {
                Timber.e(ex, "Not able to start mediaPlayer and play video on textureView")
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // release() frees the player; a new one is created when the surface becomes available
        // again.
        mediaPlayer?.release()
        mediaPlayer = null
        // The Surface created in onSurfaceTextureAvailable is released separately from the
        // SurfaceTexture it wraps.
        playerSurface?.release()
        playerSurface = null
        // Returning true means the view releases the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Builds a scale matrix from view and video sizes and applies it around the view's centre. For
     * view 100×200 and video 400×300, both video sides are larger, so scaleX = 4 and scaleY = 1.5.
     * For view 300×100 and video 200×100, only the view is wider, so scaleY = (300/200)/(100/100)
     * = 1.5. For view 100×300 and video 100×200, scaleX = 1.5. Equal sizes keep a scale of 1 on
     * both axes.
     */
    private fun updateTextureViewSizeToCropAndCenter(
        viewWidth: Int,
        viewHeight: Int,
        videoWidth: Float,
        videoHeight: Float
    ) {
        val viewW = viewWidth.toFloat()
        val viewH = viewHeight.toFloat()
        var scaleX = 1f
        var scaleY = 1f
        if (videoWidth > viewW && videoHeight > viewH) {
            scaleX = videoWidth / viewW
            scaleY = videoHeight / viewH
        } else if (videoWidth < viewW && videoHeight < viewH) {
            scaleX = viewH / videoHeight
            scaleY = viewW / videoWidth
        } else if (viewW > videoWidth) {
            scaleY = viewW / videoWidth / (viewH / videoHeight)
        } else if (viewH > videoHeight) {
            scaleX = viewH / videoHeight / (viewW / videoWidth)
        }
        // The pivot is the view's centre, computed with integer division, so scaling stays
        // centred.
        val pivotPointX = viewWidth / 2
        val pivotPointY = viewHeight / 2
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, pivotPointX.toFloat(), pivotPointY.toFloat())
        videoTextureView!!.setTransform(matrix)
        // The TextureView's layout size is fixed to the pixel size measured when this ran.
        videoTextureView!!.layoutParams = LayoutParams(viewWidth, viewHeight)
    }

    fun setVideoUri(videoUri: Uri?) {
        // The value is only stored and is read at the next onSurfaceTextureAvailable.
        this.videoUri = videoUri
    }

    fun setFallbackImageResource(resId: Int) {
        // imageView is set during inflation, which every constructor performs, so this works as
        // soon as the view exists.
        imageView!!.setImageResource(resId)
    }

}
