/*
 * Holds a result string plus request_id and time_used, which stay null unless set.
 */
package com.common.reshot.ui.main.model

data class BeautifulModel(
    var result: String,
    var request_id: String? = null,
    var time_used: Int? = null
)
