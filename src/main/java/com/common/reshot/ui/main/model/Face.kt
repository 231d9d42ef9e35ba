/*
 * Bundles one face's attributes, bounding rectangle, landmark and token string.
 */
package com.common.reshot.ui.main.model

data class Face(
    val attributes: Attributes,
    val face_rectangle: FaceRectangle,
    val face_token: String,
    val landmark: Landmark
)
