// Stand-in for the GlideToVectorYou library (no registry serves it here): it hands the loading
// on to Glide, which is served, with the calls the app makes.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GlideToVectorYou {
    private Context context;
    private int placeHolderLoading;
    private int placeHolderError;

    public static GlideToVectorYou init() {
        return new GlideToVectorYou();
    }

    public GlideToVectorYou with(Context context) {
        this.context = context;
        return this;
    }

    public GlideToVectorYou setPlaceHolder(int placeHolderLoading, int placeHolderError) {
        this.placeHolderLoading = placeHolderLoading;
        this.placeHolderError = placeHolderError;
        return this;
    }

    public RequestBuilder<Drawable> getRequestBuilder() {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        if (placeHolderLoading != 0) builder = builder.placeholder(placeHolderLoading).error(placeHolderError);
        return builder;
    }

    public void load(Uri uri, ImageView imageView) {
        getRequestBuilder().load(uri).into(imageView);
    }
}
