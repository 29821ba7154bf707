/*
 * Lists media files saved on the device for the user whose name is stored in shared preferences.
 * The files are read from the app's external-files Audio, Video and Pdf folders under that name,
 * and the lists are vertical for audio and video and horizontal for PDFs. When no username is
 * stored, only the bottom layout is shown. Adapter callbacks open the matching screen: videos go
 * to the offline video player, audio saves the whole list and the tapped index before opening the
 * offline audio player, PDFs go to a web view, and text files are read into a string for the
 * lyrics screen.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.OfflineAudioAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.OfflinePDFAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.OfflineVideoAdapter;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class OfflineListActivity extends AppCompatActivity implements OfflineAudioAdapter.DAudioInteractionListnerr, OfflineVideoAdapter.VideoAdapterListInteractionListner, OfflinePDFAdapter.PDFAdapterListInteractionListner {
    @BindView(R.id.txtAudio)
    TextView txtAudio;
    @BindView(R.id.recyclerViewAudio)
    RecyclerView recyclerViewAudio;
    @BindView(R.id.txtVideo)
    TextView txtVideo;
    @BindView(R.id.recyclerViewVideo)
    RecyclerView recyclerViewVideo;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.recyclerViewPDF)
    RecyclerView recyclerViewPDF;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.txtFile)
    TextView txtFile;
    @BindView(R.id.txtOfflineText)
    TextView txtOfflineText;
    /**
     * Username read from shared preferences; it names the per-user subfolders the three lists are
     * loaded from.
     */
    private String username;

    private Typeface face;

    OfflineAudioAdapter audioAdapter;
    /**
     * Index of the highlighted audio row, kept in step with the adapter by changeSelected.
     */
    private Integer position = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_list);
        ButterKnife.bind(this);

        // The Roboto-Light font is loaded once from assets and applied to the three section
        // headers.
        face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        recyclerViewAudio.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewVideo.setLayoutManager(new LinearLayoutManager(this));


        // PDFs scroll sideways, while the audio and video lists use the default vertical layout.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(OfflineListActivity.this, LinearLayoutManager.HORIZONTAL, false);

        recyclerViewPDF.setLayoutManager(layoutManager);

        username = SharePrefrancClass.getInstance(this).getPref("username");
        // A stored username means a user is set, so the lists are shown; otherwise the bottom
        // layout replaces them.
        if (username != null) {
            txtAudio.setTypeface(face);
            txtVideo.setTypeface(face);
            txtFile.setTypeface(face);
            linBottom.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
            // Each section reads the folder <username>/Audio, /Video or /Pdf from the app-specific
            // external files area, and is skipped when that storage is unavailable.
            File mediaStorageAudio = getExternalFilesDir(username + File.separator + "Audio");
            if (mediaStorageAudio != null) {
                File[] files = mediaStorageAudio.listFiles();
                List<File> fileList = new ArrayList<>();
                for (File mediaFileAudio : files) {
                    System.out.println(mediaFileAudio.getName());
                    fileList.add(mediaFileAudio);
                    // The header becomes visible only when the loop runs at least once, so an
                    // empty folder leaves its title in whatever state the layout gives it.
                    txtAudio.setVisibility(View.VISIBLE);
                }
                // audioAdapter is kept in a field because changeSelected needs it after onCreate.
                audioAdapter = new OfflineAudioAdapter(this, fileList);
                audioAdapter.setDAudioInteractionListner(this);
                recyclerViewAudio.setAdapter(audioAdapter);
            }

            File mediaStorageVideo = getExternalFilesDir(username + File.separator + "Video");
            if (mediaStorageVideo != null) {
                File[] files = mediaStorageVideo.listFiles();
                List<File> fileList = new ArrayList<>();
                for (File mediaFileVideo : files) {
                    System.out.println(mediaFileVideo.getName());
                    fileList.add(mediaFileVideo);
                    txtVideo.setVisibility(View.VISIBLE);
                }
                OfflineVideoAdapter offlineVideoAdapter = new OfflineVideoAdapter(this, fileList);
                offlineVideoAdapter.setVideoAdapterListInteractionListner(this);
                recyclerViewVideo.setAdapter(offlineVideoAdapter);
            }
            File mediaStoragePDF = getExternalFilesDir(username + File.separator + "Pdf");
            if (mediaStoragePDF != null) {
                File[] files = mediaStoragePDF.listFiles();
                List<File> fileList = new ArrayList<>();
                for (File mediaFilePDF : files) {
                    System.out.println(mediaFilePDF.getName());
                    fileList.add(mediaFilePDF);
                    txtFile.setVisibility(View.VISIBLE);
                }
                OfflinePDFAdapter offlinePDFAdapter = new OfflinePDFAdapter(this, fileList);
                offlinePDFAdapter.setPDFAdapterListInteractionListner(this);
                recyclerViewPDF.setAdapter(offlinePDFAdapter);
            }

        } else {
            linBottom.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);

        }
    }

    @OnClick(R.id.imgBack)
    void onClickedBack(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void didSelectItem(int index, List<Videos> data, String videoUrl) {
        Intent intent = new Intent(this, NewOfflineVideoPlayerActivity.class);
        Bundle extras = new Bundle();
        extras.putString("VIDEO_URL", videoUrl);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onItemClick(File videoFile, String fileName) {
        Intent intent = new Intent(this, NewOfflineVideoPlayerActivity.class);
        Bundle extras = new Bundle();
        extras.putString("FILE", videoFile.getAbsolutePath());
        extras.putString("STRING", fileName);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onItemClickk(List<File> fileList, File audioFile, String fileName, int position) {
        SharedPreferences myStorage = getSharedPreferences("STROFFLINE", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myStorage.edit();
        Gson gson = new Gson();
        myEditor.putString("keyoffline", gson.toJson(fileList));
        myEditor.putInt("POSOFFLINE", position);
        myEditor.apply();
        changeSelected(position);
        Intent intent = new Intent(this, NewOFFLineAudioPlayerActivity.class);
        // A File is Serializable, so it can travel as an intent extra.
        intent.putExtra("FILE_ENTITY", audioFile);
        startActivity(intent);
        finish();
    }

    /**
     * Redraws the previously selected row and then the new one. For example, moving from row 2 to
     * row 5 rebinds rows 2 and 5 only. The parameter shadows the field, which is why this.position
     * is used.
     */
    private void changeSelected(int position) {
        audioAdapter.notifyItemChanged(audioAdapter.getSelectedPosition());
        this.position = position;
        audioAdapter.setSelectedPosition(this.position);
        audioAdapter.notifyItemChanged(this.position);

    }

    @Override
    public void onItemClickPDF(File pdfFile, String fileName) {
        // A null name shows an alert instead of opening the viewer.
        if (fileName != null) {
            String pdf = fileName + ".pdf";

            Intent intent = new Intent(this, OfflineWebviewActivity.class);
            // The PDF is handed over as a File extra named weview_url, not as a URL string.
            intent.putExtra("weview_url", pdfFile.getAbsoluteFile());
            startActivity(intent);
        } else {
            SKAlertDialog.showAlert(OfflineListActivity.this, getApplication().getResources().getString(R.string.pdf_message), "OK");
        }
    }

    @Override
    public void onItemClickTEXT(File textFile, String fileName) {
        // The title is the text before the first dot, so "Aarti.v2.txt" becomes "Aarti".
        String title = new StringTokenizer(fileName, ".").nextToken();
        String lyrics = "";
        try {
            FileInputStream fstream = new FileInputStream(textFile);
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str;

            while ((str = br.readLine()) != null) {
                // Every line is prefixed with a newline, so the result starts with "\n". Each +=
                // copies the text built so far.
                lyrics = lyrics + "\n" + str;
            }

            // Closing the outer stream also closes the file stream beneath it. If an IOException
            // is thrown, the lines read so far are still sent.
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent i = new Intent(getApplicationContext(), LyricsTextOpenActivity.class);
        i.putExtra("TITLE", title);
        i.putExtra("DETAILS", lyrics);
        startActivity(i);
    }

}
