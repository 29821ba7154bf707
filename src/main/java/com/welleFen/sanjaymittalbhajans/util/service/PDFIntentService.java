/*
 * Downloads one file per handled intent and saves it to a per-user Pdf folder under the app's
 * external files directory. onHandleIntent stores the URL, file name and file path extras in
 * fields, posts a starting notification and calls initDownload, which requests the base URL joined
 * with the file path through Retrofit. On success, writeResponseBodyToDisk copies the body to disk
 * in 4 KB chunks and about once a second passes a Download to sendNotification, which broadcasts
 * it through sendIntent and updates a progress notification. When the copy ends,
 * onDownloadComplete broadcasts 100 percent and swaps the progress notification for a finished
 * one.
 */
package com.welleFen.sanjaymittalbhajans.util.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.annotation.Nullable;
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
 * IntentService handles queued intents one at a time on a single worker thread, and each new
 * intent overwrites the fields below.
 */
public class PDFIntentService extends IntentService {
    private static final String CHANNEL_ID = "CHANNEL_ID";
    /**
     * Id of the notification posted at start and replaced on completion; progress updates use id 0
     * instead.
     */
    private static final int NOTIFICATION_IDD = 1233;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private static final String DESTINATION_PATH = "com.welleFen.sanjaymittalbhajans.util.service.DESTINATION_PATH";
    private static final String DOWNLOAD_PATH = "com.welleFen.sanjaymittalbhajans.util.service.DOWNLOAD_PATH";
    private static final String PDFENTITY = "com.welleFen.sanjaymittalbhajans.util.service.ENTITY";
    private long refid;
    /**
     * Total size in whole megabytes, truncated; it is set inside the copy loop and read by
     * sendNotification for its text.
     */
    private int totalFileSize;

    public PDFIntentService() {
        super("PDFIntentService");
    }

    /**
     * Copies of the intent extras, kept so that every progress broadcast can say which download it
     * belongs to.
     */
    String urll,fileNamee,actualFileUrl;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // downloadLink and fileName from intent
        String downloadLink = intent.getStringExtra("URL");
        String fileName = intent.getStringExtra("FILE_NAME");
        String actualFileUrl= intent.getStringExtra("ACTUALFILEURL");
        this.urll=downloadLink;
        this.fileNamee=fileName;
        this.actualFileUrl=actualFileUrl;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // setProgress(0, 0, false) shows no bar, so this first notification carries only the file
        // name as its title.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.mask_group)
                .setContentTitle(fileNamee)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setProgress(0, 0, false);
        notificationManager.notify(NOTIFICATION_IDD, notificationBuilder.build());

