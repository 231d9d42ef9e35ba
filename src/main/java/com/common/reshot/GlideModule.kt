/*
 * An empty AppGlideModule subclass that lets Glide generate its application API.
 */
package com.common.reshot

import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule()
