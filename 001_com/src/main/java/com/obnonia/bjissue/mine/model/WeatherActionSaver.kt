/*
 * Deletes every stored WeatherAction of one type on an IO thread and then runs a callback on the
 * main thread.
 */
package com.obnonia.bjissue.mine.model

import com.obnonia.bjissue.App
import com.obnonia.bjissue.dbentity.WeatherAction
import com.obnonia.bjissue.dbentity.WeatherAction_
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal object WeatherActionSaver {

    /**
     * onNext runs once whether removal succeeds or fails, and also runs when nothing matches. The
     * subscription disposes itself on completion.
     */
    fun reset(type: String, onNext: () -> Unit) {

        var disposable: Disposable? = null
        val box = App.boxStore.boxFor(WeatherAction::class.java)
        disposable = Observable.just(box.query())
                .map { it.equal(WeatherAction_.type, type) }
                .map { it.build().find() }
                .map { it }
                .map { App.boxStore.boxFor(WeatherAction::class.java).remove(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onNext()
                }, {
                    onNext()
                }, {
                    disposable?.dispose()
                })

    }

}
