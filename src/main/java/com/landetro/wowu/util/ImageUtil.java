/*
 * Decodes image files into sized bitmaps that are rotated upright from their EXIF orientation, and
 * turns bitmaps into circular, oval, rounded-corner and mask-clipped versions. File-based paths go
 * through GetBitmapSampleImage: getBitmapOfWidth/getBitmapOfHeight read the upright size,
 * calculateSampleSizeForFile picks a subsample factor, and decodeScaledBitmap decodes, rotates and
 * stretches to an exact size. The shaping methods draw onto a new ARGB_8888 canvas in one of three
 * ways: a shape followed by the bitmap under SRC_IN, the bitmap followed by a mask under DST_IN,
 * or a BitmapShader painted into a shape. Some methods recycle the bitmap passed in and others
 * leave it alone, so check each method before reusing an input. Many failures show up as a null
 * return.
 */
package com.landetro.wowu.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds no instance state; every method is static and works only on its arguments, the files they
 * name and, in getCircleBitmap, the application's resources.
 */
public class ImageUtil {
	
	/**
	 * Tag passed to DebugMsg.e when a dimension read fails.
	 */
	final static String LOG_TAG = "FWImageUtil";
	
	public ImageUtil() {
	}
	
	/**
	 * Decodes the file at a fixed height equal to the argument, with the width kept in proportion.
	 * The computed value is srcW * arg / srcH; GetBitmapSampleImage receives it as the width and
	 * the argument as the height. Example: a 400x200 file with argument 100 gives width 200, so a
	 * 200x100 bitmap.
	 */
	public static Bitmap GetBitmapFromRatioHeight(String path, int iToWidth) {
		int iSourceWidth = getBitmapOfWidth(path);
		int iSourceHeight = getBitmapOfHeight(path);
		int iToHeight = (int)((double)iSourceWidth * ((double)iToWidth / (double)iSourceHeight));
    	
    	return GetBitmapSampleImage(path, iToHeight, iToWidth);
	}

	/**
	 * Fixes the width instead: the argument is the width and the height is srcH * arg / srcW,
	 * passed in GetBitmapSampleImage's height slot. Example: a 400x200 file with argument 100
	 * gives a 100x50 bitmap.
	 */
	public static Bitmap GetBitmapFromRatioWidth(String path, int iToHeight) {
		int iSourceWidth = getBitmapOfWidth(path);
		int iSourceHeight = getBitmapOfHeight(path);
		int iToWidth = (int)((double)iSourceHeight * ((double)iToHeight / (double)iSourceWidth));
    	
    	return GetBitmapSampleImage(path, iToHeight, iToWidth);
	}
	
	/**
	 * Works in two steps: pick a subsample factor from the file's upright size, then decode,
	 * rotate and stretch to exactly iToWidth x iToHeight. Aspect ratio is not preserved here, so
	 * callers that need it pass proportional sizes. Returns null on any decode failure.
	 */
	public static Bitmap GetBitmapSampleImage(String path, int iToWidth, int iToHeight) {
		int iSampleSize = calculateSampleSizeForFile(path, iToWidth, iToHeight);
		return decodeScaledBitmap(path, iSampleSize, iToWidth, iToHeight);
	}
		
	/**
	 * Returns the height that keeps the file's aspect ratio for a given width; the argument,
	 * though named iToHeight, is used as the width. Example: a 400x200 file with argument 100
	 * gives 50. Each call reads the file's bounds and EXIF twice, once per dimension getter.
	 */
	public static int GetHeightFromRatioWidth(String path, int iToHeight) {
		int iSourceWidth = getBitmapOfWidth(path);
		int iSourceHeight = getBitmapOfHeight(path);
		int iToWidth = (int)((double)iSourceHeight * ((double)iToHeight / (double)iSourceWidth));
    	
    	return iToWidth;
	}
	
	/**
	 * Returns the width that keeps the file's aspect ratio for a given height; the argument is
	 * used as the height. Example: a 400x200 file with argument 100 gives 200. getImageSize relies
	 * on this for CENTER_INSIDE.
	 */
	public static int GetWidthFromRatioHeight(String path, int iToWidth) {
		int iSourceWidth = getBitmapOfWidth(path);
		int iSourceHeight = getBitmapOfHeight(path);
		int iToHeight = (int)((double)iSourceWidth * ((double)iToWidth / (double)iSourceHeight));
    	
    	return iToHeight;
	}

	/**
	 * Subsample factor for the resource path only. It starts from the smaller of the rounded
	 * height and width ratios, then raises it until the subsampled pixel count is no more than
	 * twice the requested area. Example: bounds 2000x1000 with a 500x500 request give ratios 2 and
	 * 4, so 2. Then 2,000,000 / 4 = 500,000 does not exceed the 500,000 cap, so 2 is returned.
	 * Bounds already within the request keep 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;

	    int inSampleSize = 1;

	    if ((height > reqHeight) || (width > reqWidth)) {
	        int heightRatio = Math.round((float)height / (float)reqHeight);
	        int widthRatio = Math.round((float)width / (float)reqWidth);
	
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	        
	        // The smaller ratio alone can leave a very wide or tall image far above the request,
	        // so this pixel budget of twice the requested area also caps the decoded size.
	        final float totalPixels = width * height;
	        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
	
	        while ((totalPixels / (float)(inSampleSize * inSampleSize)) > totalReqPixelsCap) {
	            inSampleSize++;
	        }
	    }
	    
	    return inSampleSize;
	}
	
	/**
	 * Subsample factor for file decodes, based on the upright dimensions from
	 * getBitmapOfWidth/getBitmapOfHeight. It integer-divides each dimension by the request and
	 * keeps the smaller quotient, so dividing either dimension by the factor still leaves at least
	 * the requested size. Example: a 3000x2000 file with a 600x600 request gives 5 and 3, so 3.
	 */
	private static int calculateSampleSizeForFile(String path, int reqWidth, int reqHeight) {
		int iFileWidth = getBitmapOfWidth(path);
	    int iFileHeigh = getBitmapOfHeight(path) ;

	    int inSampleSize = 1;
	    
	    // Zero requests become 1 so the integer divisions below cannot throw ArithmeticException.
	    if (reqHeight == 0) {
	    	reqHeight = 1;
	    }
	    
	    if (reqWidth == 0) {
	    	reqWidth = 1;
	    }
	    
	    int iRatioWidth = iFileWidth / reqWidth;
	    int iRatioHeight = iFileHeigh / reqHeight;
	    
	    int iRatioSize = iRatioWidth > iRatioHeight ? iRatioHeight : iRatioWidth;
	    
	    // A quotient of 0 or 1 means the file is no larger than the request on some axis, so no
	    // subsampling is done. An unreadable file, reported as 0x0, also lands here.
	    if (iRatioSize < 2) {
	    	iRatioSize = 1;
	    }
	    
	    inSampleSize = iRatioSize;
	    
	    return inSampleSize;
	}
	
