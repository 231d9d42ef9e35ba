/*
 * Holds one UI state LiveData that base fragments observe, and two ways to run suspend work that
 * report failures as a Payload carrying a message. launch runs in viewModelScope and reports any
 * thrown Exception. noDialogAndToastEmit returns a LiveData holding the block's result and emits
 * nothing when the block fails.
 */
package com.common.reshot.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.state.Payload
import app.state.StateBase
import app.ui.EmptyOutcome
import app.ui.Outcome
import app.ui.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response

open class BaseViewModel : ViewModel() {

    private val uiStateLiveData  = MutableLiveData<StateBase>()
    fun getUiState(): MutableLiveData<StateBase> = uiStateLiveData

    /**
     * The coroutine is cancelled along with the view model, and a failure becomes a Payload so
     * observers dismiss loading and toast the message.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                block()
            }catch ( e: Exception){
                uiStateLiveData.value = Payload(e.message)
                e.printStackTrace()
            }
        }
    }


    /**
     * The builder starts the block only when the returned LiveData gains an active observer, on
     * the main dispatcher, so setting uiStateLiveData.value directly is allowed.
     */
    fun <T> noDialogAndToastEmit(block: suspend LiveDataScope<Response<String>>.() -> T): LiveData<T>  = liveData {
        try {
            // The block is declared for a scope of raw responses; it runs on this builder's scope
            @Suppress("UNCHECKED_CAST")
            emit((this as LiveDataScope<Response<String>>).block())
        }catch (e: HttpException){
            // If an error body exists, its text becomes the Payload and Success(Unit) marks the
            // case as handled. Otherwise EmptyOutcome falls back to the HTTP status message.
            val dataState : Outcome<*> = if (e.response() != null && e.response()!!.errorBody() != null) {
                uiStateLiveData.value = Payload(e.response()!!.errorBody()!!.string())
                Success(Unit)
            } else {
                EmptyOutcome.INSTANCE
            }

            // The Success branch only evaluates its value, so nothing reaches the returned
            // LiveData on this path.
            when(dataState){
                is Success -> dataState.value
                is EmptyOutcome -> uiStateLiveData.value = Payload(e.message())
            }
        }catch (e: CancellationException){
            // The builder cancelled the block (no active observer); it runs again when observed.
            throw e
        }catch (e: Exception){
            // Any other failure, such as a network or parse error, reports the exception message,
            // which may be null.
            uiStateLiveData.value = Payload(e.message)
        }
    }



}
