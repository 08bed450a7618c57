/*
 * Recolours drawable resources pixel by pixel. A BitmapRGBHandler decodes a bitmap into mBitmap,
 * and its pixels are copied into an int array. Each nonzero pixel whose RGB equals an old colour
 * gets the new colour's RGB. A fresh ARGB_8888 bitmap is then built from the array, and the source
 * is recycled through free. handleRGB first looks in the shared static LruCache and stores what it
 * builds there. The asset constructor also scales the decoded image, and setScaleSize relies on
 * mBitmap already holding that image.
 */
package com.talmedor.superkid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

public class BitmapRGBHandler {
    /**
     * Holds the decoded bitmap; getWidth and getHeight report 0 while it is null, and free sets it
     * back to null after recycling.
     */
    public Bitmap mBitmap = null;

    /**
     * Shared by every caller of handleRGB. With LruCache's default sizeOf each entry counts as one
     * unit, so the limit is 2097152 entries rather than a byte size.
     */
    public static LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(1024 * 1024 * 2);

    public BitmapRGBHandler(Context context, int resId) {
        mBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Decodes an asset file and then scales it by the factors width and heigth; an IOException
     * from open propagates to the caller.
     */
    public BitmapRGBHandler(Context context, String fileName, float width,
                            float heigth) throws IOException {
        InputStream is;
        is = context.getAssets().open(fileName);
        mBitmap = BitmapFactory.decodeStream(is);
        is.close();
        // Must come after mBitmap is assigned, because setScaleSize takes its crop size from
        // getWidth and getHeight of the field.
        mBitmap = setScaleSize(mBitmap, width, heigth);
    }

    public int getWidth() {
        return mBitmap != null ? mBitmap.getWidth() : 0;
    }

    public int getHeight() {
        return mBitmap != null ? mBitmap.getHeight() : 0;
    }

    public int[] getPixel(int[] pixels, int x, int y) {
        // Copies the whole bitmap row by row, using the width as stride, so pixels must hold at
        // least width*height ints.
        mBitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        return pixels;
    }

    /**
     * Reads pixels row by row with stride width, so the array needs width*height entries.
     */
    public Bitmap CreateImage(int[] pixels, int width, int height) {
        Bitmap image = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return image;
    }

    private Bitmap setScaleSize(Bitmap bitmap, float width, float heigth) {
        Matrix matrix = new Matrix();
        // The arguments are scale factors, not target sizes: a 200x100 image scaled by 0.5 and 2
        // becomes 100x200.
        matrix.postScale(width, heigth);
        // The region from 0,0 to getWidth,getHeight covers the whole of bitmap because at the
        // single call site bitmap is the same object as mBitmap; the true flag filters while
        // scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, getWidth(), getHeight(), matrix,
                true);
    }

