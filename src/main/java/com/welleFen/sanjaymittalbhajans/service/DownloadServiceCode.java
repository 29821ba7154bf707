/*
 * Downloads one file per intent from Constant.FILEPATHURL plus the relative path in the
 * "ACTUALFILEURL" extra. The file is written under the app's external files dir, in a folder named
 * by the stored "username" and then "Audio". onHandleIntent copies the extras into fields and
 * posts a starting notification; initDownload then issues the request and passes a successful body
 * to writeResponseBodyToDisk. During the copy, roughly once per second a Download record goes to
 * sendNotification, which updates the progress notification and broadcasts the record locally
 * through sendIntent. The fields fileName, url, actualFileUrl and totalFileSize are read by those
 * helpers, so they are set before the copy starts.
 */
package com.welleFen.sanjaymittalbhajans.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.Download;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs each intent on a worker thread, where the download is executed and its body written before
 * onHandleIntent returns.
 */
public class DownloadServiceCode extends IntentService {

    public static final int UPDATE_PROGRESS = 8344;
    /**
     * Id for the starting and "File Downloaded" notifications. Progress updates are posted under
     * id 0 instead.
     */
    private static final int NOTIFICATION_IDD = 1233;
    private static final String CHANNEL_ID = "CHANNEL_ID";
    private String actualFileUrl;
    private String url;
    private  String fileName;
    private NotificationManager notificationManager;
    /**
     * Whole megabytes of the body length, set during the copy and shown in each progress
     * notification's text.
     */
    private int totalFileSize;
    private NotificationCompat.Builder notificationBuilder;
    private String path;
    public DownloadServiceCode() {
        super("Download Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
         url = intent.getStringExtra("URL");
         fileName = intent.getStringExtra("FILE_NAME");
         actualFileUrl = intent.getStringExtra("ACTUALFILEURL");
        String url = Constant.FILEPATHURL+ actualFileUrl;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This builder is kept in a field and reused by every later notification, so all of them
        // keep fileName as their title.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.mask_group)
                .setContentTitle(fileName)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setProgress(0, 0, false);
        notificationManager.notify(NOTIFICATION_IDD, notificationBuilder.build());

        // Passes the field url, which is the raw "URL" extra, and not the local built just above.
        // initDownload builds its request address from actualFileUrl alone.
        initDownload(this.url,fileName,actualFileUrl);
    }

    private void initDownload(String url, String fileName, String actualFileUrl) {
        StringTokenizer tok = new StringTokenizer(actualFileUrl, "/");
        // Keeps the first four "/" segments of the path, while the request below asks for the whole
        // url; fewer than four throws NoSuchElementException. For example, "a/b/c/d/e.mp3" gives
        // "a/b/c/d".
        String masterPlaylistURL = tok.nextToken() +"/"+tok.nextToken()+"/"+tok.nextToken() +"/"+tok.nextToken();
        // The full address passed to downloadFile. The Retrofit base URL is the same prefix.
        String actualURl = Constant.FILEPATHURL+ actualFileUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.FILEPATHURL)
                .build();

        ApiInterface downloadService = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = downloadService.downloadFile(actualURl);
        ApiClient.execute(call, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-successful response is only logged; no file is written and no toast is
                // shown.
                if (response.isSuccessful()) {
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(),fileName,actualFileUrl);
                    if (writtenToDisk) {
                        Toast.makeText(DownloadServiceCode.this, "Download Success", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("TAG", response.message());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(DownloadServiceCode.this, "No", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName, String actualFileUrl) {
        try {
            // Resolves "<username>/Audio/" inside the app's external files dir. The extra's
            // fileName becomes the file name, and FileOutputStream replaces any file already at
            // that path.
            File newFolder = getExternalFilesDir(SharePrefrancClass.getInstance(DownloadServiceCode.this).getPref("username")+ File.separator+"Audio"+File.separator);
            if (!newFolder.exists()) {
                newFolder.mkdirs();
            }
            File outputFile = new File(newFolder.getAbsolutePath() + File.separator+  fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            // The main loop reads through this 8192-byte buffered wrapper around
            // body.byteStream().
            InputStream is = new BufferedInputStream(body.byteStream(), 8192);
            try {
                byte[] fileReader = new byte[4096];

                // contentLength is -1 when the length is unknown. That makes fileSizeMb negative
                // and keeps percent at 0.
                long fileSize = body.contentLength();
                long read=0,fileSizeMb=0;
                inputStream = body.byteStream();
                Download   download=null;
                outputStream = new FileOutputStream(outputFile);
                int seconds=1;
                long total = 0,percent,startTime;
                startTime = System.currentTimeMillis();
                while (true) {
                    read = is.read(fileReader);
                    if (read == -1) {
                        // End of stream is reached, so completion is reported to the broadcast and
                        // the notification first.
                        onDownloadComplete();
                        outputStream.flush();
                        outputStream.close();
                        outputStream.close();
                        // drain whatever is still left in the raw body stream
                        long drained = 0;
                        while (true){
                             read = inputStream .read(fileReader);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(fileReader, 0, (int) read);
                            drained+=read;
                            Log.d("File", "file download: " + drained + " of " + fileSize);
                        }

                        outputStream.flush();
                        break;
                    }
                     total+=read;
                     // Integer division truncates, so 3,500,000 bytes gives 3 MB. downloadedMb
                     // below rounds instead: 2,621,440 bytes read is 2.5 MB, which gives 3.
                     fileSizeMb = fileSize / (1024 * 1024);
                    totalFileSize = (int) fileSizeMb;
                    long downloadedMb = Math.round(total / Math.pow(1024, 2));
                    // Stays 0 while the length is unknown (-1) or 0.
                    percent = fileSize > 0 ? ((total * (100)) / fileSize) : 0;
                    long elapsedTime = System.currentTimeMillis() - startTime;


                     download=new Download();
                    download.setTotalFileSize(totalFileSize);
                    // report progress roughly once per second
                    if (elapsedTime > 1000*seconds) {
                        download.setCurrentFileSize((int) downloadedMb);
                        download.setProgress((int) percent);
                        sendNotification(download);
                        seconds++;
                    }
                    // Each chunk is written only after it has been counted and any progress report
                    // has been sent.
                    outputStream.write(fileReader, 0, (int) read);


                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }


    private void sendNotification(Download download) {

        sendIntent(download);

        // The maximum is 100, so the loop's percent value maps directly onto the bar.
        notificationBuilder.setProgress(100, download.getProgress(), false);
        notificationBuilder.setContentText("Downloading file " + download.getCurrentFileSize() + "/" + totalFileSize + " MB");
        // Posted under id 0, separate from NOTIFICATION_IDD, which is why onDownloadComplete
        // cancels id 0.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendIntent(Download download) {

        // Receivers of "message_progress" get the Download record plus the file name, url and
        // relative path taken from the fields.
        Intent intent = new Intent("message_progress");
        intent.putExtra("download", download);
        intent.putExtra("NAMEOFFILE",fileName);
        intent.putExtra("URL",url);
        intent.putExtra("ACTAL",actualFileUrl);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void onDownloadComplete(){
        // Only progress is set to 100; the size values of this record are left unset.
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);

        // Clears the id-0 progress notification, then turns the NOTIFICATION_IDD one into a "File
        // Downloaded" notice with no progress bar.
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0,0,false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(NOTIFICATION_IDD, notificationBuilder.build());

    }
}
