/*
 * Lists activity registrations, with isMySelf deciding what the viewer sees. When it is true, the
 * owner's hint text is used and the registrant's avatar is shown clear and enabled. Otherwise
 * another hint is used, and the avatar is blurred and disabled. In both cases a profile jump is
 * attached to the avatar.
 */
package com.zalbetix.zj.adapter.zj

import com.bumptech.glide.Glide
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemActivityRegistrationBinding
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.ActivityRegistration
import com.bumptech.glide.request.RequestOptions
import online.fenvavel.framework.utils.DateFormatUtils
import online.fenvavel.framework.utils.imageloader.BlurTransformation

class ZoneActivityRegistrationItemVB(private val isMySelf: Boolean) : ItemBindingViewBinder<ActivityRegistration, ItemActivityRegistrationBinding>(R.layout.item_activity_registration) {
    override fun onBind(holder: BindingHolder<out ItemActivityRegistrationBinding>, item: ActivityRegistration) {
        val context = holder.itemView.context
        // This exposes the whole item to the layout's data-binding expressions. The date and the
        // avatar are then set in code.
        holder.binding.registrationData = item
        // The chosen string resource takes the reformatted registration time as its format
        // argument.
        holder.binding.registrationDate.text = context.getString(
                if (isMySelf) R.string.item_activity_registration_hint_myself
                else R.string.item_activity_registration_hint,
                DateFormatUtils.utcDateTimeString2String(item.registrationDateTime, "yyyy-MM-dd HH:mm:ss")
        )
        holder.binding.registrationAvatar.also {
            if (isMySelf) {
                Glide.with(context)
                        .load(item.cover.convertImg())
                        .placeholder(R.drawable.ic_person_error)
                        .error(R.drawable.ic_person_error)
                        .into(it)
                it.isEnabled = true
            } else {
                Glide.with(context)
                        .load(item.cover.convertImg())
                        .placeholder(R.drawable.ic_person_error)
                        .error(R.drawable.ic_person_error)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                        .into(it)
                // Disabling the avatar, along with the blur, is what separates this case from the
                // owner's. The click listener below is still attached in both cases.
                it.isEnabled = false
            }
            it.setOnAvoidMultipleClickListener {
                // Opens the profile for item.id, using the holder's current context.
                ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.id)
            }
        }
    }
}
