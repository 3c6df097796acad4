/*
 * Shows one photo full screen. Callers get the launch intent from buildIntent, which stores the
 * photo string as an extra. onCreate reads that extra back and has Glide load it, fit-centred,
 * into a pinch-zoom image view. The toolbar back button acts like the system back.
 */
package com.zalbetix.zj.ui.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalbetix.zj.R
import com.zalbetix.zj.view.PinchImageView
import online.fenvavel.framework.view.ToolbarLayout

class GalleryFullscreenActivity : AppCompatActivity(R.layout.activity_image_gallery_fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        // Null if the activity was started without buildIntent's extra; the value goes to Glide's
        // load unchecked.
        val photo = intent.getStringExtra(ARG_PHOTO)
        Glide.with(this)
            .load(photo)
            .apply(RequestOptions.fitCenterTransform())
            .into(findViewById<PinchImageView>(R.id.fullscreen_view))
    }

    companion object {

        /**
         * Key shared by buildIntent and onCreate; both must use it for the photo to arrive.
         */
        private const val ARG_PHOTO = "photo"

        fun buildIntent(context: Context, photo: String): Intent {
            return Intent(context, GalleryFullscreenActivity::class.java)
                .apply {
                    putExtra(ARG_PHOTO, photo)
                }
        }
    }
}
