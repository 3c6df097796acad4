/*
 * Shows a user's videos in a three-column grid with pull-to-refresh and load-more, 18 videos per
 * request. onCreate reads the UserInfo extra, builds the adapter and a Glide preloader, wires them
 * to the list, and then calls autoRefresh, which runs onRefresh for the first page. onRefresh
 * replaces the list with page 1, and onLoadMore appends page + 1. page moves only after a
 * successful reply, so a failed request can be retried for the same page. The adapter stamps each
 * video with the user and opens a fullscreen screen when a cover is tapped.
 */
package com.zalbetix.zj.ui.personal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.model.VideoInfo
import com.zalbetix.zj.network.RefreshLoadObserver
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.view.SquareImageView
import com.zalbetix.zj.withServerUrl
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.view.ScrollableGridLayoutManager
import online.fenvavel.framework.view.ToolbarLayout

class VideoGalleryActivity : BaseActivity(R.layout.activity_video_gallery), OnRefreshLoadMoreListener {

  private lateinit var adapter : GalleryAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object : ToolbarLayout.OnBackClickListener{
      override fun onBackClick() {
        onBackPressed()
      }
    })

    // The cast throws if the "UserInfo" extra is absent or of another type, so callers must supply
    // it.
    userInfo = intent.getSerializableExtra("UserInfo") as UserInfo
    adapter = GalleryAdapter(this, userInfo)
    sizeProvider = ViewPreloadSizeProvider()
    // The preloader asks the adapter for items up to 10 positions ahead of the scroll and takes
    // their target size from sizeProvider.
    preloader = RecyclerViewPreloader<VideoInfo>(Glide.with(this), adapter, sizeProvider, 10)

    findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(this)
    findViewById<RecyclerView>(R.id.list).layoutManager = ScrollableGridLayoutManager(this, 3, false)
    findViewById<RecyclerView>(R.id.list).adapter = adapter
    findViewById<RecyclerView>(R.id.list).addOnScrollListener(preloader)
    // autoRefresh starts onRefresh, so every lateinit field it reads has to be set before this
    // call.
    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
  }

  private lateinit var userInfo : UserInfo
  /**
   * Holds the last page that loaded successfully; load-more requests the page after it.
   */
  private var page = 1
  private lateinit var sizeProvider: ViewPreloadSizeProvider<VideoInfo>
  private lateinit var preloader : RecyclerViewPreloader<VideoInfo>

  override fun onRefresh(refreshLayout: RefreshLayout) {
    RequestInterface.videoGetList(userInfo.id, 1, 18, object : RefreshLoadObserver<BaseListResponse<VideoInfo>>(refreshLayout){
      override fun doNext(t: BaseListResponse<VideoInfo>) {
        super.doNext(t)

        // The success flag is passed to finishRefresh; on failure the old list and page stay as
        // they were.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(t.isStatusSuccess())
        if (!t.isStatusSuccess()) return

        // Resetting to 1 makes the next load-more ask for page 2 even if more pages were loaded
        // before.
        page = 1
        // The copy is mutable so onLoadMore can cast it and append; the setter redraws the grid.
        adapter.videos = t.data.toMutableList()
      }
    })
  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // page holds the last loaded page, so the next one is requested
    RequestInterface.videoGetList(userInfo.id, page + 1, 18, object : RefreshLoadObserver<BaseListResponse<VideoInfo>>(refreshLayout){
      override fun doNext(t: BaseListResponse<VideoInfo>) {
        super.doNext(t)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(t.isStatusSuccess())
        if (!t.isStatusSuccess()) return

        // For example, after pages 1 and 2 have loaded page is 2, and the next load-more requests
        // 3.
        page += 1
        (adapter.videos as MutableList).addAll(t.data)
        // addAll changes the list in place without going through the videos setter, so the adapter
        // is notified here.
        adapter.notifyDataSetChanged()
      }
    })
  }

  class GalleryAdapter(val context: Context, val userInfo: UserInfo) : RecyclerView.Adapter<GalleryViewHolder>(),
    ListPreloader.PreloadModelProvider<VideoInfo> {

    private val inflater = LayoutInflater.from(context)
    /**
     * One centre-cropped builder serves both binding and preloading, so both request images in the
     * same form.
     */
    private val fullRequest = Glide.with(context).asDrawable().centerCrop()

    var videos: List<VideoInfo> = ArrayList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
      val view = inflater.inflate(R.layout.video_grid_item, parent, false)
      return GalleryViewHolder(view)
    }

    override fun getItemCount(): Int {
      return videos.size
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
      val info = videos[position]
      // Each video gets the owning user here, so the item passed to the fullscreen screen carries
      // it.
      info.userInfo = userInfo

      // The tag keeps the bound position; the click handler reads it back to find which item the
      // recycled view shows now.
      holder.imageView.tag = position
      fullRequest
        .load(info.coverUrl.withServerUrl())
        .into(holder.imageView)
      holder.imageView.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
          val info = videos[view.tag.toString().toInt()]
          context.startActivity(VideoFullscreenActivity.buildIntent(context, info))
        }
      })
    }

    override fun getPreloadItems(position: Int): List<VideoInfo> {
      // Each position preloads only its own item; subList(position, position + 1) gives a
      // single-element list.
      return videos.subList(position, position + 1)
    }

    override fun getPreloadRequestBuilder(item: VideoInfo): RequestBuilder<*>? {
      // Cloning leaves the shared builder unchanged when a preload request sets its model.
      return fullRequest.clone().load(item.coverUrl.withServerUrl()).centerCrop()
    }
  }

  class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView : AppCompatImageView = itemView.findViewById<SquareImageView>(R.id.image_view)
  }
}
