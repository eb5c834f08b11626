/*
 * A RuntimeException carrying an API error message, logged when created.
 */
package com.obnonia.bjissue.retrofit

import com.obnonia.logger.log

class ApiException(throwable: String) : RuntimeException(throwable) {

    init {
        log("ApiException:$throwable")
    }
}
