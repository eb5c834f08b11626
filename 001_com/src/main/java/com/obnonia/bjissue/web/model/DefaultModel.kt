package com.obnonia.bjissue.web.model

import android.content.Context
import com.obnonia.bjissue.base.BaseLoadingPresenter

/**
 * The base presenter gets no listener.
 */
class DefaultModel protected constructor(context: Context) : BaseLoadingPresenter(context, null)
