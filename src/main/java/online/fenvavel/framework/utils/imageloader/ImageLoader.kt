/*
 * Shows remote pictures in image views through Glide and picks a built-in drawable to stand in
 * while a picture loads or after it fails. loadIV resolves the drawable once with placeholderOf
 * and uses it for both the placeholder and the error image, so a slow load and a failed one look
 * the same. The top-level loadIV only forwards to the extension, so Java code can call it as a
 * static method.
 */
package online.fenvavel.framework.utils.imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import online.fenvavel.framework.R

/**
 * Loads the image at url into this view with Glide, tied to the view's lifecycle. placeHolderType
 * picks the image shown while loading and when loading fails: 2 an avatar, 3 a banner, 4 a video
 * cover, anything else a plain picture.
 */
fun ImageView.loadIV(url: String?, placeHolderType: Int = 1) {
    // Resolved once, so the placeholder and the error image are always the same drawable.
    val placeholder = placeholderOf(placeHolderType)
    // With Glide, a null url ends in the error image, which here is the same drawable as the
    // placeholder.
    Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * The same as iv.loadIV(url, placeHolderType).
 */
@JvmName("loadIntoImageView")
fun loadIV(iv: ImageView, url: String?, placeHolderType: Int = 1) = iv.loadIV(url, placeHolderType)

/**
 * The default placeHolderType of 1 has no branch of its own, so it gets the else drawable, as does
 * any unknown value.
 */
@DrawableRes
private fun placeholderOf(placeHolderType: Int): Int = when (placeHolderType) {
    2 -> R.drawable.default_avatar
    3 -> R.mipmap.default_banner
    4 -> R.mipmap.default_cover
    else -> R.drawable.ic_img_error
}
