/*
 * Shows one row per sticker pack, labelled with the pack identifier. setNewData copies the entries
 * into the adapter's own list, so adding to or removing from the caller's list changes no rows
 * until setNewData runs again. Each bind checks the identifier against the set from
 * BKConfig.getWhatsAppItems, and shows the new mark when it is absent. Tapping a row starts
 * StickerDetailsActivity with the identifier under the extra "ID".
 */
package bk.androidreader.domain.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.ui.activity.whatsapp.StickerDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The list of sticker packs. A pack the app has not downloaded before is marked new; a tap opens
 * its details.
 */
public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerListViewHolder> {

    private final Activity activity;
    private final List<StickerListBean.Data> data = new ArrayList<>();

    public StickerListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setNewData(List<StickerListBean.Data> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        // A full refresh that redraws every row, because no difference between the old and new
        // lists is worked out.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StickerListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_sticker_list, parent, false);
        return new StickerListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerListViewHolder holder, int position) {
        final String identifier = data.get(position).getIdentifier();
        holder.name.setText(identifier);
        // The set is read again on every bind, so a row rebound after the set has changed shows
        // the current state.
        Set<String> known = BKConfig.getWhatsAppItems();
        // A pack missing from the known set shows the mark. For example, with known = {a}, rows a
        // and b show it only on b. GONE also removes the mark's space from the row.
        holder.newMark.setVisibility(known.contains(identifier) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StickerDetailsActivity.class);
                // The listener is replaced on every bind, so a recycled row opens the pack it now
                // shows and not the pack it showed before.
                intent.putExtra("ID", identifier);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class StickerListViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView newMark;

        StickerListViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_sticker_name);
            newMark = (TextView) itemView.findViewById(R.id.tv_sticker_new);
        }
    }
}
