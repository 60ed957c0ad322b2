/*
 * Shows videos in a RecyclerView, inflating one row per item and passing taps to a
 * VideoClickListener. Each row loads its thumbnail with Glide, fills in the title and duration,
 * and labels the audio from the nullable isMan flag. The items list is public and mutable so that
 * its owner can replace it after applying a diff.
 */
package app.injection

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import app.category.Video
import app.view.inflate
import app.image.UrlBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.widget.RatioImageView

/**
 * Binding and the item count both read items, so a replaced list only affects binds made after the
 * swap; the owner must also notify the adapter.
 */
class VideoListAdapter(private val listener: VideoClickListener, var items: List<Video>)
    : RecyclerView.Adapter<VideoListAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = items[position]
        holder.bind(video)
    }

    override fun getItemCount() = items.size

    /**
     * It is an inner class so rows can reach the adapter's listener; the views are looked up once
     * per holder, not on every bind.
     */
    inner class VideoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_video_list)) {

        private val imgPhoto = itemView.findViewById<RatioImageView>(R.id.imgPhoto)
        private val txtTitle = itemView.findViewById<TextView>(R.id.txtTitle)
        private val txtSex = itemView.findViewById<TextView>(R.id.txtSex)
        private val txtDuration = itemView.findViewById<TextView>(R.id.txtDuration)

        fun bind(video: Video) {
            // The row's context is the receiver here, so getString, ContextCompat and Glide.with
            // all use it.
            with(itemView.context) {
                Glide.with(this)
                        .load(UrlBuilder.thumbUrl(video))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imgPhoto)
                txtTitle.text = video.title
                txtDuration.text = video.duration
                val man = video.isMan
                // Null means no audio (green), true means man (blue) and false means woman (pink).
                if (man == null) {
                    txtSex.text = getString(R.string.audio_no)
                    txtSex.setTextColor(ContextCompat.getColor(this, R.color.green))
                } else if (man) {
                    txtSex.text = getString(R.string.audio_man)
                    txtSex.setTextColor(ContextCompat.getColor(this, R.color.blue))
                } else {
                    txtSex.text = getString(R.string.audio_woman)
                    txtSex.setTextColor(ContextCompat.getColor(this, R.color.pink))
                }
            }
            // The listener is set again on every bind, so a recycled row reports the video it now
            // shows, not an earlier one.
            itemView.setOnClickListener { listener.onVideoClicked(video) }
        }
    }
}
