/*
 * A no-argument Kotlin lambda whose kind picks what it returns from the owner's data source. Kind
 * 0 returns the banners, kind 1 the tab groups, and any other value the current tab index.
 */
package app.banner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannerSourceGetter extends Lambda implements Function0 {
    public final int kind;
    public final AppListFragment owner;

    public BannerSourceGetter(AppListFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return owner.getDataSource().getBanners();
            case 1:
                return owner.getDataSource().getTabItems();
            default:
                return owner.getDataSource().getCurrentTab();
        }
    }
}
