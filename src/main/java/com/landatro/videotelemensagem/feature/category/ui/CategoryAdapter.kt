/*
 * Feeds a mixed list to a RecyclerView through two delegates: one binds categories and reports
 * taps to the given listener, the other binds titles.
 */
package com.landatro.videotelemensagem.feature.category.ui

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import app.category.adapter.CategoryAdapter as CategoryItemAdapter
import app.category.adapter.TitleAdapter

class CategoryAdapter(categoryAdapterListener: CategoryClickListener, items: List<Any>) : ListDelegationAdapter<List<Any>>() {

  init {
    delegatesManager.addDelegate(CategoryItemAdapter(categoryAdapterListener)).addDelegate(TitleAdapter())
    this.items = items
  }
}
