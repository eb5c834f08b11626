/*
 * Serves as an observable base for view models that run RxJava requests and report to a weakly
 * held ResultListener. subscribe is the single entry point: it checks connectivity, runs the
 * source on the io scheduler, delivers on the main thread and stores the subscription for dispose.
 * The map and flatMap variants add one operator and then delegate to it.
 */
package com.obnonia.bjissue.base

import android.content.Context
import android.databinding.BaseObservable
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.retrofit.ApiClient
import com.obnonia.bjissue.retrofit.ApiException
import com.obnonia.bjissue.retrofit.ApiService
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.logger.log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

open class BasePresenter(
    protected val context: Context,
    listener: ResultListener?
) : BaseObservable() {

    protected val apiService: ApiService = ApiClient.getApiService()
    private val secondApiService: ApiService = ApiClient.getTestApiService()

    /**
     * The listener is held weakly so the presenter does not keep a listener such as a fragment
     * alive; once it is collected, every callback is dropped silently.
     */
    private val listenerRef: WeakReference<ResultListener?> = WeakReference(listener)

    private val disposables = CompositeDisposable()

    /** 通用订阅逻辑 */
    fun <T> subscribe(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // When offline, onError runs synchronously on the caller's thread with an ApiException,
        // and nothing is subscribed.
        if (!DeviceInfoUtils.isNetworkConnected(context)) {
            onError(ApiException("无网络"))
            return
        }

        // Every subscription is kept, so dispose() cancels all of them.
        disposables.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cache()
            .subscribe(onNext, onError))
    }

    /**
     * subscribeOn() 影响前面的数据发送
     * observeOn() 影响后面的消费
     */
    fun <T, R> subscribeMap(
        observable: Observable<T>,
        onMap: (T) -> R,
        onNext: (R) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        if (!DeviceInfoUtils.isNetworkConnected(context)) {
            onError(ApiException("无网络"))
            return
        }

        // The map is added before subscribeOn is applied in subscribe, so onMap runs on the io
        // thread, not the main thread.
        val map: Observable<R> = observable
            .map(onMap)

        subscribe(map, onNext, onError)
    }
    fun <T, R> subscribeFlatMap(
        observable: Observable<T>,
        onFlatMap: (T) -> Observable<R>,
        onNext: (R) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        if (!DeviceInfoUtils.isNetworkConnected(context)) {
            onError(ApiException("无网络"))
            return
        }

        val flatmap: Observable<R> = observable
            .flatMap(onFlatMap)

        subscribe(flatmap, onNext, onError)
    }

    /** 请求接口：同 subscribe */
    fun <T> request(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribe(observable, onNext, onError)

    /** 请求接口并先转换结果（在 io 线程）：同 subscribeMap */
    fun <T, R> request(observable: Observable<T>, onMap: (T) -> R, onNext: (R) -> Unit, onError: (Throwable) -> Unit) =
        subscribeMap(observable, onMap, onNext, onError)


    fun onFailed(msg: String, code: String) {
        // A BaseFragment listener is only called while its view exists, so a response arriving
        // after onDestroyView is dropped; other listeners are called whenever they are still
        // referenced.
        when (val v = listenerRef.get()) {
            is BaseFragment -> if (v.isViewCreated) v.OnFailed(msg, code)
            else -> v?.OnFailed(msg, code)
        }
    }

    fun onSuccess(msg: String, code: Int) {
        when (val v = listenerRef.get()) {
            is BaseFragment -> if (v.isViewCreated) v.OnSuccess(msg, code)
            else -> v?.OnSuccess(msg, code)
        }
    }

    fun reportFailed(strMsg: String, code: String) {
        // Unlike onFailed, this skips the view-created check and always logs the message and code.
        val v = listenerRef.get()
        v?.OnFailed(strMsg, code)

        TextUtils.isEmpty(strMsg)
        log("------OnFailed-----$strMsg-----$code")
    }

    fun dispose() {
        // clear disposes every stored subscription but keeps the container usable, so the
        // presenter can start new requests afterwards.
        disposables.clear()
    }

    /** View 层首次绑定 */
    open fun onViewAttached(view: View) {}

    /** View 长按 */
    open fun onViewLongClick(view: View): Boolean = true
}
