/*
 * Declares three Retrofit endpoints as suspend functions: one merges faces, one beautifies and one
 * detects faces. Each map key becomes a part name and its RequestBody becomes that part of one
 * multipart POST. Merge and beautify responses are parsed into BeautifulModel, and detect
 * responses into DetectModel.
 */
package com.appkit.app.feature.face.api

import android.util.ArrayMap
import com.common.reshot.ui.main.model.BeautifulModel
import com.common.reshot.ui.main.model.DetectModel
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * The face API's endpoints; each form field is one part of a multipart request.
 */
interface FaceApi {
    @Multipart
    @POST("imagepp/v1/mergeface")
    suspend fun mergeFace(@PartMap map: ArrayMap<String, RequestBody>): BeautifulModel

    @Multipart
    @POST("facepp/v1/beautify")
    suspend fun beautify(@PartMap map: ArrayMap<String, RequestBody>): BeautifulModel

    @Multipart
    @POST("facepp/v3/detect")
    suspend fun detect(@PartMap map: ArrayMap<String, RequestBody>): DetectModel
}
