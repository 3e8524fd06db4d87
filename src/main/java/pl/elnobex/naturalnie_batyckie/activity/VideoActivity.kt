/*
 * Activity that plays the video from the url extra in a VideoView, with a MediaController anchored
 * to that view, and starts playback as soon as it is created.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import app.ui.BaseActivity
import pl.elnobex.naturalniebaltyckie.R

/**
 * Plays the video whose address comes in the extra "url", with the standard controls.
 */
class VideoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        findViewById<VideoView>(R.id.videoView).apply {
            // The controller is anchored to the VideoView so its controls appear over the video.
            setMediaController(MediaController(this@VideoActivity).also { it.setAnchorView(this) })
            // A missing extra becomes an empty string, so Uri.parse never receives null.
            setVideoURI(Uri.parse(intent.getStringExtra("url") ?: ""))
            start()
        }
    }
}
