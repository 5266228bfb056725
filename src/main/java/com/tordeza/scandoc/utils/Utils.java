/*
 * Static helpers for a document-scanning app. createPdf reads a JSON list of image paths and
 * builds an A4 PDF with one scaled, centered image per page. It stamps each page when no
 * subscription is active, saves the file beside the images, and then opens it or hands it to a
 * mail app. The saved path is kept in the static pdfPath, which sendMail reads, so sendMail
 * depends on an earlier createPdf call. The stamp depends on the subscription flag in
 * SharedPreferenceUtils, which setFreeCount sets from a paid flag or from a counter file on
 * external storage. Other helpers cover "doc/" path parsing, syncing stored image lists with the
 * file system, cache deletion, one shared progress dialog, themes, intents and timestamps.
 */
package com.tordeza.scandoc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.tordeza.scandoc.R;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.model.ImagesInfo;
import com.scanlibrary.TransparentProgressDialog;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {


    /**
     * One dialog is shared by every caller: showProgressDialog builds it on first use and reuses
     * it, and hideProgressDialog dismisses it and clears it so the next show builds a new one with
     * the new context.
     */
    public static TransparentProgressDialog mProgressDialog;

    //this method applies the slide transition when starting the next activity

    public static void startAnimation(Context activity) {
        ((Activity) activity).overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
    }


    /**
     * Builds one PDF page per image path listed in editedPath, which is a JSON ImagesInfo.Data and
     * not a file path. It saves the PDF as <folder>/<name>.pdf and stores that path in pdfPath.
     * shareType 3 then opens the file, 4 starts a mail intent, and any other value only saves it.
     * Failures inside the try are logged and not rethrown.
     */
    public static void createPdf(final Context context, int shareType, String editedPath) {

        //this is all for pdf box library where we can create,read,write pdf
        PDFBoxResourceLoader.init(context);

        // asking permission to write and read on device storage
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // The cast requires the context to be an AppCompatActivity whenever the permission is
            // missing, and this line is outside the try. The request only shows the system prompt,
            // and the rest of the method runs at once either way.
            ActivityCompat.requestPermissions((AppCompatActivity) context,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

        // Stays empty if the JSON yields no data, in which case the loop adds no pages.
        final List<String> imagePaths = new ArrayList<>();

        // Any exception from here on, such as a missing image file or bad JSON, ends the method
        // with only a log entry.
        try {
            // creating PDF document
            PDDocument document = new PDDocument();

            Gson gson = new Gson();
            // For an empty string, Gson returns null rather than throwing, and the null check
            // below then skips all images.
            ImagesInfo.Data imagesInfo = gson.fromJson(editedPath, ImagesInfo.Data.class);

            if (imagesInfo != null) {
                imagePaths.addAll(imagesInfo.getImagePath());
            }

            // Loop to get each image path from imagePaths List
            for (int i = 0; i < imagePaths.size(); i++) {

                // Creating new Page in PDF Document
                PDPage pdPage = new PDPage();

                // Adding PDPage in document
                document.addPage(pdPage);
                // Setting Media Box for PDF Page
                pdPage.setMediaBox(PDRectangle.A4);

                // PDPageContentStream to append/draw content in Created page
                PDPageContentStream contentStream = new PDPageContentStream(document, pdPage, false, false);


                // Getting image path from array and converting it into input stream
                InputStream inputStream = new FileInputStream(imagePaths.get(i));

                /*
                 * In below line we are Converting input stream to bitmap
                 * NOTE : Only JPEG and PNG images are supported in default PDFBox library
                 * */
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                // Bitmap sizes are in pixels and page sizes in PDF points, and the code below
                // compares them directly as if they were the same unit.
                float imgWidth = bitmap.getWidth();
                float imgHeight = bitmap.getHeight();

                // PDRectangle.A4 is about 595.28 by 841.89 points, and the crop box defaults to
                // the media box set above.
                float pageWidth = pdPage.getCropBox().getWidth();
                float pageHeight = pdPage.getCropBox().getHeight();

                float newImgWidth;
                float newImgHeight;
                // Fit-to-page scaling: the smaller of the two axis ratios is chosen so the whole
                // image fits and keeps its aspect ratio.
                float imgScaleRatio = 0;
                // Both sides too large, so shrink. For example, a 2000x2000 image gives ratios
                // 0.2976 and 0.4209. The smaller one, 0.2976, makes it 595.28x595.28, and centerY
                // becomes (841.89-595.28)/2, about 123.3.
                if (imgWidth > pageWidth && imgHeight > pageHeight) {
                    float imgScaleWidth = pageWidth / imgWidth;
                    float imgScaleHeight = pageHeight / imgHeight;
                    if (imgScaleWidth < imgScaleHeight) {
                        imgScaleRatio = imgScaleWidth;
                        newImgWidth = imgWidth * imgScaleRatio;
                        newImgHeight = imgHeight * imgScaleRatio;
                    } else {
                        imgScaleRatio = imgScaleHeight;
                        newImgWidth = imgWidth * imgScaleRatio;
                        newImgHeight = imgHeight * imgScaleRatio;
                    }
                } else if (imgWidth < pageWidth && imgHeight < pageHeight) {
                    float imgScaleWidth = pageWidth / imgWidth;
                    float imgScaleHeight = pageHeight / imgHeight;
                    if (imgScaleWidth < imgScaleHeight) {
                        imgScaleRatio = imgScaleWidth;
                        newImgWidth = imgWidth * imgScaleRatio;
                        newImgHeight = imgHeight * imgScaleRatio;
                    } else {
                        imgScaleRatio = imgScaleHeight;
                        newImgWidth = imgWidth * imgScaleRatio;
                        newImgHeight = imgHeight * imgScaleRatio;
                    }
                } else if (imgWidth < pageWidth && imgHeight > pageHeight) {
                    imgScaleRatio = pageHeight / imgHeight;
                    newImgWidth = imgWidth * imgScaleRatio;
                    newImgHeight = imgHeight * imgScaleRatio;
                } else if (imgWidth > pageWidth && imgHeight < pageHeight) {
                    imgScaleRatio = pageWidth / imgWidth;
                    newImgWidth = imgWidth * imgScaleRatio;
                    newImgHeight = imgHeight * imgScaleRatio;
                } else {
                    newImgWidth = 0.0f;
                    newImgHeight = 0.0f;
                }
                // Offsets split the leftover space evenly, so the image sits centered. The crop
                // box origin is added when drawing in case it is not at 0,0.
                float centerX = (pageWidth - newImgWidth) / 2.0f;
                float centerY = (pageHeight - newImgHeight) / 2.0f;

                // getting PDImageXObject from the bitmap
                PDImageXObject ximage = LosslessFactory.createFromImage(document, bitmap);

                // Drawing the PDImageXObject in PDF document
                contentStream.drawImage(ximage,
                        centerX + pdPage.getCropBox().getLowerLeftX(), centerY + pdPage.getCropBox().getLowerLeftY(),
                        newImgWidth, newImgHeight);


                // setting font and getting scanned by app name from string
                if (!SharedPreferenceUtils.getIsSubscriptionActivated()) {

                    // The stamp is added only while getIsSubscriptionActivated is false, and that
                    // flag is written by setFreeCount.
                    String text = context.getResources().getString(R.string.scannedby);
                    // The font must be set before the text block begins, or showText has no font
                    // to draw with.
                    contentStream.setFont(PDType1Font.TIMES_ROMAN, 12);

                    // Text is placed near the bottom right, estimating about 8 points per
                    // character. A 20-character string starts at x = 595.28 - 160 = 435.28 and y =
                    // 8.
                    contentStream.beginText();
                    // placing text on positions giving it left right up and down padding using below method
                    contentStream.newLineAtOffset(pageWidth - text.length() * 8, 8);
                    // showText must sit between beginText and endText. The small image drawn next
                    // goes at x = pageWidth - 30 and y = 2, with a size of 20x20 points.
                    contentStream.showText(text);
                    contentStream.endText();
                    //drawing water mark on pdf
                    contentStream.drawImage(JPEGFactory.createFromImage(document, BitmapFactory.decodeResource(context.getResources(), R.drawable.scanwatermark)), pageWidth - 30, 2, 20, 20);

                }

                // Closing the content stream
                contentStream.close();
                // Logged once per page, after that page's content stream is closed.
                Log.e("pdfs", "createPdf");
            }


            //just for splitting names so that we can set pdf withames
            String[] name = imagesInfo.getFolderPath().split("doc/");
            // The name is whatever follows the first "doc/" in the folder path. For example,
            // ".../doc/Scan1" gives ".../doc/Scan1/Scan1.pdf".
            String pdfName = imagesInfo.getFolderPath() + "/" + name[1] + ".pdf";
            // Kept so that a later sendMail call, which takes no path, attaches this same file.
            pdfPath = pdfName;

            // save document and close it after that
            document.save(pdfName);
            // The document is closed only on success, because an exception jumps straight to the
            // catch.
            document.close();

            // calling a method whenever we create a pdf for specific purpose
            if (shareType == 3) {

                // Opens the file in whatever app handles application/pdf.
                openPdfFile(context, pdfName);
            } else if (shareType == 4) {
                // Attaches the file through pdfPath, which was just set above.
                sendMail(context);
            }


        } catch (Exception e) {
            // Errors are only logged, so callers get no sign that the PDF was not written.
            Log.e("PdfBox-Android-Sample", "Exception thrown while creating PDF", e);
        }
    }

    public static void openPdfFile(Context context, String path) {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        File file = new File(path);
        Uri pdfUri = Uri.fromFile(file);
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setDataAndType(pdfUri, "application/pdf");
        objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // setFlags replaces all flags set so far, unlike addFlags on the previous line.
        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(objIntent);
        } catch (Exception e) {
            Log.e("error", "" + e);
        }
    }

    /**
     * Holds the path of the last PDF saved by createPdf and is null until the first save. sendMail
     * reads it.
     */
    static String pdfPath;

    /**
     * Sends plain text through ACTION_SEND without a chooser. The call throws if no app handles
     * text/plain.
     */
    public static void shareToOtherApps(Context context, String text) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);

    }

    /**
     * Builds a mail-style share intent for the PDF at pdfPath, with a fixed subject and body and
     * one empty recipient.
     */
    public static void sendMail(Context context) {


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        share.putExtra(Intent.EXTRA_SUBJECT, "PDF Document");
        share.putExtra(Intent.EXTRA_TEXT, "Please Find attached doc.");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pdfPath)));
        context.startActivity(share);

    }

    //this is used for getting folder name
    public static String folderName(String imagePath) {
        // Returns the text between the first and second "doc/" in the path. For example,
        // ".../doc/Scan1" gives "Scan1", and a path without "doc/" throws
        // ArrayIndexOutOfBoundsException.
        String[] nameArray = imagePath.split("doc/");
        return nameArray[1];
    }

    //this is used to get image name on particular path
    public static String imageName(String path) {
        // For ".../doc/Scan1/IMG_01.jpg", the part after "doc/" is "Scan1/IMG_01.jpg". Its second
        // segment is "IMG_01.jpg", and removing the last four characters leaves "IMG_01".
        String[] name = path.split("doc/");
        String[] nameInfo = name[1].split("/");
        String fileName = nameInfo[1];
        // This assumes a three-character extension plus its dot, so a ".jpeg" name would keep a
        // trailing dot.
        fileName = fileName.substring(0, fileName.length() - 4);
        return fileName;
    }


    //this is used to get the distance between two points in dp
    public static float distance(Context context, float x1, float y1, float x2, float y2) {
        // Euclidean distance in pixels, converted to dp. For example, from (0,0) to (30,40) is 50
        // px, which at density 2.0 gives 25 dp.
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(context, distanceInPx);
    }

    private static float pxToDp(Context context, float pp) {
        // Dividing by display density converts pixels to density-independent pixels.
        return pp / context.getResources().getDisplayMetrics().density;
    }


    //this is used to sync app data in to application
    public static void localSync(String editedImagePaths) {
        // Reads the stored JSON list of image groups, removes groups whose folder or images no
        // longer exist on disk, and writes the result back to shared preferences.
        Gson gson = new Gson();
        ImagesInfo imagesInfo = gson.fromJson(editedImagePaths, ImagesInfo.class);


        List<ImagesInfo.Data> newImagesInfoList = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        if (imagesInfo != null) {

            // The size is read again on each pass because items are removed during the loop.
            for (int i = 0; i < imagesInfo.getData().size(); i++) {

                if (!new File(imagesInfo.getData().get(i).getFolderPath()).exists()) {
                    newImagesInfoList.add(imagesInfo.getData().get(i));
                    // The post-decrement keeps the index on the element that shifted into this
                    // slot. For example, with [A missing, B], i goes back to -1 and the loop then
                    // checks B at 0.
                    imagesInfo.getData().remove(i--);
                    continue;
                } else {

                    for (int child = 0; child < imagesInfo.getData().get(i).getImagePath().size(); child++) {
                        if (!new File(imagesInfo.getData().get(i).getImagePath().get(child)).exists()) {
                            imageList.add(imagesInfo.getData().get(i).getImagePath().get(child));
                            // Same index step-back for image paths, so two missing files in a row
                            // are both removed.
                            imagesInfo.getData().get(i).getImagePath().remove(child--);

                        }
                    }
                }
                try {
                    // A group whose images were all removed is dropped too. The continue above
                    // means a group removed for a missing folder never reaches this check.
                    if (imagesInfo.getData().get(i).getImagePath().size() <= 0) {
                        imagesInfo.getData().remove(i--);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if (imagesInfo != null) {
            // Written back only when the input parsed. For null or empty input, the stored value
            // is left as it was.
            String imagePathInfo = new Gson().toJson(imagesInfo);
            SharedPreferenceUtils.setImageDetails(imagePathInfo);
        }
    }

    //this is used to clear catch from application
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // Deletes the app cache directory and everything in it. Failures are only logged.
            deleteDir(dir);
        } catch (Exception e) {
            Log.e("testing", "deleteCache: "+e.getMessage() );
        }
    }

    //this is used to delete particular memory path from device
    public static boolean deleteDir(File dir) {
        // Deletes depth-first so each directory is empty before its own delete call, since
        // File.delete fails on non-empty directories.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // Stops at the first child that cannot be deleted and returns false, leaving the
                // rest of the tree in place.
                if (!success) {
                    return false;
                }
            }
            // The directory is now empty so delete it
            return dir != null && dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // Returns false for null or for a path that does not exist.
            return false;
        }
    }

    //this is used to check internet connectivity of application
    public static boolean isConnectingToInternet(Context context) {
        // Allows all StrictMode-restricted operations on the calling thread from now on, not only
        // during this call.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // Reports whether the active network is connected, not whether any remote host can
        // actually be reached.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    //this method is used for resizing images size
    public static Drawable resize(Context context, Drawable image) {
        // Only a BitmapDrawable is accepted, and any other Drawable type causes a
        // ClassCastException.
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        // The image is forced to 52x52 pixels without filtering, so its aspect ratio is not kept.
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 52, 52, false);
        return new BitmapDrawable(context.getResources(), bitmapResized);
    }


    //shows the loading progress dialog
    public static void showProgressDialog(Context context) {
        try {
            // The first call builds the dialog with this context. Later calls reuse it until
            // hideProgressDialog clears it.
            if (mProgressDialog == null) {
                mProgressDialog = new TransparentProgressDialog(context, R.drawable.loading_img);
                // Not cancelable, so it stays until hideProgressDialog is called.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            } else {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideProgressDialog(Context context) {

        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                // Cleared so the next show builds a fresh dialog rather than reusing one tied to
                // an old context.
                mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //this method is used to open websites
    public static void openWebPage(Context context, String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        // The intent starts only if an app can handle the URL. Otherwise nothing happens and no
        // error is raised.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }


    //this is used to set app theme dynamicalliy
    public static void setActivityThemeDynamically(Context context) {
        //Here we are getting theme from shared preferences
        switch (SharedPreferenceUtils.getTheme()) {
            // A stored value of 0 is treated as unset: the code saves 301 and applies the light
            // theme. Unknown values leave the theme unchanged.
            case 0:
                SharedPreferenceUtils.setTheme(301);
                // setTheme affects views inflated afterwards, so this must run before
                // setContentView.
                context.setTheme(R.style.AppThemeLight);
                break;

            case 301:
                context.setTheme(R.style.AppThemeLight);
                break;

            // 302 is the stored value for the dark theme.
            case 302:
                context.setTheme(R.style.AppThemeDark);
                break;

            default:
                break;
        }
    }


    //this is used to set app theme dynamicalliy
    public static void setDialogThemeDynamically(Context context) {
        //Here we are getting theme from shared preferences
        switch (SharedPreferenceUtils.getTheme()) {
            // Same mapping as setActivityThemeDynamically: 0 and 301 mean light and 302 means
            // dark, with 0 saved as 301.
            case 0:
                SharedPreferenceUtils.setTheme(301);
                context.setTheme(R.style.AppThemeLight);
                break;

            case 301:
                context.setTheme(R.style.AppThemeLight);
                break;

            case 302:
                context.setTheme(R.style.AppThemeDark);
                break;

            default:
                break;
        }
    }


    //this is used to store the bitmap in the media store and get its uri
    public static Uri getUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // This JPEG output goes only to a local stream. insertImage below receives the bitmap
        // itself.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = null;
        try {
            // Inserts the bitmap into the shared image gallery titled "Title" and returns its
            // content URI as a string.
            path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // If the insert fails, path remains null when it is parsed here.
        return Uri.parse(path);
    }


    //this method is used for in app purchage
    public static void setFreeCount(Context context, boolean isPdfCreated) {


        // A stored real-payment flag overrides everything and turns the subscription on without
        // checking the counter file.
        if (SharedPreferenceUtils.preferenceGetBoolean("IS_PAID_REAL")) {
            //this is a real subscription activated
            SharedPreferenceUtils.setIsSubscriptionActivated(true);
        } else {
            {
                //this is a free count for 5 pccounts
                try {
                    // Defaults to "0" when the counter file is empty.
                    String purchase = "0";
                    // The counter lives in a hidden file under an app-named folder on external
                    // storage, so it persists outside app data.
                    File sdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name));
                    File file = new File(sdCard, ".util.txt");
                    if (!sdCard.exists()) {
                        sdCard.mkdir();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileInputStream fis = new FileInputStream(file);
                    DataInputStream in = new DataInputStream(fis);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String strLine;
                    // Only the last line read is kept as the count.
                    while ((strLine = br.readLine()) != null) {
                        purchase = strLine;
                    }
                    in.close();
                    // Below 5 the subscription flag is set to true. For example, a stored "3" with
                    // isPdfCreated false writes "4", and a stored "5" sets the flag to false and
                    // leaves the file unchanged.
                    if (Integer.parseInt(purchase) < 5) {
                        FileOutputStream fos = new FileOutputStream(file);

                        // With isPdfCreated true, the same count is written back. Only a false
                        // value increases it by one.
                        if (isPdfCreated) {
                            fos.write(purchase.getBytes());
                        } else {
                            fos.write(String.valueOf(Integer.parseInt(purchase) + 1).getBytes());
                        }
                        fos.close();
                        SharedPreferenceUtils.setIsSubscriptionActivated(true);

                    } else {
                        SharedPreferenceUtils.setIsSubscriptionActivated(false);
                    }
                } catch (Exception e) {
                    // Non-numeric content or I/O errors land here and leave the subscription flag
                    // as it was.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Same stored-value mapping as the other theme helpers, but it applies the no-action-bar
     * styles.
     */
    public static void setMainActivityThemeDynamically(Context context) {
        //Here we are getting theme from shared preferences
        switch (SharedPreferenceUtils.getTheme()) {
            case 0:
                SharedPreferenceUtils.setTheme(301);
                context.setTheme(R.style.NoActionBarLight);
                break;

            case 301:
                context.setTheme(R.style.NoActionBarLight);
                break;

            case 302:
                context.setTheme(R.style.NoActionBarDark);
                break;

            default:
                break;
        }
    }


    //this method can get full time stamp using time
    public static String getTimeStamp() {
        // Gives 14 digits in day-month-year-hour-minute-second order. Locale.US keeps ASCII digits
        // on any device, and the day-first order means these strings do not sort by time.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
        return sdf.format(new Date());
    }


    //this method can get full time stamp using time
    public static String getTimeStampReadable() {
        // A human-readable form of the same fields, with separators, for display rather than for
        // file names.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy, HH:mm:ss", Locale.US);
        return sdf.format(new Date());
    }


    //this method checks whether the promo code is one of the accepted codes
    public static boolean isPromoCodeValid(String promocode) {
        // Empty or null input is rejected before any comparison.
        if (!TextUtils.isEmpty(promocode)) {
            // Matches exactly one of five fixed literals. The comparison is case-sensitive and
            // uses no trimming.
            return promocode.equals("IPSPremium1") ||
                    promocode.equals("IPSPremium2") ||
                    promocode.equals("IPSPremium3") ||
                    promocode.equals("IPSPremium4") ||
                    promocode.equals("IPSPremium5");
        } else {
            return false;
        }

    }
}
