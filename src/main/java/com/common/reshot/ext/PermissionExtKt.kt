/*
 * Runs a callback once all the given Assent permissions are granted, and asks the user only when
 * some are missing. The granted callback receives true on both paths. The denied callback receives
 * the whole AssentResult, so callers can see which permissions were refused.
 */
@file:JvmName("PermissionExtKt")

package com.common.reshot.ext

import androidx.fragment.app.Fragment

import com.afollestad.assent.AssentResult
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.isAllGranted

import com.afollestad.assent.rationale.RationaleHandler

fun Fragment.runWithPermissions(
    permissions: Array<Permission>, requestCode: Int = 40, rationaleHandler: RationaleHandler? = null,
     granted: (isFirst: Boolean) -> Unit,
     denied: (AssentResult) -> Unit,
  ) {
    if (isAllGranted(*permissions)) {
        granted(true)
    } else {
        // The result is checked against the same permission list, so a partial grant goes to
        // denied, not granted.
        askForPermissions(*permissions, requestCode = requestCode, rationaleHandler = rationaleHandler) { result ->
            if (result.isAllGranted(*permissions)) {
                granted(true)
            } else {
                denied(result)
            }
        }
    }
}
