/*
 * Narrows the return types of Glide's RequestOptions so that option calls chain as
 * GlideRequestOptions. Each overridden option method other than clone forwards to a with*
 * counterpart. Each with* method calls the superclass version through super and casts the result
 * back. Splitting the work this way keeps an override and its with* method from calling each other
 * in a loop. The class declares no fields, so all option state lives in RequestOptions, and
 * callers holding only a RequestOptions reference still reach the with* logic through the
 * overrides.
 */
package com.obnonia.bjissue.listener;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * A {@link com.bumptech.glide.request.RequestOptions} subclass whose option methods return
 * this type, so that calls can be chained.
 *
 * @see com.bumptech.glide.request.RequestOptions
 */
public final class GlideRequestOptions extends RequestOptions
        implements Cloneable {

    /**
     * Accepts any RequestOptions, not just this subclass, and merges it through withApply. Keeping
     * the base return type lets existing callers of apply still compile.
     */
    @Override
    public RequestOptions apply(RequestOptions arg) {
        return this.withApply(arg);
    }

    /**
     * The cast in withAutoClone holds only if the superclass hands back an instance of this class,
     * as with every with* method here.
     */
    @Override
    public RequestOptions autoClone() {
        return this.withAutoClone();
    }

    /**
     * centerCrop and optionalCenterCrop are separate base calls, routed to withCenterCrop and
     * withOptionalCenterCrop. fitCenter, centerInside and circleCrop pair the same way, and each
     * override must point at its own matching with* method.
     */
    @Override
    public RequestOptions centerCrop() {
        return this.withCenterCrop();
    }

    @Override
    public RequestOptions centerInside() {
        return this.withCenterInside();
    }

    @Override
    public RequestOptions circleCrop() {
        return this.withCircleCrop();
    }

    /**
     * The raw Class argument goes to withDecode's Class<?> parameter, which accepts any class, so
     * this path needs no unchecked conversion.
     */
    @Override
    public RequestOptions decode(Class arg0) {
        return this.withDecode(arg0);
    }

    @Override
    public RequestOptions disallowHardwareConfig() {
        return this.withDisallowHardwareConfig();
    }

    /**
     * The strategy object is passed through unchanged. Passing null here reaches the superclass as
     * null, with no check in this class.
     */
    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy arg0) {
        return this.withDiskCacheStrategy(arg0);
    }

    @Override
    public RequestOptions dontAnimate() {
        return this.withDontAnimate();
    }

    @Override
    public RequestOptions dontTransform() {
        return this.withDontTransform();
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy arg0) {
        return this.withDownsample(arg0);
    }

    /**
     * The format enum value goes straight to withEncodeFormat. Quality travels on its own path
     * through encodeQuality below.
     */
    @Override
    public RequestOptions encodeFormat(Bitmap.CompressFormat arg0) {
        return this.withEncodeFormat(arg0);
    }

    /**
     * The int quality is forwarded as is, and this class does no range check on it.
     */
    @Override
    public RequestOptions encodeQuality(int arg0) {
        return this.withEncodeQuality(arg0);
    }

    /**
     * Because arg0 is an int, overload resolution picks withError(int), so resource ids and
     * drawables stay on separate paths. placeholder and fallback split the same way.
     */
    @Override
    public RequestOptions error(int arg0) {
        return this.withError(arg0);
    }

    @Override
    public RequestOptions error(Drawable arg0) {
        return this.withError(arg0);
    }

    @Override
    public RequestOptions fallback(int arg0) {
        return this.withFallback(arg0);
    }

    @Override
    public RequestOptions fallback(Drawable arg0) {
        return this.withFallback(arg0);
    }

    @Override
    public RequestOptions fitCenter() {
        return this.withFitCenter();
    }

    @Override
    public RequestOptions format(DecodeFormat arg0) {
        return this.withFormat(arg0);
    }

    /**
     * The long frame value is forwarded unchanged to withFrame, and this class does no check on
     * it.
     */
    @Override
    public RequestOptions frame(long arg0) {
        return this.withFrame(arg0);
    }

    /**
     * The cast in withLock lets a chain continue after lock with the narrower type.
     */
    @Override
    public RequestOptions lock() {
        return this.withLock();
    }

    /**
     * The boolean flag is passed straight through. The same holds for skipMemoryCache,
     * useAnimationPool and useUnlimitedSourceGeneratorsPool below.
     */
    @Override
    public RequestOptions onlyRetrieveFromCache(boolean arg0) {
        return this.withOnlyRetrieveFromCache(arg0);
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return this.withOptionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return this.withOptionalCenterInside();
    }

    @Override
    public RequestOptions optionalCircleCrop() {
        return this.withOptionalCircleCrop();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return this.withOptionalFitCenter();
    }

    /**
     * The raw Transformation reaches withOptionalTransform(Transformation<Bitmap>) as an unchecked
     * conversion. Callers on this path must pass a Bitmap transformation, because the compiler
     * will not catch another type.
     */
    @Override
    public RequestOptions optionalTransform(Transformation arg0) {
        return this.withOptionalTransform(arg0);
    }

    /**
     * The two arguments select the generic withOptionalTransform(Class<T>, Transformation<T>),
     * which ties the class and the transformation to one type T. The raw override drops that tie.
     */
    @Override
    public RequestOptions optionalTransform(Class arg0, Transformation arg1) {
        return this.withOptionalTransform(arg0, arg1);
    }

    /**
     * One int goes to withOverride(int) and two go to withOverride(int, int), so the argument
     * count alone picks the overload.
     */
    @Override
    public RequestOptions override(int arg0) {
        return this.withOverride(arg0);
    }

    @Override
    public RequestOptions override(int arg0, int arg1) {
        return this.withOverride(arg0, arg1);
    }

    @Override
    public RequestOptions placeholder(int arg0) {
        return this.withPlaceholder(arg0);
    }

    @Override
    public RequestOptions placeholder(Drawable arg0) {
        return this.withPlaceholder(arg0);
    }

    @Override
    public RequestOptions priority(Priority arg0) {
        return this.withPriority(arg0);
    }

    /**
     * The raw Option and Object reach withOption unchecked, so on this path the value's type is
     * not matched against the option's type. Calling withOption directly restores the compile-time
     * check.
     */
    @Override
    public RequestOptions set(Option arg0, Object arg1) {
        return this.withOption(arg0, arg1);
    }

    @Override
    public RequestOptions signature(Key arg0) {
        return this.withSignature(arg0);
    }

    /**
     * The float multiplier is forwarded unchanged, and no range check happens in this class.
     */
    @Override
    public RequestOptions sizeMultiplier(float arg0) {
        return this.withSizeMultiplier(arg0);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean arg0) {
        return this.withSkipMemoryCache(arg0);
    }

    @Override
    public RequestOptions theme(Resources.Theme arg0) {
        return this.withTheme(arg0);
    }

    /**
     * The int timeout is passed through as is, and this class does not check its range.
     */
    @Override
    public RequestOptions timeout(int arg0) {
        return this.withTimeout(arg0);
    }

    /**
     * The raw argument reaches withTransform(Transformation<Bitmap>) unchecked. The
     * class-and-transformation overload just below goes to the two-argument withTransform instead.
     */
    @Override
    public RequestOptions transform(Transformation arg0) {
        return this.withTransform(arg0);
    }

    @Override
    public RequestOptions transform(Class arg0, Transformation arg1) {
        return this.withTransform(arg0, arg1);
    }

    @Override
    @SafeVarargs
    public final RequestOptions transforms(Transformation... arg0) {
        return this.withTransforms(arg0);
    }

    /**
     * The with* name drops the "use" prefix of the base method, and the next override does the
     * same.
     */
    @Override
    public RequestOptions useAnimationPool(boolean arg0) {
        return this.withAnimationPool(arg0);
    }

    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean arg0) {
        return this.withUnlimitedSourceGeneratorsPool(arg0);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#sizeMultiplier(float)
     */
    public final GlideRequestOptions withSizeMultiplier(float sizeMultiplier) {
        // This cast, like every one below, needs the superclass to return this object or another
        // GlideRequestOptions. Any other runtime type would throw ClassCastException at this step
        // of the caller's chain.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
     */
    public final GlideRequestOptions withUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#useAnimationPool(boolean)
     */
    public final GlideRequestOptions withAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#onlyRetrieveFromCache(boolean)
     */
    public final GlideRequestOptions withOnlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    public final GlideRequestOptions withDiskCacheStrategy(DiskCacheStrategy strategy) {
        // Reached from the diskCacheStrategy override and callable directly. Both routes end in
        // the same super call.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#priority(Priority)
     */
    public final GlideRequestOptions withPriority(Priority priority) {
        // The priority enum value is forwarded without change.
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#placeholder(Drawable)
     */
    public final GlideRequestOptions withPlaceholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#placeholder(int)
     */
    public final GlideRequestOptions withPlaceholder(int resourceId) {
        // The int overload takes a resource id. The Drawable overload above takes a ready-made
        // drawable, and each calls its own super overload.
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#fallback(Drawable)
     */
    public final GlideRequestOptions withFallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#fallback(int)
     */
    public final GlideRequestOptions withFallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#error(Drawable)
     */
    public final GlideRequestOptions withError(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#error(int)
     */
    public final GlideRequestOptions withError(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#theme(Resources.Theme)
     */
    public final GlideRequestOptions withTheme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#skipMemoryCache(boolean)
     */
    public final GlideRequestOptions withSkipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#override(int, int)
     */
    public final GlideRequestOptions withOverride(int width, int height) {
        // Width and height go to the superclass in that order, so swapping the arguments here
        // would swap the request's dimensions.
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#override(int)
     */
    public final GlideRequestOptions withOverride(int size) {
        // The single-size form calls super.override(int), not the two-argument form, so any sizing
        // rule for one value belongs to that superclass call.
        return (GlideRequestOptions) super.override(size);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#signature(Key)
     */
    public final GlideRequestOptions withSignature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#clone()
     */
    @Override
    public final GlideRequestOptions clone() {
        // The covariant return gives callers a GlideRequestOptions copy without a cast. The cast
        // requires super.clone to keep this object's runtime class.
        return (GlideRequestOptions) super.clone();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#set(Option, Object)
     */
    public final <T> GlideRequestOptions withOption(Option<T> option,
                                                    T value) {
        // T ties the option to its value, so a call such as withOption with an Option<Integer> and
        // a String value fails to compile, unlike the raw set override.
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#decode(Class)
     */
    public final GlideRequestOptions withDecode(Class<?> resourceClass) {
        // Class<?> accepts any resource class, and it is passed unchanged to the superclass decode
        // call.
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#encodeFormat(Bitmap.CompressFormat)
     */
    public final GlideRequestOptions withEncodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#encodeQuality(int)
     */
    public final GlideRequestOptions withEncodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#frame(long)
     */
    public final GlideRequestOptions withFrame(long value) {
        return (GlideRequestOptions) super.frame(value);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#format(DecodeFormat)
     */
    public final GlideRequestOptions withFormat(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#disallowHardwareConfig()
     */
    public final GlideRequestOptions withDisallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#downsample(DownsampleStrategy)
     */
    public final GlideRequestOptions withDownsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#timeout(int)
     */
    public final GlideRequestOptions withTimeout(int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#optionalCenterCrop()
     */
    public final GlideRequestOptions withOptionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#centerCrop()
     */
    public final GlideRequestOptions withCenterCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#optionalFitCenter()
     */
    public final GlideRequestOptions withOptionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#fitCenter()
     */
    public final GlideRequestOptions withFitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#optionalCenterInside()
     */
    public final GlideRequestOptions withOptionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#centerInside()
     */
    public final GlideRequestOptions withCenterInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#optionalCircleCrop()
     */
    public final GlideRequestOptions withOptionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#circleCrop()
     */
    public final GlideRequestOptions withCircleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#transform(Transformation)
     */
    public final GlideRequestOptions withTransform(Transformation<Bitmap> transformation) {
        // Limited to Transformation<Bitmap>. A transformation for another resource type must go
        // through the two-argument withTransform with its class.
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#transforms(Transformation[])
     */
    @SafeVarargs
    public final GlideRequestOptions withTransforms(Transformation<Bitmap>... transformations) {
        // Declared final so that @SafeVarargs is allowed. The varargs array is handed to
        // super.transforms as is.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#optionalTransform(Transformation)
     */
    public final GlideRequestOptions withOptionalTransform(
            Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#optionalTransform(Class, Transformation)
     */
    public final <T> GlideRequestOptions withOptionalTransform(Class<T> TClass,
                                                               Transformation<T> transformation) {
        // Generic in T, so the resource class and the transformation must agree at compile time,
        // for example Class<Bitmap> with Transformation<Bitmap>.
        return (GlideRequestOptions) super.optionalTransform(TClass, transformation);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#transform(Class, Transformation)
     */
    public final <T> GlideRequestOptions withTransform(Class<T> TClass,
                                                       Transformation<T> transformation) {
        // The non-optional counterpart of withOptionalTransform(Class, Transformation). Keep the
        // two calling their own super methods.
        return (GlideRequestOptions) super.transform(TClass, transformation);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#dontTransform()
     */
    public final GlideRequestOptions withDontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#dontAnimate()
     */
    public final GlideRequestOptions withDontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#apply(RequestOptions)
     */
    public final GlideRequestOptions withApply(RequestOptions o) {
        // o may be any RequestOptions. super.apply combines its settings with these, and the
        // result is cast back to this type.
        return (GlideRequestOptions) super.apply(o);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#lock()
     */
    public final GlideRequestOptions withLock() {
        // Chaining after lock depends on super.lock returning an object that passes this cast.
        return (GlideRequestOptions) super.lock();
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions#autoClone()
     */
    public final GlideRequestOptions withAutoClone() {
        // Like withLock, this relies on the superclass result being castable to
        // GlideRequestOptions before chaining goes on.
        return (GlideRequestOptions) super.autoClone();
    }
}
