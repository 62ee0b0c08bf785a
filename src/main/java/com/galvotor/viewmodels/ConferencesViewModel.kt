/*
 * Exposes upcoming and past conference lists as LiveData fed by repository streams keyed on the
 * search request. Search calls push requests into one shared subject; each load method subscribes
 * once, debounces by 300 ms, skips repeated requests and switches to a fresh query. consumeError
 * yields one error message at a time, logging the sync actions it has shown. All subscriptions are
 * disposed together when the view model is cleared.
 */
package com.galvotor.viewmodels

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.galvotor.application.GalvotorApplication
import com.galvotor.config.AppComponent
import com.galvotor.db1.Resource
import com.galvotor.db1.repository.ConferenceRepository
import com.galvotor.db1.vo.ConferenceListItem
import com.galvotor.db1.vo.SearchRequest
import com.galvotor.db1.vo.SyncAction
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ConferencesViewModel(app: Application) : AndroidViewModel(app) {

    private val appComponent: AppComponent = (getApplication() as GalvotorApplication).appComponent
    private val conferenceRepository: ConferenceRepository = appComponent.repoModule.provideConferenceRepository()

    /**
     * Emits no past values, so each load chain starts with the current searchRequest to run a
     * first query.
     */
    private val searchSubject = PublishSubject.create<SearchRequest>()
    var searchRequest = SearchRequest(null, false)
    val pastConferencesResource = MutableLiveData<Resource<List<ConferenceListItem>>>()
    val upcomingConferencesResource = MutableLiveData<Resource<List<ConferenceListItem>>>()
    /**
     * Sync action errors already returned, with their display time; used to avoid repeats and to
     * time suppression.
     */
    val consumedErrors = mutableListOf<SyncActionLog>()
    private val disposables = CompositeDisposable()

    fun loadUpcomingConferences() {
        // Any posted value, including an error, makes later calls return without subscribing
        // again.
        if (upcomingConferencesResource.value == null) {
            // switchMap disposes the previous query when a newer request passes the debounce, so
            // older results stop arriving.
            disposables.add(searchSubject
                    .startWith(searchRequest)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .switchMap { conferenceRepository.upcomingConferences(it).subscribeOn(Schedulers.io()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { upcomingConferencesResource.value = it },
                            { upcomingConferencesResource.value = Resource.error(it.toString())}))
        }
    }

    fun loadPastConferences() {
        if (pastConferencesResource.value == null) {
            disposables.add(searchSubject
                    .startWith(searchRequest)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .switchMap { conferenceRepository.pastConferences(it).subscribeOn(Schedulers.io()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ pastConferencesResource.value = it },
                            { Timber.e(it)
                                // An error ends this chain; the non-null error value then also
                                // stops loadPastConferences from resubscribing.
                                pastConferencesResource.value = Resource.error(it.toString())
                            }))
        }
    }

    // the screen is gone: its subscriptions end with it
    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * Resources without error actions return their own non-blank error on every call; otherwise at
     * most one new sync action error is returned per call.
     */
    fun consumeError(resource: Resource<List<ConferenceListItem>>): String? {
        if (resource.state != Resource.State.ERROR) {
            return null
        }

        val latestConsumed = consumedErrors.lastOrNull { it.displayed }
        val resourceError = resource.error

        val errorAction: SyncAction
        // An error shown less than a second ago suppresses further sync action errors
        return if ((latestConsumed != null && System.currentTimeMillis() - latestConsumed.displayTime <= 1000) || resource.errorActions.isEmpty()) {
            if (resource.errorActions.isEmpty()) {
                if (resourceError.isNullOrBlank()) {
                    return null
                } else {
                    return resource.error
                }
            } else {
                return null
            }
        } else {
            // Drops actions whose finish is outdated and those already logged, compared by
            // SyncAction equality.
            val unconsumedErrors = resource.errorActions.filter { !it.isFinishOutdated() && consumedErrors.none { consumedError -> consumedError.syncAction == it } }

            if (unconsumedErrors.isNotEmpty()) {
                errorAction = unconsumedErrors.first()
                // Logged as displayed now, which opens the suppression window above.
                consumedErrors.add(SyncActionLog(errorAction, true, System.currentTimeMillis()))
                errorAction.error
            } else {
                null
            }
        }
    }

    fun onRefreshUpcomingConferences() {
        conferenceRepository.syncUpcomingConferences(true, searchRequest)
    }

    fun onRefreshPastConferences() {
        conferenceRepository.syncPastConferences(true, searchRequest)
    }

    /**
     * Storing the request before emitting lets refreshes and later load chains use the same terms;
     * calls within 300 ms collapse into the last one.
     */
    fun autocompleteSearch(terms: String) {
        searchRequest = SearchRequest(terms, true)
        searchSubject.onNext(searchRequest)
    }

    fun search(terms: String) {
        searchRequest = SearchRequest(terms, false)
        searchSubject.onNext(searchRequest)
    }
}
