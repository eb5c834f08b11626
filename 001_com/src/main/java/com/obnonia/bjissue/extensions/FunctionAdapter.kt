package com.obnonia.bjissue.extensions

// Adapts a Kotlin function to the RxJava function interface.
class FunctionAdapter(function:(Any)->Any):io.reactivex.functions.Function<Any,Any>{
    private val function:(Any)->Any
    init{
        this.function = function
    }

    /**
     * Returns whatever the wrapped function returns, without conversion.
     */
    override fun apply(value:Any):Any{
        return function(value)
    }

}
