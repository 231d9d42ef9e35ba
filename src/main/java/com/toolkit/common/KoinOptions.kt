package com.toolkit.common

import org.koin.core.logger.Level

/**
 * Koin's start options: the log level handed to androidLogger.
 */
object KoinOptions {
    val DEFAULT = Level.INFO
}
