package com.galvotor.ui

import android.databinding.BindingAdapter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.design.widget.TextInputLayout
import android.widget.ImageView
import android.widget.TextView
import com.galvotor.util.UIUtils
import com.squareup.picasso.Picasso

// The binding adapters the *BindingImpl classes call (as BindingAdaptersKt.*)

// text = the translation of an i18n key such as "actions.user.login"
@BindingAdapter("i18nValue")
fun setI18nValue(view: TextView, key: String) {
    // The key goes to t() unchanged; only the text is set, never the hint.
    view.text = UIUtils.getConfig(view).t(key)
}

// hint = the translation of an i18n key such as "mapbuzz_auth.email"
@BindingAdapter("i18nValue")
fun setI18nValue(view: TextInputLayout, key: String) {
    view.hint = UIUtils.getConfig(view).t(key)
}

@BindingAdapter("imageUrl", "placeholder")
fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
    // A null or empty url skips Picasso and shows the placeholder directly; a null placeholder
    // clears the image.
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(placeholder)
        return
    }
    val request = Picasso.with(view.context).load(url)
    // A null placeholder leaves Picasso's own behaviour while loading.
    if (placeholder != null) {
        request.placeholder(placeholder)
    }
    request.into(view)
}

// color like "#1A73E8"; null or empty keeps the current colour
@BindingAdapter("textColor")
fun setTextColor(view: TextView, color: String?) {
    if (!color.isNullOrEmpty()) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
        // "blue-ish".
        view.setTextColor(Color.parseColor(color))
    }
}
