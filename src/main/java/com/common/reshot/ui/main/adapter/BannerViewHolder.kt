/*
 * Holds the single ImageView that serves as a banner page's whole item view.
 */
package com.common.reshot.ui.main.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(val imageView: ImageView) :RecyclerView.ViewHolder(imageView)