	/**
	 * Decodes with the given subsample factor and rotates by the EXIF orientation, then stretches
	 * to exactly reqWidth x reqHeight. Only the 90, 180 and 270 rotations are applied; other
	 * orientation values leave the pixels as decoded. Any Exception or OutOfMemoryError yields
	 * null, including a null decode reaching getWidth or createScaledBitmap.
	 */
	private static Bitmap decodeScaledBitmap(String sFilePath, int iInSampleSize, int reqWidth, int reqHeight) {
		Bitmap bmp = null;
		Bitmap bmpRotated = null;
		Bitmap bmpOriginal = null;
		try {
		    final BitmapFactory.Options options = new BitmapFactory.Options();
		    
		    // Apply the given inSampleSize
		    options.inSampleSize = iInSampleSize;
		    
		    // Decode bitmap with inSampleSize set
		    bmpOriginal = BitmapFactory.decodeFile(sFilePath, options);
		    
		    {
		    	Matrix matrix = null;
		    	// The orientation comes from the file itself, so the rotated result matches the
		    	// upright dimensions that getBitmapOfWidth/getBitmapOfHeight report.
		    	int iOrientation = new ExifInterface(sFilePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				if (iOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
					matrix = new Matrix();
					matrix.postRotate(90);
					// createBitmap with a matrix and filtering gives a rotated copy; for 90 and
					// 270 its width and height are swapped relative to bmpOriginal.
					bmpRotated = Bitmap.createBitmap(bmpOriginal, 0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight(), matrix, true);
				} else if (iOrientation == ExifInterface.ORIENTATION_ROTATE_180){
					matrix = new Matrix();
					matrix.postRotate(180);
					bmpRotated = Bitmap.createBitmap(bmpOriginal, 0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight(), matrix, true);
				} else if (iOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
					matrix = new Matrix();
					matrix.postRotate(270);
					bmpRotated = Bitmap.createBitmap(bmpOriginal, 0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight(), matrix, true);
				}
		    }
		    
		    // Scaling comes last, so the final size is in upright orientation whatever rotation
		    // was applied.
		    if (bmpRotated == null) {
		    	bmp = Bitmap.createScaledBitmap(bmpOriginal, reqWidth, reqHeight, true);
		    } else {
		    	bmp = Bitmap.createScaledBitmap(bmpRotated, reqWidth, reqHeight, true);
		    }
		} catch (OutOfMemoryError ex) { 
			// bmp stays null; intermediate bitmaps are released below
		} catch (Exception ex) {
			// bmp stays null; intermediate bitmaps are released below
		} finally {
			// release every intermediate bitmap that is not the result
			if ((bmpOriginal != null) && (!bmpOriginal.isRecycled()) && (bmpOriginal != bmp)) {
		    	// The identity checks matter because createScaledBitmap and createBitmap can
		    	// return their source when nothing changes; recycling that object would destroy
		    	// the bitmap being returned.
		    	bmpOriginal.recycle();
		    	bmpOriginal = null;
			}

		    if ((bmpRotated != null) && (!bmpRotated.isRecycled()) && (bmpRotated != bmp) && (bmpRotated != bmpOriginal)) {
		    	bmpRotated.recycle();
			}
		}
	    
	    // Null on failure; otherwise a new bitmap that the caller owns.
	    return bmp;
	}

    /**
     * Overwrites filepath with the bitmap as a JPEG at quality 70. A path that cannot be opened is
     * only printed, not reported to the caller, and the bitmap is not recycled.
     */
    public static void compressBitmap(String filepath, Bitmap bitmap){
        File f = new File(filepath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even if compress throws; such an exception still leaves the
            // method after the close.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	/**
	 * Two-pass decode of a drawable resource. The first decodeResource call only fills
	 * outWidth/outHeight, calculateInSampleSize turns them into a factor, and the second call
	 * decodes the pixels. The result is subsampled, not scaled to the exact request, and EXIF is
	 * not consulted.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
			int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// Calculate inSampleSize
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, reqWidth,
				reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	
	/**
	 * Returns the file's upright height: the stored height, or the stored width when EXIF says 90
	 * or 270 rotation. Only bounds are decoded, so no pixel memory is used. It returns 0 when the
	 * read throws, for example when ExifInterface cannot open the path, and callers treat 0 as
	 * unreadable.
	 */
	public static int getBitmapOfHeight(String path ){
		Bitmap bitmap = null;
		int iHeight = 0;
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            
            // With inJustDecodeBounds set this returns no pixel bitmap, so the recycle in finally
            // normally has nothing to do.
            bitmap = BitmapFactory.decodeFile( path, options);

            int iOrientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            iHeight = options.outHeight;
            
            if ((iOrientation == ExifInterface.ORIENTATION_ROTATE_90) || (iOrientation == ExifInterface.ORIENTATION_ROTATE_270)){
            	iHeight = options.outWidth;
            }
            
        } catch (Exception e){
        	DebugMsg.e(LOG_TAG, "getBitmapOfHeight Fail!");
        } finally {
            if( (bitmap != null) && (!bitmap.isRecycled()) ){
                bitmap.recycle();
            }
        }

        return iHeight;
    }
	
	/**
	 * Width counterpart of getBitmapOfHeight, with the same EXIF swap and the same 0-on-failure
	 * rule. Example: a 4000x3000 photo tagged ROTATE_90 reports width 3000.
	 */
	public static int getBitmapOfWidth(String path ){
		Bitmap bitmap = null;
		int iWidth = 0;
		
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            
            bitmap = BitmapFactory.decodeFile( path, options);

            int iOrientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            iWidth = options.outWidth;
            
            if ((iOrientation == ExifInterface.ORIENTATION_ROTATE_90) || (iOrientation == ExifInterface.ORIENTATION_ROTATE_270)){
            	iWidth = options.outHeight;
            }
            
        } catch (Exception e){
        	DebugMsg.e(LOG_TAG, "getBitmapOfWidth Fail!");
        } finally {
            if( (bitmap != null) && (!bitmap.isRecycled()) ){
                bitmap.recycle();
            }
        }

        return iWidth;
    }
	
	/**
	 * Clips a square from the bitmap to a circle and strokes the outline. A tall bitmap keeps its
	 * top square, because only an x offset is computed. Example: a 300x200 bitmap gives size 200
	 * and iCuttingX 50, so the source rect spans x 50 to 250. The input is recycled, so the caller
	 * must not use it afterwards.
	 */
	public static Bitmap getCircleBitmap(Bitmap bitmap) {
	    final int size = (bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getHeight() : bitmap.getWidth();
	    final boolean bWidthIsLong = (bitmap.getWidth() > bitmap.getHeight());

	    // 원 이외의 투명한 부분을 위한 공간확보 (ARGB 4개)
	    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
	    
	    // 가로 길이가 긴 비트맵일 경우엔 정 가운데의 size 길이 만큼의 정사각형을 잘라서 사용, 세로길이가 긴 비트맵일 경우엔 
	    // 세로 길이를 명시적으로 추가하지 않았는데, width, height를 기반으로 정사각형을 그릴거기때문임
	    final int color =  Color.parseColor("#fadca8");
	    final Paint paint = new Paint();
	    final int iCuttingX = bWidthIsLong ? (bitmap.getWidth() - size) / 2 : 0;
	    final Rect rectSrc = new Rect(iCuttingX, 0, size + iCuttingX, size);
	    final Rect rectDest = new Rect(0, 0, size, size);
	    
	    Canvas canvas = new Canvas(output);
	    
	    final RectF rectF = new RectF(rectDest);
	    
	    paint.setAntiAlias(true);
	    canvas.drawColor(Color.TRANSPARENT);
	    paint.setColor(color);
	    // The oval is the destination; with SRC_IN set next, the bitmap shows only where the oval
	    // was painted, leaving the corners transparent.
	    canvas.drawOval(rectF, paint);
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    
	    
	    // Reads a dimension resource in pixels through the application context, so this method
	    // needs that context to be available.
	    final int borderWidth = WowUApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.y6);
		
	    canvas.drawBitmap(bitmap, rectSrc, rectDest, paint);
	    // The same paint, still carrying the fill color and the SRC_IN mode, is reused for the
	    // outline stroke.
	    paint.setStrokeWidth(borderWidth);
	    paint.setStyle(Paint.Style.STROKE);
	    canvas.drawOval(rectF, paint);
	    
	    bitmap.recycle();
	    
	    return output;
	}
	
	/**
	 * Scales the bitmap to a radius x radius square, where the value acts as a side length. It
	 * paints that copy through a clamped shader into a circle filling a (radius + dupWidth)
	 * square, then strokes a ring dupWidth wide in dupColor over the outer edge. Returns null for
	 * a null or recycled input. Example: radius 100 and dupWidth 10 give a 110x110 output and a
	 * circle centered at 55 with radius 55. The ring is centered on radius 50, so it spans 45 to
	 * 55.
	 */
	public static Bitmap getCircularBitmapWithBorder(Bitmap bitmap, int dupWidth, int dupColor, int radius ) {
		
		if( bitmap == null || bitmap.isRecycled() )
			return null;

		int widthAndDup = radius + dupWidth;
		
		Bitmap output = Bitmap.createBitmap(widthAndDup, widthAndDup, Bitmap.Config.ARGB_8888);
		
		
		if( bitmap != null ) {
			Bitmap localCopy = Bitmap.createScaledBitmap(bitmap, radius, radius, true);

			// CLAMP repeats the copy's last row and column across the strip beyond its radius x
			// radius area, since the circle spans radius + dupWidth.
			final BitmapShader shader = new BitmapShader (localCopy, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

			final Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(shader);

			// Draws the custom bitmap from the interior of the canvas.
			final Canvas canvas = new Canvas(output);
			int halfWidthOut = widthAndDup / 2;
			// Integer halving: an odd dupWidth such as 5 gives 2, so the ring reaches half a pixel
			// past the output edge and that part is cut off.
			int halfDup = dupWidth / 2;
			float frRadiusIn = widthAndDup / 2.0f;
			float frRadiusInnerStroke = frRadiusIn - halfDup;
			
			canvas.drawCircle(halfWidthOut, halfWidthOut, frRadiusIn, paint);

			paint.setShader(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(dupColor);
			paint.setStrokeWidth(dupWidth);
			canvas.drawCircle(halfWidthOut, halfWidthOut, frRadiusInnerStroke, paint);
			
			localCopy.recycle();
		}

		return output;
	}
	
	/**
	 * Draws the same way as the int-color overload, but the color is a string and radius comes
	 * before dupWidth. Color.parseColor throws IllegalArgumentException for an unparseable string
	 * before any bitmap is allocated.
	 */
	public static Bitmap getCircularBitmapWithBorder(Bitmap bitmap, String sDupColor, int radius, int dupWidth){
		
		if( bitmap == null || bitmap.isRecycled() )
			return null;

		final int dupColor = Color.parseColor(sDupColor);
		final int widthAndDup = radius + dupWidth;
		
		Bitmap output = Bitmap.createBitmap(widthAndDup, widthAndDup, Bitmap.Config.ARGB_8888);

		if( bitmap != null ) {
			Bitmap localCopy = Bitmap.createScaledBitmap(bitmap, radius, radius, true);

			final BitmapShader shader = new BitmapShader (localCopy, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

			final Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(shader);

			// Draws the custom bitmap from the interior of the canvas.
			final Canvas canvas = new Canvas(output);
			int halfWidthOut = widthAndDup / 2;
			int halfDup = dupWidth / 2;
			float frRadiusIn = widthAndDup / 2.0f;
			float frRadiusInnerStroke = frRadiusIn - halfDup;
			
			canvas.drawCircle(halfWidthOut, halfWidthOut, frRadiusIn, paint);

			paint.setShader(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(dupColor);
			paint.setStrokeWidth(dupWidth);
			canvas.drawCircle(halfWidthOut, halfWidthOut, frRadiusInnerStroke, paint);
			
			localCopy.recycle();
		}

		return output;	
	}
	
	/**
	 * Decodes the file so its shorter side matches the request on that axis, then cuts a circle
	 * centered in an iToWidth x iToHeight output, with the decoded bitmap's shorter side as its
	 * diameter. Returns null for a null path, a non-positive size, an unreadable file or a failed
	 * decode. Example: a 300x600 file asked for 100x100 decodes at 100x200, giving radius 50. The
	 * bitmap is drawn from (0,0), so its top 100x100 square lands in the circle.
	 */
	public static Bitmap getCirculeBitmap(String path, int iToWidth, int iToHeight){
		
		if ((path == null) || (iToWidth <= 0) || (iToHeight <= 0)) {
			return null;
		}
		
    	int iSourceWidth = getBitmapOfWidth(path);
    	int iSourceHeight = getBitmapOfHeight(path);

    	if ((iSourceHeight == 0) || (iSourceWidth == 0)) {
    		return null;
    	}
    	
    	Bitmap bitmapFile = null;
    	
    	if (iSourceHeight > iSourceWidth) {
    		bitmapFile = GetBitmapFromRatioWidth(path, iToWidth);
    	} else {
    		bitmapFile = GetBitmapFromRatioHeight(path, iToHeight);
    	}
    	
    	if (bitmapFile == null) {
    		return null;
    	}
    	
    	int iHalfWidth = iToWidth / 2;
    	int iHalfHeight = iToHeight / 2;
    	int iRadious = bitmapFile.getWidth() < bitmapFile.getHeight() ? bitmapFile.getWidth() / 2 : bitmapFile.getHeight() / 2;
    	
    	Bitmap output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(iHalfWidth, iHalfHeight, iRadious, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmapFile, iHalfWidth - iRadious, iHalfHeight - iRadious, paint);
    	
        // The decoded intermediate belongs to this method, so it is recycled once drawn.
        if (  (bitmapFile != null) && (!bitmapFile.isRecycled()) ) {
        	bitmapFile.recycle();
        }
        
        return output;
	}
	
	/**
	 * Scales src to cover iToWidth x iToHeight and then crops. If fitting the width leaves the
	 * image too short, it refits to the height and trims both sides equally; otherwise it keeps
	 * the bottom rows and trims the top. Example: 200x100 to 100x100 gives scale 1.0 and crops x
	 * 50 to 150. Example: 100x300 to 100x100 keeps scale 1.0 and crops y 200 to 300. src is not
	 * recycled.
	 */
	public static Bitmap getFitEndBitmap(Bitmap src, int iToWidth, int iToHeight) {
		
		final int iSourceWidth = src.getWidth();
		final int iSourceHeight = src.getHeight();
		
		// 이미지의 사이즈를 맞추기 위한 비율(scale 변수는 width와 height 사이즈를 같은 비율로 scale하기위함)
		float scale = iToWidth / (float) iSourceWidth;
		// 기존 이미지에 scale비율을 곱한 사이즈 얻기
		float scaleHeight = scale * iSourceHeight;
		int iCuttingX = 0;
		int iCuttingY = 0;
		
		if (scaleHeight < iToHeight) {
			// 이미지가 imageview보다 가로로 긴 경우, 즉 좌 우가 컷팅되어야 하는 경우
			// imageview의 height에 맞춰 다시 scale, 그 비율 변수가 scale
			scale = iToHeight / (float) iSourceHeight;
			// 이미지 중앙을 기준으로 좌우를 컷팅하기 때문에 compose되어야 하는 비트맵의 x시작위치
			iCuttingX = ((int)(scale * iSourceWidth) - iToWidth) / 2;
		} else {
			// 아래쪽을 기준으로 남기고 위쪽 부분이 잘려야 하는 경우
			iCuttingY = ((int)scaleHeight) - iToHeight;
		}
		
		int iToWith = (int)(iSourceWidth * scale);
		int iScaledHeight = (int)(iSourceHeight * scale);
		
		Bitmap scaledAdjustBitmap = Bitmap.createScaledBitmap(src, iToWith, iScaledHeight, true);
		return Bitmap.createBitmap(scaledAdjustBitmap, iCuttingX, iCuttingY, iToWidth, iToHeight);
	}
	
	/**
	 * Works out where a CENTER_INSIDE image would sit inside iToWidth x iToHeight. FIT_XY and
	 * every other scale type get the full rect; CENTER_INSIDE gets a rect shrunk and centered on
	 * one axis. The aspect comparison uses the passed original size, while the fitted length is
	 * re-read from the file. Example: a 100x200 original in 300x300 takes the tall branch; width
	 * 150 gives left 75 and right 225.
	 */
	public static Rect getImageSize(ImageView.ScaleType scaleType, String sFilePath, int iToWidth, int iToHeight, int iOrigWidth, int iOrigHeight) {
		Rect ret = new Rect(0, 0, iToWidth, iToHeight);
		
		if (scaleType == ImageView.ScaleType.FIT_XY) {
			return ret;
		}
		
		if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
			
			// 대상보다 세로로 긴 비율일 때는 height 기준으로 width를 구함
			if ((long)iOrigHeight * iToWidth > (long)iOrigWidth * iToHeight) {
				int iRatioWidth = GetWidthFromRatioHeight(sFilePath, iToHeight);
				int iCuttingX = (iToWidth - iRatioWidth) / 2;
				ret.left = iCuttingX;
				ret.right = ret.left + iRatioWidth;
				
			} else {
				// 대상보다 가로로 긴 비율일 때는 width 기준으로 height를 구함
				int iRatioHeight = GetHeightFromRatioWidth(sFilePath, iToWidth);
				int iCuttingY = (iToHeight - iRatioHeight) / 2;
				ret.top = iCuttingY;
				ret.bottom = ret.top + iRatioHeight;
			}
		}
		
		return ret;
	}
	
	/**
	 * Decodes the file stretched to exactly iToWidth x iToHeight and keeps it only where the mask
	 * drawable's bitmap, scaled to the same size, is opaque. The mask must be a BitmapDrawable.
	 * Null is also returned for non-positive sizes, a failed decode or any exception while
	 * drawing.
	 */
	public static Bitmap getMaskBitmap(String sFilePath, int iToWidth, int iToHeight, Drawable maskBitmap) {
		
		if ((iToWidth <= 0) || (iToHeight <= 0)) {
			return null;
		}
		
		// The drawable's own bitmap is fetched first so the cleanup below can tell a scaled copy
		// from the drawable's bitmap.
		Bitmap bitmapMaskSource = getResourceBitmap(maskBitmap);
		
		if (bitmapMaskSource == null) {
			return null;
		}
		
    	Bitmap bitmapMask = getResourceBitmap(iToWidth, iToHeight, maskBitmap);
    	
		if (bitmapMask == null) {
			return null;
		}
    	
    	Bitmap bitmapFile = GetBitmapSampleImage(sFilePath, iToWidth, iToHeight);
    	
    	if (bitmapFile == null) {
    		return null;
    	}

    	Bitmap output = null;
    	
    	try {
    		int iHalfWidth = iToWidth / 2;
        	int iHalfHeight = iToHeight / 2;
        	int iRadious = bitmapFile.getWidth() < bitmapFile.getHeight() ? iToWidth / 2 : iToHeight / 2;
    		
			output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
	    	Canvas canvas = new Canvas(output);
	
	        final Paint paint = new Paint();
	        paint.setAntiAlias(true);

	        canvas.drawARGB(0, 0, 0, 0);
	        
	        // With filtering off, the same-size bitmap is copied pixel for pixel, and filtering
	        // stays off for the mask draw too.
	        paint.setFilterBitmap(false);
	        canvas.drawBitmap(bitmapFile, 0, 0, paint);
	
	        // 비트맵을 먼저 그린다. 그 후 DST_IN 모드로 마스크비트맵을 그리면 기존 비트맵에서 마스크의 투명한 부분만 투명하게 처리되고,
	        // 마스크의 불투명 부분만 기존비트맵이 남는다.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	        canvas.drawBitmap(bitmapMask, 0, 0, paint);
	        paint.setXfermode(null);
    	} catch (Exception e) {
    		return null;
    	} finally {
    		if ((bitmapFile != null) && (!bitmapFile.isRecycled())) {
    			bitmapFile.recycle();
    		}
    		
    		// The scaled mask can be the drawable's own bitmap when no resize was needed;
    		// recycling that would break the drawable, hence the identity check.
    		if ((bitmapMask != null) && (!bitmapMask.isRecycled()) && (bitmapMask != bitmapMaskSource)) {
    			bitmapMask.recycle();
    		}
    	}
    	
        return output;
	}
	
	/**
	 * Like getMaskBitmap, but only the height is given. The file is decoded at that height with a
	 * proportional width, and the mask is scaled to the decoded size. The output is iToHeight tall
	 * and as wide as the image.
	 */
	public static Bitmap getMaskBitmapHeight(String sFilePath, int iToHeight, Drawable maskBitmap) {
		if (iToHeight <= 0) {
			return null;
		}
		
		Bitmap bitmapFile = GetBitmapFromRatioHeight(sFilePath, iToHeight); 
		
		if (bitmapFile == null) {
			return null;
		}
		
		int iToWidth = bitmapFile.getWidth();
		Bitmap bitmapMaskSource = getResourceBitmap(maskBitmap);
		
		if (bitmapMaskSource == null) {
			return null;
		}
		
    	Bitmap bitmapMask = getResourceBitmap(iToWidth, iToHeight, maskBitmap);
    	
		if (bitmapMask == null) {
			return null;
		}
    	
    	Bitmap output = null;
    	
    	try {
    		int iHalfWidth = iToWidth / 2;
        	int iHalfHeight = iToHeight / 2;
        	int iRadious = bitmapFile.getWidth() < bitmapFile.getHeight() ? iToWidth / 2 : iToHeight / 2;
    		
			output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
	    	Canvas canvas = new Canvas(output);
	
	        final Paint paint = new Paint();
	        paint.setAntiAlias(true);

	        canvas.drawARGB(0, 0, 0, 0);
	        
	        paint.setFilterBitmap(false);
	        canvas.drawBitmap(bitmapFile, 0, 0, paint);
	
	        // 비트맵을 먼저 그린다. 그 후 DST_IN 모드로 마스크비트맵을 그리면 기존 비트맵에서 마스크의 투명한 부분만 투명하게 처리되고,
	        // 마스크의 불투명 부분만 기존비트맵이 남는다.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	        canvas.drawBitmap(bitmapMask, 0, 0, paint);
	        paint.setXfermode(null);
    	} catch (Exception e) {
    		return null;
    	} finally {
    		if ((bitmapFile != null) && (!bitmapFile.isRecycled())) {
    			bitmapFile.recycle();
    		}
    		
    		if ((bitmapMask != null) && (!bitmapMask.isRecycled()) && (bitmapMask != bitmapMaskSource)) {
    			bitmapMask.recycle();
    		}
    	}
    	
        return output;
	}
	
	/**
	 * Width-fixed version of getMaskBitmapHeight: the file is decoded at iToWidth with a
	 * proportional height, and the mask and output take that height.
	 */
	public static Bitmap getMaskBitmapWidth(String sFilePath, int iToWidth, Drawable maskBitmap) {
		if (iToWidth <= 0) {
			return null;
		}
		
		Bitmap bitmapFile = GetBitmapFromRatioWidth(sFilePath, iToWidth); 
		
		if (bitmapFile == null) {
			return null;
		}
		
		int iToHeight = bitmapFile.getHeight();
		Bitmap bitmapMaskSource = getResourceBitmap(maskBitmap);
		
		if (bitmapMaskSource == null) {
			return null;
		}
		
    	Bitmap bitmapMask = getResourceBitmap(iToWidth, iToHeight, maskBitmap);
    	
		if (bitmapMask == null) {
			return null;
		}
    	
    	Bitmap output = null;
    	
    	try {
    		int iHalfWidth = iToWidth / 2;
        	int iHalfHeight = iToHeight / 2;
        	int iRadious = bitmapFile.getWidth() < bitmapFile.getHeight() ? iToWidth / 2 : iToHeight / 2;
    		
			output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
	    	Canvas canvas = new Canvas(output);
	
	        final Paint paint = new Paint();
	        paint.setAntiAlias(true);

	        canvas.drawARGB(0, 0, 0, 0);
	        
	        paint.setFilterBitmap(false);
	        canvas.drawBitmap(bitmapFile, 0, 0, paint);
	
	        // 비트맵을 먼저 그린다. 그 후 DST_IN 모드로 마스크비트맵을 그리면 기존 비트맵에서 마스크의 투명한 부분만 투명하게 처리되고,
	        // 마스크의 불투명 부분만 기존비트맵이 남는다.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	        canvas.drawBitmap(bitmapMask, 0, 0, paint);
	        paint.setXfermode(null);
    	} catch (Exception e) {
    		return null;
    	} finally {
    		if ((bitmapFile != null) && (!bitmapFile.isRecycled())) {
    			bitmapFile.recycle();
    		}
    		
    		if ((bitmapMask != null) && (!bitmapMask.isRecycled()) && (bitmapMask != bitmapMaskSource)) {
    			bitmapMask.recycle();
    		}
    	}
    	
        return output;
	}
	
	/**
	 * Fits the whole image inside iToWidth x iToHeight, centered on a white background, then
	 * applies the mask over the full area. The empty bars around the image stay white wherever the
	 * mask is opaque. The placement rect comes from getImageSize with CENTER_INSIDE and the file's
	 * upright dimensions.
	 */
	public static Bitmap getMaskCenterInsideBitmap(String sFilePath, int iToWidth, int iToHeight, Drawable maskBitmap) {
		
		if ((iToWidth <= 0) || (iToHeight <= 0)) {
			return null;
		}
		
		Bitmap bitmapMaskSource = getResourceBitmap(maskBitmap);
		
		if (bitmapMaskSource == null) {
			return null;
		}
		
    	Bitmap bitmapMask = getResourceBitmap(iToWidth, iToHeight, maskBitmap);
    	
		if (bitmapMask == null) {
			return null;
		}
    	
		int iSourceWidth = getBitmapOfWidth(sFilePath);
		int iSourceHeight = getBitmapOfHeight(sFilePath);
		Rect rectImg = getImageSize(ImageView.ScaleType.CENTER_INSIDE, sFilePath, iToWidth, iToHeight, iSourceWidth, iSourceHeight);

		// Decoding at the rect's size rather than the target's keeps the aspect ratio; the bitmap
		// is then drawn at the rect's top-left offset.
		Bitmap bitmapFile = GetBitmapSampleImage(sFilePath, rectImg.width(), rectImg.height());
		
    	if (bitmapFile == null) {
    		return null;
    	}
    	
    	Bitmap output = null;
    	
    	try {
			output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
	    	Canvas canvas = new Canvas(output);
	
	        final Paint paint = new Paint();
	        paint.setAntiAlias(true);

	        canvas.drawARGB(0, 0, 0, 0);

	        // Paint defaults to FILL, so this draws a solid white rectangle; the stroke width has
	        // no effect here.
	        Paint transbg = new Paint();
	        transbg.setStrokeWidth(0);
	        transbg.setColor(Color.WHITE);
	        canvas.drawRect(0, 0, iToWidth, iToHeight, transbg);
	        

	        paint.setFilterBitmap(false);
	        canvas.drawBitmap(bitmapFile, rectImg.left, rectImg.top, paint);
	
	        // 비트맵을 먼저 그린다. 그 후 DST_IN 모드로 마스크비트맵을 그리면 기존 비트맵에서 마스크의 투명한 부분만 투명하게 처리되고,
	        // 마스크의 불투명 부분만 기존비트맵이 남는다.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	        canvas.drawBitmap(bitmapMask, 0, 0, paint);
	        paint.setXfermode(null);
    	} catch (Exception e) {
    		return null;
    	} finally {
    		if ((bitmapFile != null) && (!bitmapFile.isRecycled())) {
    			bitmapFile.recycle();
    		}
    		
    		if ((bitmapMask != null) && (!bitmapMask.isRecycled()) && (bitmapMask != bitmapMaskSource)) {
    			bitmapMask.recycle();
    		}
    	}
		
		return output;
	}
	
	/**
	 * Gives the same composite as getMaskBitmapHeight, because the canvas takes the decoded
	 * bitmap's own size. There is no margin to center within, and no white background is drawn.
	 */
	public static Bitmap getMaskCenterInsideBitmapHeight(String sFilePath, int iToHeight, Drawable maskBitmap) {
		if (iToHeight <= 0) {
			return null;
		}
		
		Bitmap bitmapFile = GetBitmapFromRatioHeight(sFilePath, iToHeight); 
		
		if (bitmapFile == null) {
			return null;
		}
		
		int iToWidth = bitmapFile.getWidth();
		Bitmap bitmapMaskSource = getResourceBitmap(maskBitmap);
		
		if (bitmapMaskSource == null) {
			return null;
		}

    	Bitmap bitmapMask = getResourceBitmap(iToWidth, iToHeight, maskBitmap);
    	
		if (bitmapMask == null) {
			return null;
		}
    	
    	Bitmap output = null;
    	
    	try {
			output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
	    	Canvas canvas = new Canvas(output);
	
	        final Paint paint = new Paint();
	        paint.setAntiAlias(true);

	        canvas.drawARGB(0, 0, 0, 0);

	        paint.setFilterBitmap(false);
	        canvas.drawBitmap(bitmapFile, 0, 0, paint);
	
	        // 비트맵을 먼저 그린다. 그 후 DST_IN 모드로 마스크비트맵을 그리면 기존 비트맵에서 마스크의 투명한 부분만 투명하게 처리되고,
	        // 마스크의 불투명 부분만 기존비트맵이 남는다.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	        canvas.drawBitmap(bitmapMask, 0, 0, paint);
	        paint.setXfermode(null);
    	} catch (Exception e) {
    		return null;
    	} finally {
    		if ((bitmapFile != null) && (!bitmapFile.isRecycled())) {
    			bitmapFile.recycle();
    		}
    		
    		if ((bitmapMask != null) && (!bitmapMask.isRecycled()) && (bitmapMask != bitmapMaskSource)) {
    			bitmapMask.recycle();
    		}
    	}
    	
        return output;
	}
	
	/**
	 * Gives the same composite as getMaskBitmapWidth, for the same reason: the output matches the
	 * decoded bitmap.
	 */
	public static Bitmap getMaskCenterInsideBitmapWidth(String sFilePath, int iToWidth, Drawable maskBitmap) {
		if (iToWidth <= 0) {
			return null;
		}
		
		Bitmap bitmapFile = GetBitmapFromRatioWidth(sFilePath, iToWidth); 
		
		if (bitmapFile == null) {
			return null;
		}
		
		int iToHeight = bitmapFile.getHeight();
		Bitmap bitmapMaskSource = getResourceBitmap(maskBitmap);
		
		if (bitmapMaskSource == null) {
			return null;
		}

    	Bitmap bitmapMask = getResourceBitmap(iToWidth, iToHeight, maskBitmap);
    	
		if (bitmapMask == null) {
			return null;
		}
    	
    	Bitmap output = null;
    	
    	try {
			output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
	    	Canvas canvas = new Canvas(output);
	
	        final Paint paint = new Paint();
	        paint.setAntiAlias(true);

	        canvas.drawARGB(0, 0, 0, 0);

	        paint.setFilterBitmap(false);
	        canvas.drawBitmap(bitmapFile, 0, 0, paint);
	
	        // 비트맵을 먼저 그린다. 그 후 DST_IN 모드로 마스크비트맵을 그리면 기존 비트맵에서 마스크의 투명한 부분만 투명하게 처리되고,
	        // 마스크의 불투명 부분만 기존비트맵이 남는다.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	        canvas.drawBitmap(bitmapMask, 0, 0, paint);
	        paint.setXfermode(null);
    	} catch (Exception e) {
    		return null;
    	} finally {
    		if ((bitmapFile != null) && (!bitmapFile.isRecycled())) {
    			bitmapFile.recycle();
    		}
    		
    		if ((bitmapMask != null) && (!bitmapMask.isRecycled()) && (bitmapMask != bitmapMaskSource)) {
    			bitmapMask.recycle();
    		}
    	}
    	
        return output;
	}
	
	/**
	 * Clips the bitmap to the oval inscribed in its bounds, which is an ellipse for non-square
	 * input. The input is recycled, so the caller must not use it afterwards.
	 */
	public static Bitmap getOvalBitmap(Bitmap bitmap){
		
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

	        final Paint paint = new Paint();
	        final Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	        final Rect rectDest = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	        final RectF rectF = new RectF(rectSrc);

	        paint.setAntiAlias(true);
	        canvas.drawColor(Color.TRANSPARENT);
	        paint.setColor(Color.GRAY);
	        // The gray oval only supplies coverage; SRC_IN then replaces its color with the
	        // bitmap, so none of the gray survives.
	        canvas.drawOval(rectF, paint);

	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        canvas.drawBitmap(bitmap, rectSrc, rectDest, paint);

	    bitmap.recycle();
	    return output;
	}
	
	/**
	 * Scales the drawable's bitmap to the given size. It returns null instead of throwing when the
	 * drawable is not a BitmapDrawable or the size is invalid. The result may be the drawable's
	 * own bitmap when no resize is needed.
	 */
	public static Bitmap getResourceBitmap(int iToWidth, int iToHeight, Drawable imgResource) {
    	Bitmap bitmapMask = null;
    	
    	try {
			bitmapMask = Bitmap.createScaledBitmap(getResourceBitmap(imgResource), iToWidth, iToHeight, true);
		} catch (Exception e) {
		}
    	
    	return bitmapMask;
    }
    
	/**
	 * Returns the drawable's own backing bitmap, not a copy, so callers must not recycle it; null
	 * for null input or any other Drawable type.
	 */
	public static Bitmap getResourceBitmap(Drawable imgResource) {
    	Bitmap bitmapMask = null;
    	
    	if (imgResource == null) {
    		return null;
    	}
    	
    	if (!(imgResource instanceof BitmapDrawable)) {
    		return null;
    	}
    	
    	bitmapMask = ((BitmapDrawable)imgResource).getBitmap();
    	
    	return bitmapMask;
    }
    
    /**
     * Rescales the bitmap to iToWidth x iToHeight only when both are non-zero, then clips it to a
     * rounded rectangle whose corner radius is pixels. For a positive iStrokeWidth it also strokes
     * a rounded border in iColor. The input is not recycled.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels, int iStrokeWidth, int iColor, int iToWidth, int iToHeight) {
    	
    	Bitmap currentBitmap = null;
    	
    	if ((iToWidth != 0) && (iToHeight != 0)) {
    		currentBitmap = Bitmap.createScaledBitmap(bitmap, iToWidth, iToHeight, true);
    	} else {
    		currentBitmap = bitmap;
    	}
    	
    	Bitmap output = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Only the coverage of this round rect matters; SRC_IN replaces its color with the
        // bitmap's pixels.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(currentBitmap, rect, rect, paint);
        
        if (iStrokeWidth > 0) {
        	Paint lines = new Paint();  
        	lines.setColor(iColor);  
        	lines.setStrokeWidth(iStrokeWidth);
        	lines.setStyle(Paint.Style.STROKE);  
        	lines.setAntiAlias(true);
        	// The border rect is shrunk by iStrokeWidth - 1 on the right and bottom only. Example:
        	// a 100x100 bitmap with stroke 4 gets a rect from 0 to 97, and the stroke is centered
        	// on those edges.
        	RectF rectLines = new RectF(0, 0, currentBitmap.getWidth() + 1 - iStrokeWidth, currentBitmap.getHeight() + 1 - iStrokeWidth);
        	canvas.drawRoundRect(rectLines, roundPx, roundPx, lines);
        }
        
       
        return output;
    }
    
    /**
     * Fits the whole file inside iToWidth x iToHeight along the axis that needs more shrinking and
     * centers it on a transparent canvas. That canvas is then clipped to a rounded rectangle with
     * a fixed 5-pixel corner radius. Example: a 400x200 file into 100x100 has ratios 4 and 2, so
     * it decodes at 100x50 and is drawn at y 25.
     */
    public static Bitmap getRoundedCornerBitmap(String sFilePath, int iToWidth, int iToHeight) {
    	if ((sFilePath == null) || (iToWidth <= 0) || (iToHeight <= 0)) {
    		return null;
    	}
    	
    	int iSourceWidth = getBitmapOfWidth(sFilePath);
    	int iSourceHeight = getBitmapOfHeight(sFilePath);

    	if ((iSourceHeight == 0) || (iSourceWidth == 0)) {
    		return null;
    	}
    	
    	Bitmap bitmapFile;
    	double dRatioSource;
    	double dRatioDest;
    	
    	dRatioSource = (double)iSourceWidth / (double)iToWidth;
    	dRatioDest = (double)iSourceHeight / (double)iToHeight;
    	
    	// 가로세로 중 변화율이 더 큰 쪽을 기준으로 스케일링
    	if (dRatioSource > dRatioDest) {
    		bitmapFile = GetBitmapFromRatioWidth(sFilePath, iToWidth);
    	} else {
    		bitmapFile = GetBitmapFromRatioHeight(sFilePath, iToHeight);
    	}
    	
    	if (bitmapFile == null) {
    		return null;
    	}
    	
    	Bitmap fromBitmap = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
    	Canvas fromCanvas = new Canvas(fromBitmap);
    	// Fitting along the larger ratio keeps both decoded sides within the target, so these
    	// integer-halved offsets are never negative.
    	fromCanvas.drawBitmap(bitmapFile, (iToWidth - bitmapFile.getWidth()) / 2, (iToHeight - bitmapFile.getHeight()) / 2, null);
    	
    	Bitmap output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
    	
    	Paint roundPaint = new Paint();
    	roundPaint.setAntiAlias(true);
    	// The shader draws fromBitmap at its own size, so it lines up with the round rect drawn
    	// over the same area.
    	roundPaint.setShader(new BitmapShader(fromBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    	
    	canvas.drawRoundRect(new RectF(0, 0, iToWidth, iToHeight), 5.0f, 5.0f, roundPaint);
    	
    	fromBitmap.recycle();
    	bitmapFile.recycle();
    	
    	return output;
    }
    
    /**
     * Decodes the file stretched to exactly iToWidth x iToHeight, ignoring aspect ratio, and clips
     * it to a rounded rectangle with corner radius iRoundPx. The dimension check at the start
     * returns null for an unreadable file before any decode.
     */
    public static Bitmap getRoundedCornerFullBitmap(String sFilePath, int iToWidth, int iToHeight, int iRoundPx) {
    	
    	if ((sFilePath == null) || (iToWidth <= 0) || (iToHeight <= 0)) {
    		return null;
    	}
    	
    	int iSourceWidth = getBitmapOfWidth(sFilePath);
    	int iSourceHeight = getBitmapOfHeight(sFilePath);

    	if ((iSourceHeight == 0) || (iSourceWidth == 0)) {
    		return null;
    	}
    	
    	Bitmap bitmapFile;
    	
    	bitmapFile = GetBitmapSampleImage(sFilePath, iToWidth, iToHeight);
    	
    	if (bitmapFile == null) {
    		return null;
    	}
    	
    	Bitmap output = Bitmap.createBitmap(iToWidth, iToHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
    	
    	Paint roundPaint = new Paint();
    	// iRoundPx 크기의 곡률 적용
    	roundPaint.setAntiAlias(true);
    	roundPaint.setShader(new BitmapShader(bitmapFile, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    	
    	canvas.drawRoundRect(new RectF(0, 0, iToWidth, iToHeight), iRoundPx, iRoundPx, roundPaint);
    	
    	bitmapFile.recycle();
    	
    	return output;
    }

    /**
     * 전달된 이미지를 maskBitmap 사이즈로 스케일한 후 maskBitmap을 적용한 이미지를 반환.
     */
    public static Bitmap getScaleOriginAndMaskBitmap(Bitmap originBitmap, Bitmap maskBitmap) {
    	Canvas composeCanvas = new Canvas();
    	
    	// The original is stretched to the mask's exact size without keeping aspect ratio, so the
    	// DST_IN step lines up pixel for pixel.
    	Bitmap scaledAdjustBitmap = Bitmap.createScaledBitmap(originBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), true);
    	Bitmap compositionBitmap = Bitmap.createBitmap(scaledAdjustBitmap.getWidth(), scaledAdjustBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    	composeCanvas.setBitmap(compositionBitmap);
    	composeCanvas.drawBitmap(scaledAdjustBitmap, 0f, 0f, null);
    	
    	// compose this with default(마스크와 지금 캔버스에 존재하는 이미지를 적절히 처리해서 붙인다- 합성) : 마스크와 이미지의 중첩된 부분만 남긴다.
		Paint paint = new Paint();
		paint.setFilterBitmap(false);
    	{
    		// DST_IN keeps the image already drawn only where the mask has alpha, scaling each
    		// pixel's alpha by the mask's.
    		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    		composeCanvas.drawBitmap(maskBitmap, 0f, 0f, paint);
    		paint.setXfermode(null);
    	}
    	
    	return compositionBitmap;
    }
}