        initDownload(downloadLink,fileName,actualFileUrl);
    }

    private void initDownload(String downloadLink, String fileName, String actualFileUrl) {


        // the first four segments of the file url; the request below asks for the whole url
        StringTokenizer token = new StringTokenizer(actualFileUrl, "/");
        // actualFileUrl needs at least four slash-separated segments, or nextToken throws
        // NoSuchElementException before any request is sent.
        String downlaodUrl = token.nextToken() + "/" + token.nextToken() + "/" + token.nextToken() + "/" + token.nextToken();
        String URLnew = Constant.FILEPATHURL + actualFileUrl;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.FILEPATHURL)
                .build();
        ApiInterface retrofitInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> request = retrofitInterface.downloadFile(URLnew);
        ApiClient.execute(request, new Callback<ResponseBody>() {
            @Override

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response only logs its message; nothing is written and no toast is
                // shown.
                if (response.isSuccessful()) {

                    if (writeResponseBodyToDisk(response.body(), fileName, actualFileUrl)) {
                        Toast.makeText(PDFIntentService.this, "Download Success", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("TAG", response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(PDFIntentService.this, "No", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, String filename, String actualFileUrl) {
        try {
            // Files are grouped by the stored "username" preference, giving a username/Pdf folder
            // under the external files directory; mkdirs creates any missing levels.
            File file = getExternalFilesDir(SharePrefrancClass.getInstance(PDFIntentService.this).getPref("username") + File.separator + "Pdf" + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
            File pdfDirectory = file;
            file = new File(pdfDirectory.getAbsolutePath() + File.separator + filename);
            // Rejects names that resolve outside the Pdf folder, such as "../other.pdf", and
            // returns false before any byte is written.
            if (!file.getCanonicalPath().startsWith(pdfDirectory.getCanonicalPath() + File.separator)) {
                return false;
            }
            // The copy loop reads its chunks through this 8 KB buffer.
            InputStream bufferedInputStream = new BufferedInputStream(body.byteStream(), 1024 * 8);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                // The value is -1 when the server sends no length.
                long fileSize = body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                long downloadTime = System.currentTimeMillis();
                int seconds = 1;
                long fileSizeDownloaded = 0;
                while (true) {
                    int read = bufferedInputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    fileSizeDownloaded += read;
                    // Truncates to whole MB, so 5,000,000 bytes gives 4 and an unknown length of
                    // -1 gives 0.
                    this.totalFileSize = (int) (fileSize / Math.pow(1024, 2));
                    // Rounds the bytes read so far to the nearest MB, so 1,572,864 bytes is 1.5
                    // and becomes 2.
                    double current = Math.round(fileSizeDownloaded / Math.pow(1024, 2));
                    // The multiplication by 100 happens before the division, in long arithmetic.
                    // For example, 1,048,576 of 4,194,304 bytes gives 25; an unknown length gives 0.
                    int progress = fileSize > 0 ? (int) ((fileSizeDownloaded * 100) / fileSize) : 0;
                    long currentTime = System.currentTimeMillis() - downloadTime;
                    Download download = new Download();
                    download.setTotalFileSize(totalFileSize);

                    // report progress at most once per second
                    if (currentTime > 1000 * seconds) {
                        download.setCurrentFileSize((int) current);
                        download.setProgress(progress);
                        sendNotification(download);
                        // The threshold rises by one second per report. After a stall, for example
                        // 3,500 ms elapsed with seconds at 1, the next three chunks each report
                        // until the threshold passes the elapsed time.
                        seconds++;
                    }
                    // Writes only the read count, since a read may fill just part of the 4 KB
                    // array.
                    outputStream.write(fileReader, 0, read);
                }
                // Runs once the buffered read returns -1, so the 100 percent broadcast goes out
                // before the output is flushed and closed.
                onDownloadComplete();
                outputStream.flush();
                outputStream.close();
                outputStream.close();
                long file_size = 0;
                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    file_size += read;

                    Log.d("File", "file download: " + file_size + " of " + fileSize);

                }
                outputStream.flush();
                // True makes onResponse show the success toast.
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

    /**
     * Broadcasts first, then posts a 0 to 100 bar with text such as "Downloading file 2/4 MB"
     * under id 0, the id that onDownloadComplete cancels.
     */
    private void sendNotification(Download download) {

        sendIntent(download);
        notificationBuilder.setProgress(100, download.getProgress(), false);
        notificationBuilder.setContentText("Downloading file " + download.getCurrentFileSize() + "/" + totalFileSize + " MB");
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendIntent(Download download) {

        // LocalBroadcastManager delivers only to receivers registered in this app's process for
        // the action "MESSAGE_PROGRESS".
        Intent intent = new Intent("MESSAGE_PROGRESS");
        intent.putExtra("download", download);
        // These extras let a receiver tell downloads apart by file name or URL.
        intent.putExtra("NAMEOFFILE", fileNamee);
        intent.putExtra("URL", urll);
        intent.putExtra("ACTAL", actualFileUrl);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    private void onDownloadComplete() {

        // The completion Download sets only its progress, to 100; its size fields are left unset.
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);

        // Removes the id 0 progress notification, then turns the start notification into a
        // finished one without a bar.
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(NOTIFICATION_IDD, notificationBuilder.build());

    }
}
