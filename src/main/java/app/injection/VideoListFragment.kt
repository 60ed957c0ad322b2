/*
 * Hosts a searchable list of videos that arrives as a serialized fragment argument and is shown
 * through VideoListAdapter. onCreateView injects the presenter, attaches this fragment as its view
 * and starts watching for searches over the starting list. onViewCreated then builds the adapter.
 * Each search result reaches showVideos, which diffs it against the list currently shown. A tap
 * opens the detail screen, and onDestroyView detaches the presenter.
 */
package app.injection

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.category.Video
import app.image.DiffCallback
import app.search.presenter.SearchPresenter
import app.search.presenter.SearchView
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.VideoApplication
import com.landatro.videotelemensagem.feature.videos.detail.ui.VideoDetailActivity
import kotlinx.android.synthetic.main.fragment_video_list.*
import timber.log.Timber
import javax.inject.Inject

class VideoListFragment : Fragment(), VideoClickListener, SearchView {

    @Inject
    lateinit var presenter: SearchPresenter
    private lateinit var items: ArrayList<Video>
    private var adapter: VideoListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_list, container, false)
        // Injection has to happen first, because the next line reads the lateinit presenter and
        // would throw otherwise.
        VideoApplication.getInstance().coreComponent.inject(this)
        presenter.attachView(this)
        // This needs the arguments set by newInstance, and the cast assumes the stored value is a
        // list of videos.
        items = arguments!!.getSerializable(videosKey) as ArrayList<Video>
        // Every search filters this starting list, not the last result shown.
        presenter.observeSearch(items)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        adapter = VideoListAdapter(this, items)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    /**
     * Scrolls to the top, then applies only the changes. For example, filtering 10 rows down to 3
     * dispatches removals instead of rebinding every row. If the adapter has not been built yet,
     * the result is dropped.
     */
    override fun showVideos(videos: List<Video>) {
        recyclerView.scrollToPosition(0)
        adapter?.let {
            val diffUtilCallback = DiffCallback(it.items, videos)
            val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
            diffResult.dispatchUpdatesTo(it)
            it.items = videos
        }
    }

    override fun onVideoClicked(video: Video) {
        startActivity(VideoDetailActivity.createIntent(context!!, video))
    }

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)
    }

    companion object {
        private val videosKey = "videos"

        /**
         * Stores the list in the fragment's arguments, which is the only place onCreateView reads
         * items from.
         */
        fun newInstance(videos: ArrayList<Video>): VideoListFragment {
            return VideoListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(videosKey, videos)
                }
            }
        }
    }
}
