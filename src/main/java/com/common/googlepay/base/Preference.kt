/*
 * A property delegate that maps a Kotlin property to one SharedPreferences key. Reading calls read
 * with the default, and writing calls write. Both pick the typed getter or putter from the runtime
 * type of the value. Every instance shares one preferences file, which is opened lazily from
 * GooglePay.appContext.
 */
package com.common.googlepay.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.common.GooglePay
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * a simple SharedPreferences util
 */
class Preference<T>(private val key: String, private val defaultValue: T) :
    ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return read(key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        write(key, value)
    }

    /**
     * The type of the default decides the getter, so Preference("count", 0) uses getInt. A default
     * of any other type, or a null default, throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun read(name: String, default: T): T = when (default) {
        is Long -> mPreferences?.getLong(name, default)
        is Int -> mPreferences?.getInt(name, default)
        is Boolean -> mPreferences?.getBoolean(name, default)
        is Float -> mPreferences?.getFloat(name, default)
        is String -> mPreferences?.getString(name, default)
        else -> throw IllegalArgumentException("This type can't be saved into SharedPreferences")
    } as T

    @SuppressLint("CommitPrefEdits")
    private fun write(name: String, value: T) {
        // Each put opens a new editor. apply then commits the change to memory at once and writes
        // it to disk in the background.
        when (value) {
            is Long -> mPreferences?.edit()?.putLong(name, value)
            is Int -> mPreferences?.edit()?.putInt(name, value)
            is Boolean -> mPreferences?.edit()?.putBoolean(name, value)
            is Float -> mPreferences?.edit()?.putFloat(name, value)
            is String -> mPreferences?.edit()?.putString(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into SharedPreferences")
        }?.apply()
    }

    companion object {
        /**
         * This is resolved once, on first access. If appContext is still null at that moment, the
         * null result is kept for good.
         */
        private val mPreferences: SharedPreferences? by lazy {
            GooglePay.appContext?.getSharedPreferences("open_github", Context.MODE_PRIVATE)
        }
    }
}
