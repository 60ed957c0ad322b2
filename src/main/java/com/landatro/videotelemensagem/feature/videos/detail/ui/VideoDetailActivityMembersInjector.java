/*
 * Static setters that assign a DownloadPresenter and a CompositeTracker directly to
 * VideoDetailActivity's presenter and analytics fields, which must stay visible to this package.
 */
package com.landatro.videotelemensagem.feature.videos.detail.ui;

import app.tracking.CompositeTracker;
import ui.download.DownloadPresenter;

public final class VideoDetailActivityMembersInjector {

  public static void injectPresenter(
      final VideoDetailActivity instance, final DownloadPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(
      final VideoDetailActivity instance, final CompositeTracker analytics) {
    instance.analytics = analytics;
  }
}
