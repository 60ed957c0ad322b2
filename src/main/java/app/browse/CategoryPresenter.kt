package app.browse

import android.text.TextUtils
import app.category.Category
import app.category.Video
import app.data.VideoRepository
import app.image.SchedulerTransformers
import eh.i_2
import eh.p_2
import em.e_2
import em.f_2
import fa.a_2
import ui.base.BasePresenter
import ui.loading.LoadingTransformer
import ui.network.RetryTransformer
import javax.inject.Inject

class CategoryPresenter @Inject
constructor(private val dataManager: VideoRepository) : BasePresenter<CategoryView>() {

    private val categoriesSubject = LoadingTransformer<List<Category>>()

    private val categoriesBinding = RetryTransformer<List<Category>>()

    override fun attachView(view: CategoryView) {
        super.attachView(view)
        a_2.a(disposables, categoriesSubject.bind(view))
        a_2.a(disposables, categoriesBinding.bind(view))
    }

    fun fetchCategories() {
        // Items are widened to Any so the String title can share the list with categories.
        val disposable = dataManager.fetchCategories()
                .a(SchedulerTransformers.flowableTransformer())
                .a(categoriesSubject)
                .a(categoriesBinding)
                .b(CategoryListIdentity)
                .a<Any>(Any::class.java)
                .h()
                .a(f_2<List<Any>, List<Any>> {
                    prependTitle(it)
                })
                .a(e_2<List<Any>> { view?.showCategories(it) }, e_2<Throwable> { view?.showError(it) })

        a_2.a(disposables, disposable)
    }

    fun fetchFavorites() {
        val observable = dataManager.fetchFavorites()
                .a(SchedulerTransformers.flowableTransformer())
                .a(e_2<List<Video>> { view?.showFavorites(it) }, e_2<Throwable> { view?.showError(it) })

        a_2.a(disposables, observable)
    }

    fun search(text: CharSequence, data: List<Any>) {
        val observable = getObservableSearch(text, data)
                .a(SchedulerTransformers.singleTransformer())
                .a(f_2<List<Any>, List<Any>> {
                    prependTitle(it)
                })
                .a(e_2<List<Any>> { view?.showCategories(it) }, e_2<Throwable> { view?.showError(it) })

        a_2.a(disposables, observable)
    }

    // An empty term keeps the top-level categories; otherwise subcategories are searched as well.
    private fun getObservableSearch(term: CharSequence, array: List<Any>): p_2<List<Any>> {
        // Filtering to Category drops any header string in the input, so prependTitle adds exactly
        // one.
        if (TextUtils.isEmpty(term)) {
            return i_2.a(array)
                    .a(CategoryFilter)
                    .h()
        }

        return i_2.a(array)
                .a(CategoryItemFilter)
                .a(Category::class.java)
                .a(CategoryExpander)
                .a(CategoryTextFilter(term))
                .a<Any>(Any::class.java)
                .h()
    }

    // Puts the view's title in front of the items as a header entry.
    private fun prependTitle(array: List<Any>): List<Any> {
        val plus = array.toMutableList()
        // Index 0 always holds a header entry, even when no view is attached.
        plus.add(0, view?.title ?: "")
        return plus
    }

}
