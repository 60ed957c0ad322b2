/*
 * Fills the presenter and analytics fields of a CategoryActivity from two providers. injectMembers
 * hands off to injectFields, which takes a value from the presenter provider first and then from
 * the tracker provider. The static methods each write one field and can be called directly when
 * the value is already at hand.
 */
package com.landatro.videotelemensagem.feature.category.ui;

import app.browse.CategoryPresenter;
import app.tracking.CompositeTracker;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryActivityMembersInjector implements MembersInjector<CategoryActivity> {
  private Provider<CompositeTracker> trackerProvider;

  private Provider<CategoryPresenter> presenterProvider;

  public CategoryActivityMembersInjector(
      Provider<CategoryPresenter> presenterProvider, Provider<CompositeTracker> trackerProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(final CategoryActivity instance) {
    injectFields(instance);
  }

  public void injectFields(final CategoryActivity instance) {
    // get() runs on every injection, so whether activities share one instance depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, trackerProvider.get());
  }

  public static void injectPresenter(
      final CategoryActivity instance, final CategoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(
      final CategoryActivity instance, final CompositeTracker analytics) {
    instance.analytics = analytics;
  }
}
