/*
 * Shows a swipeable full-screen gallery of image URLs passed in through an Intent, opening at a
 * chosen page. startAction packs the position, URL list and save flag into extras, and onCreate
 * reads them back. onCreate then wires the back and more buttons, installs a
 * PhotoImagePagerAdapter on the pager and keeps the index label in step with the selected page.
 * The more button opens a one-item bottom dialog whose choice asks the adapter's current fragment
 * to save its image, so saving needs the adapter to have recorded a primary page first.
 */
package com.zalbetix.zj.view.photogalley

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.view.BottomActionDialog
import com.zalbetix.zj.view.ViewPagerFixed
import online.fenvavel.framework.activity.BaseActivity

class GalleryActivity : BaseActivity(R.layout.activity_gallery) {

    /**
     * Read lazily from the extras and defaults to true, so the more button stays visible when the
     * caller passes no flag.
     */
    private val isSave by lazy { intent.getBooleanExtra(SAVE, true) }
    private var position = 0
    private lateinit var photoImagePagerAdapter: PhotoImagePagerAdapter
    private var photoList: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = intent.getIntExtra(PHOTO_POSITION, 0)
        photoList = intent.getStringArrayListExtra(PHOTO_LIST)

        findViewById<TextView>(R.id.tv_index)?.run {
            // Initial label before any page change, e.g. start position 2 with five photos shows
            // "3/5".
            text = "${position + 1}/${photoList?.size}"
        }
        findViewById<AppCompatImageView>(R.id.back).setOnAvoidMultipleClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_action_more)?.setOnAvoidMultipleClickListener {
            action()
        }
        findViewById<ImageView>(R.id.iv_action_more)?.isVisible = isSave
        photoImagePagerAdapter = PhotoImagePagerAdapter(supportFragmentManager, photoList)
        findViewById<ViewPagerFixed>(R.id.view_pager)?.adapter = photoImagePagerAdapter
        findViewById<ViewPagerFixed>(R.id.view_pager)
            ?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    photoList?.let { list ->
                        findViewById<TextView>(R.id.tv_index)?.run {
                            // Later updates go through the gallery_tip format string with a
                            // 1-based index, e.g. page 0 of 4 passes "1" and "4".
                            text = String.format(getString(R.string.gallery_tip), "${position + 1}", "${list.size}")
                        }
                    }
                }
            })
        // Applied only after the adapter is attached, so the pager has pages to jump to; the value
        // comes from the extra, default 0.
        findViewById<ViewPagerFixed>(R.id.view_pager)?.currentItem = position
    }

    private fun action() {
        //只做保存相册操作
        BottomActionDialog(this, mutableListOf("保存到相册"))
            .setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                override fun onActionClick(position: Int) {
                    // The position argument is not used because the dialog offers a single action;
                    // if the pager has not yet set a primary fragment, mCurrentFragment is null
                    // and nothing is saved.
                    photoImagePagerAdapter.mCurrentFragment?.saveImageFile()
                }
            })
            .show()
    }

    companion object {
        private const val PHOTO_POSITION = "photo_position"
        private const val PHOTO_LIST = "photo_list"
        private const val SAVE = "SAVE"

        /**
         * The list is copied into an ArrayList because putStringArrayListExtra only accepts that
         * type.
         */
        fun startAction(context: Context, position: Int, photoList: List<String>, isSave: Boolean = true) {
            val intent = Intent(context, GalleryActivity::class.java).apply {
                putExtra(PHOTO_POSITION, position)
                putExtra(SAVE, isSave)
                putStringArrayListExtra(PHOTO_LIST, ArrayList(photoList))
            }
            context.startActivity(intent)
        }
    }
}
