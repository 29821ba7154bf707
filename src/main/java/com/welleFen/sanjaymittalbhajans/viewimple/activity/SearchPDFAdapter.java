/*
 * Shows Pdf items as rows, each with a title and a thumbnail that Glide loads from
 * Constant.FILEPATHURL plus the item's thumbnail path. If the thumbnail fails to load, a fixed
 * drawable is shown instead. Row events go to a PDFInteractionListner that is set after
 * construction: a tap, the binding of row index 9, and the binding of the last row. Binding calls
 * the listener without a null check, so it must be set before any row is bound. selectedPosition
 * can be set and read, but binding does not use it.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.util.List;

public class SearchPDFAdapter extends RecyclerView.Adapter<SearchPDFAdapter.ViewHolder> {
    List<Pdf> listContent;
    Activity activity;
    public PDFInteractionListner mInteractionListner;
    private int selectedPosition;

    public SearchPDFAdapter(Activity activity, List<Pdf> listContent, int selectedPosition) {
        this.activity = activity;
        this.listContent = listContent;
        this.selectedPosition = selectedPosition;
    }

    public void setPDFInteractionListnerr(PDFInteractionListner pdfInteractionListnerr) {
        // A null argument fails the instanceof test, and the toString call then throws
        // NullPointerException; any non-null listener is stored.
        if (!(pdfInteractionListnerr instanceof PDFInteractionListner)) {
            throw new RuntimeException(pdfInteractionListnerr.toString() + " must implement DAudioInteractionListner");
        } else this.mInteractionListner = pdfInteractionListnerr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_pdf_readable_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The item is read at holder.getAdapterPosition(); the click handler below reads that
        // position again at tap time.
        final Pdf pdf = listContent.get(holder.getAdapterPosition());
        String fileName = pdf.getFileName();
        String bhajanTitle = pdf.getBhajanTitle();
        String thumnailPath = Constant.FILEPATHURL + pdf.getThumbnailsPath();
        String pdfPath = Constant.FILEPATHURL + pdf.getPdfPath();
        holder.title.setText(bhajanTitle);

        Glide.with(activity).load(thumnailPath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On a failed load the row shows the fallback drawable; returning false leaves
                // Glide's own failure handling in place.
                holder.image.setImageResource(R.drawable.image);
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.image);
        // showMore fires each time row 9 is bound, including rebinds when the user scrolls back to
        // it.
        if (position == 9) {
            mInteractionListner.showMore();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so it reflects any moves since
                // binding.
                mInteractionListner.onItemClick(holder.getAdapterPosition(), listContent, holder.image, pdf);
            }
        });
        // With 12 items, binding row 11 calls listReachedEnd(11); it fires again on every rebind
        // of that row.
        if (position == listContent.size() - 1) {
            mInteractionListner.listReachedEnd(position);
        }

    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface PDFInteractionListner {
        public void onItemClick(int position, List<Pdf> list, ImageView staticImageFromList, Pdf pdf);

        public void listReachedEnd(int position);

        void showMore();
    }

    /**
     * ButterKnife.bind fills title and image through the generated
     * SearchPDFAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.img_download)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
