/*
 * Shows one row per Ekadash entry from the constructor's list, with the month in one TextView and
 * five date values formatted through a string resource in the other.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.ekadashi.Ekadash;

import java.util.List;

/**
 * One row per month of the Ekadashi calendar, with that month's dates.
 */
public class EkadashiAdapter extends RecyclerView.Adapter<EkadashiAdapter.ViewHolder> {

    Activity mContext;
    List<Ekadash> mList;

    public EkadashiAdapter(Activity context, List<Ekadash> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ekadashi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Ekadash ekadash = mList.get(position);
        holder.txtMonth.setText(ekadash.getMonth());
        // The five getters fill the positional placeholders of R.string.ekadashi_dates in this
        // order, so changing their order or count means changing the resource too; too few
        // arguments throw MissingFormatArgumentException at bind time.
        holder.txtDates.setText(mContext.getString(R.string.ekadashi_dates, ekadash.getKrishnaPaksahEkadashi(),
                ekadash.getShuklaPakshaEkadashi(), ekadash.getShuklaPakshaDwadashi(),
                ekadash.getPurnima(), ekadash.getAmavasya()));
    }

    @Override
    public int getItemCount() {
        // The size is read from the caller's list on each call, so the caller must notify the
        // adapter after changing that list.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMonth;
        TextView txtDates;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMonth = itemView.findViewById(R.id.txtMonth);
            txtDates = itemView.findViewById(R.id.txtEkadashiDates);
        }
    }
}
