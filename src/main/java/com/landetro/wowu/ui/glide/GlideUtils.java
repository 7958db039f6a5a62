/*
 * Static helpers that build one Glide RequestOptions per call and start the load on the caller's
 * RequestManager. Each method sets a decode size with override and a shape transformation: rounded
 * corners or a circle, sometimes after a blur. The source is a URL string, a Uri or a resource id,
 * and the image goes into an ImageView or a SimpleTarget. Some variants attach a RequestListener,
 * and several treat -1 as "no placeholder or error drawable". Methods wrapped in try/catch print
 * and swallow exceptions thrown while building or starting the request; the two without a catch
 * let them reach the caller.
 */
package com.landetro.wowu.ui.glide;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Stateless: every method creates fresh RequestOptions, so calls never share settings.
 */
public class GlideUtils {

    /**
     * 이미지 크기와 라운드 코너 적용해서 뿌린다
     */
    public static void displayImageFromUrl(RequestManager glideReq, String url, ImageView iv, int w, int h, int placeRes, int errorRes, RequestListener listener, int cornerRadius)
    {
        // CenterCrop runs before RoundedCornersTransformation, so corners are cut on the cropped w
        // by h image, and a margin of 0 rounds the bitmap's own edges. Placeholder and error are
        // always applied here, unlike the -1 checks in other variants.
        try
        {
            // requestOptions
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop() ,new RoundedCornersTransformation(cornerRadius, 0))
                   .placeholder(placeRes)
                    .error(errorRes)
                    .override(w, h)
                    ;

            // load

            if (listener == null)
            {
                // Both branches start the same request; the other one also registers listener for
                // load success and failure callbacks.
                glideReq.load(url)
                        .apply(options)
                        .into(iv);
            }
            else
            {
                glideReq.load(url)
                        .apply(options)
                        .listener(listener)
                        .into(iv);
            }
        }
        catch(Exception e)
        {
            // Only exceptions thrown synchronously while building or starting the request land
            // here; they are printed and the caller gets no signal.
            e.printStackTrace();
        }
    }




    /**
     * 이미지 크기와 라운드 코너 적용해서 뿌린다
     */
    public static void displayImageFromUrl(RequestManager glideReq, String url, SimpleTarget st, int w, int h, int roundedCorner)
    {
        // A SimpleTarget receives the decoded resource instead of an ImageView, and no placeholder
        // or error drawable is set.
        try
        {
            // requestOptions
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new RoundedCornersTransformation(roundedCorner, 0))
                    .override(w, h)
                    ;

            // load
            glideReq.load(url)
                    .apply(options)
                    .into(st);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Uri counterpart of the rounded URL loader; it has no try/catch, so a failure while building
     * or starting the request propagates to the caller.
     */
    public static void displayImageFromUri(RequestManager glideReq, Uri uri, ImageView iv, int w, int h, int placeRes, int errorRes, RequestListener listener, int cornerRadius)
    {

            // requestOptions
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new RoundedCornersTransformation(cornerRadius, 0))
                    .override(w, h)
                    ;

        // A value of -1 means no placeholder; any other value is set on options before they are
        // applied.
        if (placeRes != -1) options.placeholder(placeRes);
        // The same -1 rule holds for the error drawable.
        if (errorRes != -1) options.error(errorRes);

        if (listener == null)
        {
            glideReq.load(uri)
                    .apply(options)
                    .into(iv);
        }
        else
        {
            glideReq.load(uri)
                    .apply(options)
                    .listener(listener)
                    .into(iv);
        }


    }








    /**
     * 이미지 크기와 라운드 코너 적용해서 뿌린다
     */
    public static void displayImageFromResource(RequestManager glideReq, int resId, ImageView iv, int w, int h, int roundedCorner)
    {

            // requestOptions
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop() ,new RoundedCornersTransformation(roundedCorner, 0))
                    .override(w, h)
                    ;

            // load
            glideReq.load(resId)
                    .apply(options)
                    .into(iv);

    }





    /**
     * 이미지 크기와 라운드 코너 적용해서 뿌린다
     */
    public static void displayBlurImageFromUrl(RequestManager glideReq, String url, ImageView iv, int w, int h, int placeRes, int errorRes, RequestListener listener, int blur, int roundedCorner)
    {
        // The blur, with radius blur and sampling 1 (no downscaling before blurring), runs before
        // the corner rounding, so the rounded edges are cut on the already blurred image.
        try
        {
            // requestOptions
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transforms(new BlurTransformation(blur, 1), new RoundedCornersTransformation(roundedCorner, 0))
                    .override(w, h)
                    ;

            if (placeRes != -1) options.placeholder(placeRes);
            if (errorRes != -1) options.error(errorRes);

            if (listener == null)
            {
                glideReq.load(url)
                        .apply(options)
                        .into(iv);
            }
            else
            {
                glideReq.load(url)
                        .apply(options)
                        .listener(listener)
                        .into(iv);
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Square variant: override(size, size) plus CircleCrop after the blur gives a blurred disc of
     * size pixels.
     */
    public static void displayBlurRoundImageFromUrl(RequestManager glideReq, String url, ImageView iv, int size, int placeRes, int errorRes, int blur)
    {
        try
        {
            // requestOptions
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeRes)
                    .error(errorRes)
                    .transforms(new BlurTransformation(blur, 1), new CircleCrop())
                    .override(size, size)
                    ;

            // load
            glideReq.load(url)
                    .apply(options)
                    .into(iv);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Passes listener straight to Glide even when it is null, unlike the rounded-corner variants
     * that branch on it.
     */
    public static void displayRoundImageFromUri(RequestManager glideReq, Uri uri, ImageView iv, int size, int placeRes, int errorRes, RequestListener listener)
    {
        try
        {
            // requestOptions
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(size, size)
                    ;

            if (placeRes != -1) options.placeholder(placeRes);
            if (errorRes != -1) options.error(errorRes);

            glideReq.load(uri)
                    .apply(options.circleCrop())
                    .listener(listener)
                    .into(iv);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }




    /**
     * Circular image at size by size delivered to a SimpleTarget, with no placeholder or error
     * drawable.
     */
    public static void displayRoundImageFromUrl(RequestManager glideReq, String url, SimpleTarget st, int size)
    {
        try
        {
            // requestOptions
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(size, size)
                    ;

            // load
            glideReq.load(url)
                    .apply(options.circleCrop())
                    .into(st);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }




    /**
     * Always sets placeholder and error, so -1 is not treated as "none" here.
     */
    public static void displayRoundImageFromUrl(RequestManager glideReq, String url, ImageView iv, int size, int placeRes, int errorRes)
    {
        try
        {
            // requestOptions
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeRes)
                    .error(errorRes)
                    .override(size, size)
                    ;

            // load
            glideReq.load(url)
                    .apply(options.circleCrop())
                    .into(iv);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Resource-id version of the circular load, without placeholder, error or listener.
     */
    public static void displayRoundImageFromResource(RequestManager glideReq, int resId, ImageView iv, int size )
    {
        try
        {
            // requestOptions
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(size, size)
                    ;

            // load
            glideReq.load(resId)
                    .apply(options.circleCrop())
                    .into(iv);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


}
