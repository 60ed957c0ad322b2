/*
 * Splits one video list into three fragment pages: every video, those with isMan true, and those
 * with isMan false. getCount is fixed at 3 to match the positions handled in getItem.
 */
package com.landatro.videotelemensagem.feature.videos.list.pager.ui

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import app.injection.VideoListFragment
import app.category.Video

class VideoPagerAdapter(fm: FragmentManager, private val videos: List<Video>) : FragmentPagerAdapter(fm) {
    // Videos without the flag are listed in both filtered tabs
    override fun getItem(position: Int): Fragment? = when (position) {
        0 -> VideoListFragment.newInstance(videos = ArrayList(videos))
        // filterTo collects into a new ArrayList, so each tab owns its list.
        1 -> VideoListFragment.newInstance(videos = videos.filterTo(ArrayList()) { it.isMan ?: true })
        2 -> VideoListFragment.newInstance(videos = videos.filterTo(ArrayList()) { it.isMan?.not() ?: true })
        else -> null
    }

    override fun getCount() = 3
}
