/*
 * Html.fromHtml asks for each image synchronously, so getDrawable hands back an empty placeholder
 * at once and Glide fills it in later.
 */
package com.bz.ziti.diy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text with Glide and redraws the text view when one arrives.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // With no level drawable and zero bounds, the placeholder takes no space until the image
        // arrives; a failed load leaves it that way.
        LevelListDrawable holder = new LevelListDrawable();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable image, Transition<? super Drawable> transition) {
                holder.addLevel(1, 1, image);
                // The image keeps its intrinsic pixel size and is not scaled to the view's width.
                holder.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                holder.setLevel(1);
                // Setting the same text again makes the view re-measure its spans with the new
                // bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return holder;
    }
}
