/*
 * Holds the one ImageView that AppBannerAdapter builds for each page, so binding needs no cast.
 */
package app.banner;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public BannerViewHolder(ImageView itemView) {
        super(itemView);
        this.imageView = itemView;
    }
}
