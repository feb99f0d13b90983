/*
 * Fills a grid with the sticker images of one StickerPack, loading each one with Glide from the
 * file that StickerPackLoader.getStickerFile builds for it. Cell size and padding are set once per
 * holder in onCreateViewHolder, so a recycled holder keeps them and binding only swaps the
 * picture. The item count is the size of the pack's sticker list, or zero when the pack or its
 * list is null.
 */
package bk.androidreader.domain.whatsapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Grid of a pack's stickers: square cells of cellSize pixels with cellPadding around the picture;
 * a sticker that can't be read shows errorResource.
 */
public class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPreviewAdapter.StickerViewHolder> {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final int errorResource;
    private final int cellSize;
    private final int cellPadding;
    private final StickerPack stickerPack;

    public StickerPreviewAdapter(Context context, LayoutInflater layoutInflater, int errorResource,
                                 int cellSize, int cellPadding, StickerPack stickerPack) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.stickerPack = stickerPack;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_sticker_preview, parent, false);
        StickerViewHolder holder = new StickerViewHolder(itemView);
        // The size goes on the image view's own layout params, so every cell is cellSize square.
        // Padding is taken from inside that square: cellSize 120 with cellPadding 10 leaves a 100
        // by 100 picture area.
        ViewGroup.LayoutParams params = holder.stickerPreview.getLayoutParams();
        params.width = cellSize;
        params.height = cellSize;
        holder.stickerPreview.setLayoutParams(params);
        holder.stickerPreview.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        // position indexes getStickers directly, and it stays in range because getItemCount
        // reports the size of the same list.
        String fileName = stickerPack.getStickers().get(position).getImageFile();
        File file = StickerPackLoader.getStickerFile(context, stickerPack.getIdentifier(), fileName);
        // Glide ties the request to the target view, so loading into a recycled holder replaces
        // that holder's earlier request. A file that is missing or unreadable shows errorResource.
        Glide.with(context)
                .load(file)
                .apply(new RequestOptions().error(errorResource))
                .into(holder.stickerPreview);
    }

    @Override
    public int getItemCount() {
        return stickerPack == null || stickerPack.getStickers() == null ? 0 : stickerPack.getStickers().size();
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {
        final ImageView stickerPreview;

        StickerViewHolder(View itemView) {
            super(itemView);
            stickerPreview = (ImageView) itemView.findViewById(R.id.sticker_preview);
        }
    }
}
