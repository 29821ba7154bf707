/*
 * For each intent, reads a Videos entity from "ENTITY" and an id from "FILEID", then requests
 * downloadVideoFile for that id. On a successful response it queues a DownloadManager request for
 * the video's server path. The system performs that transfer and notifies on completion; the API
 * response body is not read. Files land in the app's external files dir under "<username>/Video".
 */
package com.welleFen.sanjaymittalbhajans.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;

import java.io.File;
import java.util.StringTokenizer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Asks the API for a file by id, then hands a download to the system DownloadManager once a
 * successful response arrives.
 */
public class DownloadVideoServiceCode extends IntentService {
    private Context context;
    /**
     * Id that DownloadManager.enqueue returned for the most recently queued request.
     */
    private long refid;

    public DownloadVideoServiceCode() {
        super("Download Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
         context = getApplicationContext();
        Videos videos = intent.getParcelableExtra("ENTITY");
        // -1 when the extra is absent.
        Integer fileId = intent.getIntExtra("FILEID",-1);
        String name =videos.getFileName();
        // Splits the stored name on "." and takes the first two pieces as title and extension.
        // "song.mp4" gives "song" and "mp4", while "a.b.mp4" gives extension "b". A name with no
        // dot throws NoSuchElementException.
        StringTokenizer tok = new StringTokenizer(name, ".");
        String fileNameDownload = tok.nextToken();
        String extension = tok.nextToken();
        // Builds the video path, a separator, the current time in milliseconds and the extension,
        // such as "<path>/<millis>.mp4". It is used only to derive the saved file name.
        final  String actualURl= videos.getVideoPath()+File.separator+String.valueOf(System.currentTimeMillis())+"."+extension;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.FILEPATHURL)
                .build();

        ApiInterface downloadService = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = downloadService.downloadVideoFile(fileId);

        ApiClient.execute(call, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-successful response ends here and nothing is queued.
                if (!response.isSuccessful()) {
                    return;
                }

                Log.d("TAG","SUCCESS");

                // The request fetches the video's file on the server.
                DownloadManager.Request request =new DownloadManager.Request(Uri.parse(Constant.FILEPATHURL + videos.getVideoPath()));
                request.setTitle(fileNameDownload);
                request.setDescription("File is being downloaded.. ");
                // Both flags are set, so the transfer may run on Wi-Fi or mobile data.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String	url = Constant.FILEPATHURL+ actualURl ;
                // The name is taken from the last segment of the built url, so the file is saved
                // as "<millis>.<extension>" and repeated downloads do not collide.
                String nameOfFile = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                request.setDestinationInExternalFilesDir(context, SharePrefrancClass.getInstance(context).getPref("username") + File.separator + "Video", nameOfFile);

                DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                refid = manager.enqueue(request);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("TAG","SUCCESS");

            }
        });
    }


}
