/*
 * Works with bitmaps held in memory as JPEG bytes, and each method stands alone. One method
 * encodes a bitmap to Base64. One lowers JPEG quality until the bytes fit a size in KB and then
 * decodes them again. One decodes a file with a sample size chosen from its bounds.
 */
package com.telrovan.witbook.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CompreImgUtils {
    /**
     * bitmap to base64
     */
    public static String bitmapToBase64(Bitmap bit) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bit != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail but gives the largest output, and the bytes
                // are read after the stream is closed, which a ByteArrayOutputStream allows.
                bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Stays null when the bitmap is null or an IOException is thrown.
        return result;
    }

    /**
     * 对图片进行压缩
     * @param bit
     * @param size 最大尺寸(Kb)
     */
    public static Bitmap compressToSize(Bitmap bit, int size){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bit.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // Integer division rounds down, so 1.9 KB counts as 1 and passes a size of 1. Quality
        // falls 100, 90, 80 and so on; if the size never fits, it stops at zero.
        while (baos.toByteArray().length / 1024 > size && options > 0) {
            // Clears the buffer so that each pass holds only the latest encoding and not the
            // previous one as well.
            baos.reset();
            options -= 10;
            bit.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream inputStream = null;
        Bitmap bitmap = null;
        try{
            inputStream = new ByteArrayInputStream(baos.toByteArray());
            // The returned bitmap is decoded from the lossy JPEG bytes, so it is a new object and
            // not the input bitmap.
            bitmap = BitmapFactory.decodeStream(inputStream, null, null);
            inputStream.close();
        }catch(IOException e){
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(String path){
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // With this flag set, decodeFile reads only the image size into outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path ,options);

        // Set the inJustDecodeBounds to false again
        options.inJustDecodeBounds = false;
        // Calculate inSampleSize and decode bitmap
        int h= (int) (options.outHeight/800f);
        // For example, a 1920x1080 image gives w = 4, so it is sampled by 4 to 480x270, and a
        // 1080x1920 image gives h = 2 (from 2.4).
        int w= (int) (options.outWidth/480f);

        // A square image is sampled by its width.
        if(options.outWidth>=options.outHeight&&options.outWidth>480f){
            options.inSampleSize=w;
        }else if(options.outWidth<options.outHeight&&options.outHeight>800F){
            options.inSampleSize=h;
        }else{
            options.inSampleSize=1;
        }

        // Keeps the sample size at 1 or more before the real decode.
        if(options.inSampleSize<=0){
            options.inSampleSize=1;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
