/*
 * Carries a list of Face entries with a separate count, an image id and optional request_id and
 * time_used.
 */
package com.common.reshot.ui.main.model

data class DetectModel(
    val face_num: Int,
    val faces: List<Face>,
    val image_id: String,
    var request_id: String? = null,
    var time_used: Int? = null
)
