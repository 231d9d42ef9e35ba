/*
 * Feeds a banner carousel from a list of Int image values, with one full-size, center-cropped
 * ImageView per page. onCreateHolder builds each view and stores the parent's Context. onBindView
 * reuses that stored Context to load the page's Int through ImageLoader, so a holder must be
 * created before any bind happens.
 */
package com.common.reshot.ui.main.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.util.ImageLoader
import com.youth.banner.adapter.BannerAdapter

class MyBannerAdapter(private val list: List<Int>) :
    BannerAdapter<Int, BannerViewHolder>(list) {

    lateinit var context:Context

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        context = parent!!.context
        val imageView = ImageView(parent.context)
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)

    }

    override fun onBindView(holder: BannerViewHolder?, data: Int?, position: Int, size: Int) {
        ImageLoader.loadImage(context,data!!,holder!!.imageView)
    }

}
