package mellero.monish.materialoutwardregister.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class VechileImageUtils {

    private static final int TARGET_FILE_SIZE_KB = 60; // Target file size in KB

    /**
     * base64 holds the compressed JPEG bytes, while bitmap is the uncompressed resized image, so
     * the two differ in quality.
     */
    public static class BitmapAndBase64 {
        public final Bitmap bitmap;
        public final String base64;

        public BitmapAndBase64(Bitmap bitmap, String base64) {
            this.bitmap = bitmap;
            this.base64 = base64;
        }
    }
    /**
     * Main entry point for processing a bitmap: fixes its orientation using the EXIF data of the
     * image file, resizes it to the given size and compresses it towards the target file size.
     * The input bitmap may be recycled.
     * @param context
     * @param bitmap the bitmap to process
     * @param scaleSize the size of the longer side after resizing
     * @param imagepath the path of the file the bitmap was read from
     * @return the processed bitmap and its Base64 encoded JPEG, or null if the bitmap is null
     */

    public static BitmapAndBase64 BitmapImage(Context context,Bitmap bitmap,int scaleSize,String imagepath){
        return processBitmap(context,bitmap,scaleSize,imagepath);
    }

    
    private static BitmapAndBase64 processBitmap(Context context,Bitmap img,int scaleSize,String imagepath) {
        if (img == null) {
            Log.e("VechileImageUtils", "Input bitmap is null in processBitmap.");
            return null;
        }

        // 1. Fix orientation
        Bitmap orientedBitmap = newfixImageOrientation(imagepath, img); // Use the path and original bitmap
        // newfixImageOrientation already recycles img when it rotates, so the isRecycled check
        // keeps it from being recycled twice. The caller must not use the input bitmap after this.
        if (orientedBitmap != img && img != null && !img.isRecycled()) {
            img.recycle(); // Recycle the original if a new one was created
        }

        // 2. Resize image
        Bitmap resizedBitmap = resizeImage(orientedBitmap, scaleSize); // Pass scaleSize
        // resizeImage returns its input on invalid sizes or scaling errors; the identity check
        // keeps that bitmap alive.
        if (resizedBitmap != orientedBitmap && orientedBitmap != null && !orientedBitmap.isRecycled()) {
            orientedBitmap.recycle(); // Recycle intermediate if a new one was created
        }

        if (resizedBitmap == null) {
            Log.e("VechileImageUtils", "Bitmap became null after orientation or resizing.");
            return null;
        }

        // 3. Compress to target file size
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90; // Start with a reasonable quality
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        byte[] byteArray = stream.toByteArray();

        // Integer division means the loop only continues from 61 KB up (62464 bytes or more).
        // Quality steps 90, 85, … 10, so at most 16 extra encodes, and the result can still exceed
        // the target at quality 10.
        while (byteArray.length / 1024 > TARGET_FILE_SIZE_KB && quality > 10) {
            quality -= 5;
            if (quality < 10) {
                quality = 10;
            }
            // Without the reset each encode would append to the previous bytes and the size would
            // never shrink.
            stream.reset();
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            byteArray = stream.toByteArray();
            Log.d("ImageCompression", "Current size: " + byteArray.length / 1024 + "KB, Quality: " + quality);
        }
        Log.d("ImageCompression", "Final size: " + byteArray.length / 1024 + "KB, Final Quality: " + quality);

        // 4. Encode to Base64
        String base64Image = encodeImageToBase64(byteArray);

        // 5. Return both the bitmap and base64 string
        return new BitmapAndBase64(resizedBitmap, base64Image);
    }

    private static Bitmap resizeImage(Bitmap image, int scaleSize) {
        if (image == null) {
            return null;
        }

        int originalWidth = image.getWidth();
        int originalHeight = image.getHeight();

        int newWidth, newHeight;

        if (scaleSize <= 0) {
             Log.e("ImageUtils", "scaleSize must be greater than 0. Returning original bitmap.");
             return image;
        }

        // The longer side becomes scaleSize, and smaller images are scaled up too. For example,
        // 4000x3000 with scaleSize 800 gives 800x600, and 3000x4000 gives 600x800.
        if (originalHeight > originalWidth) { // Portrait image
            newHeight = scaleSize;
            newWidth = (int) (scaleSize * ((float) originalWidth / originalHeight));
        } else { // Landscape or square image
            newWidth = scaleSize;
            newHeight = (int) (scaleSize * ((float) originalHeight / originalWidth));
        }

        // Handle cases where dimensions might become too small or zero
        if (newWidth <=0 || newHeight <= 0) {
             Log.e("ImageUtils", "Calculated new dimensions are zero or negative. Returning original bitmap.");
             return image;
        }
        
        // Use createScaledBitmap
        try {
            return Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
        } catch (IllegalArgumentException e) {
            Log.e("ImageUtils", "Error creating scaled bitmap: " + e.getMessage());
            return image; // Return original if scaling fails
        }
    }

    /**
     * Encodes a byte array to a Base64 string.
     * @param imageBytes The byte array of the image.
     * @return Base64 encoded string.
     */
    public static String encodeImageToBase64(byte[] imageBytes) {
        if (imageBytes == null) {
            return null;
        }
        // DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    public static byte[] getImageAsByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A fixed quality is used, with no size target.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos); // JPEG at quality 50
        return baos.toByteArray();
    }

    /**
     * Only the three rotation values are applied. A missing tag counts as normal, and flip or
     * transpose values leave the bitmap unchanged. On rotation the original is recycled. On any
     * error the original is returned unrecycled.
     */
    private static Bitmap newfixImageOrientation(String imagePath, Bitmap bitmap) {
        if (bitmap == null || imagePath == null) return bitmap;
        try {
            File imgFile = new File(imagePath);
            if (!imgFile.exists()) {
                Log.e("VechileImageUtils", "Image file not found for orientation fix: " + imagePath);
                return bitmap; // Return original if file not found
            }

            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationAngle = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
                default:
                    return bitmap; // No rotation needed
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            // For 90 and 270 degrees, width and height are swapped in the result.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotatedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle(); // Recycle the original bitmap
            }
            return rotatedBitmap;

        } catch (IOException e) {
            Log.e("VechileImageUtils", "Error fixing image orientation: " + e.getMessage());
        } catch (Exception e) { // Catch other potential exceptions like ExifInterface issues
            Log.e("VechileImageUtils", "Unexpected error during image orientation fix: " + e.getMessage());
        }
        return bitmap; // Return original bitmap on error
    }
}
