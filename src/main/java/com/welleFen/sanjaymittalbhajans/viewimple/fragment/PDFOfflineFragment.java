/*
 * Lists the entries of a per-user Pdf folder in the app's external files directory and opens the
 * one tapped. The list is built once in onCreateView from the username stored in shared
 * preferences. Taps come back from OfflinePDFAdapter through the listener interface. A PDF entry
 * opens a web-view activity with the File, and a text entry is read whole into a string and passed
 * to the lyrics activity.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LyricsTextOpenActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.OfflineWebviewActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.OfflinePDFAdapter;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A simple {@link Fragment} subclass listing the offline files of the current user.
 */
public class PDFOfflineFragment extends Fragment implements OfflinePDFAdapter.PDFAdapterListInteractionListner{


    @BindView(R.id.recyclerViewPDF)
    RecyclerView recyclerViewPDF;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    ProgressDialogFragment fragment;
    /**
     * Filled from the "username" preference in onCreateView. A null value skips the listing, and
     * the list and title keep their layout defaults.
     */
    private String username = "";

    public PDFOfflineFragment() {
        // Required empty public constructor
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        ButterKnife.bind(this,view);

        fragment = new ProgressDialogFragment();
        recyclerViewPDF.setLayoutManager(new LinearLayoutManager(getActivity()));

        username = SharePrefrancClass.getInstance(getActivity()).getPref("username");
        if (username!=null){
            // For a username u1 the folder is the external files dir for the path u1/Pdf, turned
            // back into a File through string concatenation.
            File root = new File(getActivity().getExternalFilesDir(username + File.separator + "Pdf")+"");
        if (root!=null) {
            // listFiles returns null when the path is not a readable directory, which the check
            // below turns into an empty list. Every entry is added, including subfolders and
            // non-PDF files.
            File[] filesAndFolders = root.listFiles();
            List<File> pdfFiles = new ArrayList<>();

            if (filesAndFolders != null) {
                for (File file : filesAndFolders) {
                    System.out.println(file.getName());
                    pdfFiles.add(file);
                }
            }
            // With one or more entries, the empty-state title is hidden and the adapter is set.
            // With none, the title is shown and the list is hidden.
            if (pdfFiles.size()>=1) {
                txtTitle.setVisibility(View.GONE);
                OfflinePDFAdapter adapter = new OfflinePDFAdapter(getActivity(), pdfFiles);
                adapter.setPDFAdapterListInteractionListner(this);
                recyclerViewPDF.setAdapter(adapter);
            }
            else{
                txtTitle.setVisibility(View.VISIBLE);
                recyclerViewPDF.setVisibility(View.GONE);
            }}
        }
        return view;
    }

    @Override
    public void onItemClickPDF(File file, String name) {
        // A null name shows the pdf_message alert instead of opening anything. Otherwise the File
        // itself, which is Serializable, is sent under "weview_url".
        if (name!=null){
            String fullName = name+".pdf";
            Intent intent = new Intent(getActivity(), OfflineWebviewActivity.class);
            intent.putExtra("weview_url",file.getAbsoluteFile());
            startActivity(intent);

        }else{
            SKAlertDialog.showAlert(getActivity(),getActivity().getApplication().getResources().getString(R.string.pdf_message),"OK");
        }
    }

    @Override
    public void onItemClickTEXT(File filepath, String title) {
        // The title shown is the text before the first dot, so "song.v2.txt" gives "song". A title
        // that is empty or only dots makes nextToken throw NoSuchElementException.
        StringTokenizer tokens = new StringTokenizer(title, ".");
        String first = tokens.nextToken();
        String fileText = "";
        try{
            FileInputStream fstream = new FileInputStream(filepath);
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine;
            while ((strLine = br.readLine()) != null) {
                // readLine strips line ends and each line is prefixed with a newline, so lines "a"
                // and "b" give "\na\nb", which starts with a newline.
                fileText = fileText + "\n" + strLine;
            }
            in.close();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), LyricsTextOpenActivity.class);
        intent.putExtra("TITLE",first);
        intent.putExtra("DETAILS",fileText);
        startActivity(intent);
    }


}
