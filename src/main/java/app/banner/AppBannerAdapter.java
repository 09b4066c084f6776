/*
 * Feeds a banner carousel with full-size, center-cropped image views with rounded corners. Each
 * page is one ImageView, loaded from the item's drawable resource when that value is positive and
 * from its image path otherwise. setBanners swaps the shown items in place and redraws them.
 */
package app.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrador.mdm.core.entity.AppBanner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import app.image.ImageLoader;

public final class AppBannerAdapter extends BannerAdapter<AppBanner, BannerViewHolder> {

    public final void setBanners(List<? extends AppBanner> data) {
        // If data is the very list held here, the clear empties it before the addAll and the
        // banner ends up empty.
        this.mDatas.clear();
        this.mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public AppBannerAdapter(List<AppBanner> mDatas) {
        super(mDatas);
    }

    @Override
    public final BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BannerUtils.setBannerRound(imageView, 20f);
        return new BannerViewHolder(imageView);
    }

    @Override
    public final void onBindView(BannerViewHolder holder, AppBanner item, int position, int size) {
        // A null drawable gives -1, so the item falls back to its image path. The error fallback
        // in BannerLoadCallback sets a drawable id and an empty path, so it takes the first
        // branch.
        int resId = item.getImgDrawable() != null ? (Integer) item.getImgDrawable() : -1;
        ImageView imageView = holder.imageView;
        if (resId > 0) {
            ImageLoader.load(imageView, item.getImgDrawable());
        } else {
            ImageLoader.load(imageView, item.getImagePath());
        }
    }
}
