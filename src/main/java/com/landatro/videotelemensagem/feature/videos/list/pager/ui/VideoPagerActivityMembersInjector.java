/*
 * Static setter that assigns a VideoListPresenter directly to VideoPagerActivity.presenter, which
 * must stay package-visible.
 */
package com.landatro.videotelemensagem.feature.videos.list.pager.ui;

import app.videos.presenter.VideoListPresenter;

public final class VideoPagerActivityMembersInjector {

  public static void injectPresenter(
      final VideoPagerActivity instance, final VideoListPresenter presenter) {
    instance.presenter = presenter;
  }
}
