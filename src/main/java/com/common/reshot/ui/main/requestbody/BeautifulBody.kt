/*
 * Carries the key, the secret and the image text as three immutable strings in one record.
 */
package com.common.reshot.ui.main.requestbody

data class BeautifulBody(
    val api_key: String,
    val api_secret: String,
    val image_base64: String
)
