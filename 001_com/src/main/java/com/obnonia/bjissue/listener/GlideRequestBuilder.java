/*
 * Narrows the return types of Glide's RequestBuilder so that chained calls keep a
 * GlideRequestBuilder. Most overridden base methods (apply, listener, addListener, error,
 * thumbnail, transition, load(URL)) forward to a matching with* method. That method calls the
 * superclass version through super and casts the result back to this type. The other load
 * overloads and clone make the super call and cast directly. The base download-only hook goes to
 * asFileRequest, which builds a File-typed builder from this one through the two-argument
 * constructor. The class declares no fields, so all request state lives in the superclass.
 */
package com.obnonia.bjissue.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestBuilder} subclass whose builder methods return this type, so that calls
 * can be chained.
 *
 * @param <TranscodeType> The type of resource that will be decoded (and potentially transcoded)
 *                        by this request.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {
    /**
     * Takes request state from another builder under a new transcode class. asFileRequest uses it
     * to turn this builder into a File request. It is package-private, so only code in this
     * package can call it.
     */
    GlideRequestBuilder(Class<TranscodeType> transcodeClass,
                        RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Binds a new request to the given Glide instance, request manager, transcode class and
     * context, and passes all four straight to the superclass.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Keeps the raw base signature so that calls made through a plain RequestBuilder still land
     * here. withAddListener does the work and returns the narrower type.
     */
    @Override
    public RequestBuilder addListener(RequestListener arg0) {
        return this.withAddListener(arg0);
    }

    /**
     * Forwards to withOptions, which must call super.apply and not this.apply. This override calls
     * withOptions, so calling through this would recurse until the stack overflows. The same holds
     * for every override and with* pair below.
     */
    @Override
    public RequestBuilder apply(RequestOptions arg0) {
        return this.withOptions(arg0);
    }

    /**
     * The raw argument reaches withErrorBuilder's RequestBuilder<TranscodeType> parameter
     * unchecked. Callers on this path must pass an error builder of the same transcode type,
     * because the compiler does not check it here.
     */
    @Override
    public RequestBuilder error(RequestBuilder arg0) {
        return this.withErrorBuilder(arg0);
    }

    /**
     * The base class calls this when it needs a download-only request. The result is a File
     * request, not one of TranscodeType.
     */
    @Override
    protected RequestBuilder getDownloadOnlyRequest() {
        return this.asFileRequest();
    }

    /**
     * Goes to withListener, which calls super.listener. addListener at the top goes to
     * super.addListener instead, so the two routes must not be swapped.
     */
    @Override
    public RequestBuilder listener(RequestListener arg0) {
        return this.withListener(arg0);
    }

    /**
     * Deprecated like the base method, and withUrl carries the same deprecation.
     */
    @Override
    @Deprecated
    public RequestBuilder load(URL arg0) {
        return this.withUrl(arg0);
    }

    /**
     * The float overload goes to withThumbnail, and the builder overloads below go to
     * withThumbnailBuilder and withThumbnailBuilders. Java picks among them by argument type.
     */
    @Override
    public RequestBuilder thumbnail(float arg0) {
        return this.withThumbnail(arg0);
    }

    @Override
    public RequestBuilder thumbnail(RequestBuilder arg0) {
        return this.withThumbnailBuilder(arg0);
    }

    @Override
    @SafeVarargs
    public final RequestBuilder thumbnail(RequestBuilder... arg0) {
        return this.withThumbnailBuilders(arg0);
    }

    @Override
    public RequestBuilder transition(TransitionOptions arg0) {
        return this.withTransition(arg0);
    }


    /**
     * @see com.bumptech.glide.RequestBuilder#thumbnail(float)
     */
    public GlideRequestBuilder<TranscodeType> withThumbnail(
            float sizeMultiplier) {
        // Every cast in the with* and load methods assumes that the superclass returns this object
        // or another instance of this class. Any other runtime type would throw ClassCastException
        // at that step of the caller's chain.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Object)
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // The narrower return type lets a call to load(...) keep chaining with* methods without a
        // cast at the call site.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Bitmap)
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Drawable)
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(String)
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Uri)
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(File)
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Integer)
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(byte[])
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#apply(RequestOptions)
     */
    public GlideRequestBuilder<TranscodeType> withOptions(RequestOptions requestOptions) {
        // Used both by the apply override and by asFileRequest, which applies the download-only
        // options through it.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#transition(TransitionOptions)
     */
    public GlideRequestBuilder<TranscodeType> withTransition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#listener(RequestListener)
     */
    public GlideRequestBuilder<TranscodeType> withListener(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#addListener(RequestListener)
     */
    public GlideRequestBuilder<TranscodeType> withAddListener(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#error(RequestBuilder)
     */
    public GlideRequestBuilder<TranscodeType> withErrorBuilder(
            RequestBuilder<TranscodeType> builder) {
        return (GlideRequestBuilder<TranscodeType>) super.error(builder);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#thumbnail(RequestBuilder)
     */
    public GlideRequestBuilder<TranscodeType> withThumbnailBuilder(
            RequestBuilder<TranscodeType> builder) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(builder);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#thumbnail(RequestBuilder[])
     */
    @SafeVarargs
    public final GlideRequestBuilder<TranscodeType> withThumbnailBuilders(
            RequestBuilder<TranscodeType>... builders) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(URL)
     */
    @Deprecated
    public GlideRequestBuilder<TranscodeType> withUrl(URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * The covariant return lets a copy be chained without a cast. The unchecked cast needs
     * super.clone to keep this builder's runtime class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * The result is typed GlideRequestBuilder<File> whatever TranscodeType is. The method is
     * protected, so subclasses can call it.
     */
    protected GlideRequestBuilder<File> asFileRequest() {
        // The constructor first builds a new builder from this one under File.class. withOptions
        // then applies DOWNLOAD_ONLY_OPTIONS, a constant inherited from RequestBuilder, to that
        // new builder and not to this one.
        return new GlideRequestBuilder<>(File.class, this).withOptions(DOWNLOAD_ONLY_OPTIONS);
    }
}
