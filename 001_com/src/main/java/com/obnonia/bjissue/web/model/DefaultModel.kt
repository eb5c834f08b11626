package com.obnonia.bjissue.web.model

import com.obnonia.bjissue.base.BaseLoadingPresenter

/**
 * The base presenter gets no context and no listener.
 */
class DefaultModel protected constructor() : BaseLoadingPresenter(null, null)