    /**
     * Recycles the bitmap if it is still live and clears the field; a null image raises a
     * NullPointerException that the catch only prints.
     */
    public static void free(BitmapRGBHandler image) {
        try {
            if (image.mBitmap != null) {
                if (!image.mBitmap.isRecycled()) {
                    image.mBitmap.recycle();
                    if (image.mBitmap.isRecycled()) {
                        image.mBitmap = null;
                    }
                } else {
                    image.mBitmap = null;
                }
            } else {
                image.mBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a copy of the resource in which each nonzero pixel whose red, green and blue match
     * oldpix takes newpix's RGB while keeping its own alpha; the alpha bytes of oldpix and newpix
     * are ignored. Any failure is printed and null is returned.
     */
    public static Bitmap handle(Context c, int resId, int oldpix, int newpix) {
        Bitmap bm = null;
        int oldred = (oldpix & 0x00ff0000) >> 16;
        int oldgreed = (oldpix & 0x0000ff00) >> 8;
        int oldblue = (oldpix & 0x000000ff);
        int newred = (newpix & 0x00ff0000) >> 16;
        int newgreed = (newpix & 0x0000ff00) >> 8;
        int newblue = (newpix & 0x000000ff);
        try {
            BitmapRGBHandler mImage = new BitmapRGBHandler(c, resId);
            int mIntArray[] = new int[mImage.getWidth() * mImage.getHeight()];
            int newimage[] = new int[mImage.getWidth() * mImage.getHeight()];
            mImage.getPixel(mIntArray, 0, 0);
            for (int i = 0; i < mImage.getHeight(); i++) {
                for (int j = 0; j < mImage.getWidth(); j++) {
                    int pix = mIntArray[mImage.getWidth() * i + j];
                    // A pixel equal to 0 (transparent black) is copied unchanged and never
                    // recoloured, even when oldpix has zero RGB.
                    if (pix == 0) {
                        newimage[mImage.getWidth() * i + j] = pix;
                        continue;
                    }

                    //原始图片rgb颜色
                    int sourceApla = (pix & 0xff000000);
                    int sourceRed = (pix & 0x00ff0000) >> 16;
                    int sourceGreed = (pix & 0x0000ff00) >> 8;
                    int sourceBlue = (pix & 0x000000ff);

                    if (sourceRed == oldred && sourceGreed == oldgreed && sourceBlue == oldblue) {
                        sourceRed = newred;
                        sourceGreed = newgreed;
                        sourceBlue = newblue;
                    }
                    // Example: pixel 0xFFFF0000 with oldpix 0xFF0000 and newpix 0x0000FF keeps
                    // alpha 0xFF000000 and gets RGB 0,0,255, giving 0xFF0000FF.
                    sourceApla = sourceApla | (
                            sourceRed << 16) | (sourceGreed << 8) | sourceBlue;
                    newimage[mImage.getWidth() * i + j] = sourceApla;
                }
            }


            bm = mImage.CreateImage(newimage, mImage.getWidth(), mImage.getHeight());
            // The decoded source is recycled here; only the newly created bitmap leaves the
            // method.
            free(mImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Same recolouring as handle, except the kept alpha bits are pix & aph. Results are cached
     * under resId + "_" + newpix, so a later call with the same resource and new colour returns
     * the cached bitmap whatever oldpix or aph it passes.
     */
    public static Bitmap handleRGB(Context c, int resId, int oldpix,
                                   int newpix, int aph) {
        Bitmap bm = cache.get(resId + "_" + newpix);
        if (bm == null) {
            int oldred = (oldpix & 0x00ff0000) >> 16;
            int oldgreed = (oldpix & 0x0000ff00) >> 8;
            int oldblue = (oldpix & 0x000000ff);
            int newred = (newpix & 0x00ff0000) >> 16;
            int newgreed = (newpix & 0x0000ff00) >> 8;
            int newblue = (newpix & 0x000000ff);
            try {
                BitmapRGBHandler mImage = new BitmapRGBHandler(c, resId);
                int mIntArray[] = new int[mImage.getWidth() * mImage.getHeight()];
                int newimage[] = new int[mImage.getWidth() * mImage.getHeight()];
                mImage.getPixel(mIntArray, 0, 0);
                for (int i = 0; i < mImage.getHeight(); i++) {
                    for (int j = 0; j < mImage.getWidth(); j++) {
                        int pix = mIntArray[mImage.getWidth() * i + j];
                        if (pix == 0) {
                            newimage[mImage.getWidth() * i + j] = pix;
                            continue;
                        }

                        //原始图片rgb颜色
                        int sourceApla = (pix & aph);
                        int sourceRed = (pix & 0x00ff0000) >> 16;
                        int sourceGreed = (pix & 0x0000ff00) >> 8;
                        int sourceBlue = (pix & 0x000000ff);

                        if (sourceRed == oldred && sourceGreed == oldgreed && sourceBlue == oldblue) {
                            sourceRed = newred;
                            sourceGreed = newgreed;
                            sourceBlue = newblue;
                        }
                        // With aph 0xFF000000 alpha is kept as in handle; with aph 0 every nonzero
                        // pixel gets alpha 0 and turns fully transparent.
                        sourceApla = sourceApla | (
                                sourceRed << 16) | (sourceGreed << 8) | sourceBlue;
                        newimage[mImage.getWidth() * i + j] = sourceApla;
                    }
                }


                bm = mImage.CreateImage(newimage, mImage.getWidth(), mImage.getHeight());
                free(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed decode leaves bm null and is not cached, so the next call tries again.
            if (bm != null) {
                cache.put(resId + "_" + newpix, bm);
            }
        }
        return bm;
    }


}
