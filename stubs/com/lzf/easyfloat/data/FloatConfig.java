// Stand-in for EasyFloat's FloatConfig (com.lzf.easyfloat:EasyFloat, not served): the settings of one floating window.
package com.lzf.easyfloat.data;

import android.view.Gravity;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

import app.layout.ActivityScope;
import app.layout.ToolbarPosition;
import app.ui.ViewCallback;
import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The settings one floating window is built from. The app's own window code (FloatWindowHelper,
 * FloatViewHolder, FloatManager) reads them and does the WindowManager work; this class only holds
 * them. FloatWindowHelper creates it through the all-defaults constructor and then fills it with
 * the setters.
 */
public final class FloatConfig {
    private Integer layoutId;
    private View layoutView;
    private String floatTag;
    private boolean dragEnable;
    private boolean dragging;
    private boolean anim;
    private boolean show;
    private boolean hasEditText;
    private boolean immersionStatusBar;
    private ToolbarPosition sidePattern;
    private ActivityScope showPattern;
    private boolean widthMatch;
    private boolean heightMatch;
    private int gravity;
    private Pair offsetPair;
    private Pair locationPair;
    private int leftBorder;
    private int topBorder;
    private int rightBorder;
    private int bottomBorder;
    private ViewCallback invokeView;
    private Object callbacks;
    private Object floatCallbacks;
    private Object floatAnimator;
    private Object appFloatAnimator;
    private Set<String> filterSet;
    private boolean filterSelf;
    private boolean needShow;
    private int layoutChangedGravity;

    /**
     * The Kotlin default-arguments form: each set bit of {@code defaults} (bit 0 = layoutId, in
     * parameter order) replaces that argument by its default. FloatWindowHelper passes all 29 bits
     * set, so a new config is always the defaults.
     */
    public FloatConfig(Integer layoutId, View layoutView, String floatTag, boolean dragEnable, boolean dragging,
            boolean anim, boolean show, boolean hasEditText, boolean immersionStatusBar, ToolbarPosition sidePattern,
            ActivityScope showPattern, boolean widthMatch, boolean heightMatch, int gravity, Pair offsetPair,
            Pair locationPair, int leftBorder, int topBorder, int rightBorder, int bottomBorder, ViewCallback invokeView,
            Object callbacks, Object floatCallbacks, Object floatAnimator, Object appFloatAnimator, Set<String> filterSet,
            boolean filterSelf, boolean needShow, int layoutChangedGravity, int defaults, DefaultConstructorMarker marker) {
        this.layoutId = (defaults & 1) != 0 ? null : layoutId;
        this.layoutView = (defaults & (1 << 1)) != 0 ? null : layoutView;
        this.floatTag = (defaults & (1 << 2)) != 0 ? null : floatTag;
        // A window can be dragged unless told otherwise.
        this.dragEnable = (defaults & (1 << 3)) != 0 || dragEnable;
        this.dragging = (defaults & (1 << 4)) == 0 && dragging;
        this.anim = (defaults & (1 << 5)) == 0 && anim;
        this.show = (defaults & (1 << 6)) == 0 && show;
        this.hasEditText = (defaults & (1 << 7)) == 0 && hasEditText;
        this.immersionStatusBar = (defaults & (1 << 8)) == 0 && immersionStatusBar;
        this.sidePattern = (defaults & (1 << 9)) != 0 ? ToolbarPosition.DEFAULT : sidePattern;
        // Without showAllTime() a window belongs to the activity it was shown from.
        this.showPattern = (defaults & (1 << 10)) != 0 ? ActivityScope.CURRENT_ACTIVITY : showPattern;
        this.widthMatch = (defaults & (1 << 11)) == 0 && widthMatch;
        this.heightMatch = (defaults & (1 << 12)) == 0 && heightMatch;
        this.gravity = (defaults & (1 << 13)) != 0 ? 0 : gravity;
        this.offsetPair = (defaults & (1 << 14)) != 0 ? new Pair(0, 0) : offsetPair;
        this.locationPair = (defaults & (1 << 15)) != 0 ? new Pair(0, 0) : locationPair;
        this.leftBorder = (defaults & (1 << 16)) != 0 ? 0 : leftBorder;
        this.topBorder = (defaults & (1 << 17)) != 0 ? 0 : topBorder;
        this.rightBorder = (defaults & (1 << 18)) != 0 ? 0 : rightBorder;
        this.bottomBorder = (defaults & (1 << 19)) != 0 ? 0 : bottomBorder;
        this.invokeView = (defaults & (1 << 20)) != 0 ? null : invokeView;
        this.callbacks = (defaults & (1 << 21)) != 0 ? null : callbacks;
        this.floatCallbacks = (defaults & (1 << 22)) != 0 ? null : floatCallbacks;
        this.floatAnimator = (defaults & (1 << 23)) != 0 ? null : floatAnimator;
        this.appFloatAnimator = (defaults & (1 << 24)) != 0 ? null : appFloatAnimator;
        // FloatLifecycleCallbacks hides the window on the activities named here.
        this.filterSet = (defaults & (1 << 25)) != 0 ? new LinkedHashSet<>() : filterSet;
        this.filterSelf = (defaults & (1 << 26)) == 0 && filterSelf;
        this.needShow = (defaults & (1 << 27)) != 0 || needShow;
        // After a size change the window keeps its top-left corner in place.
        this.layoutChangedGravity = (defaults & (1 << 28)) != 0 ? Gravity.TOP | Gravity.START : layoutChangedGravity;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }

    public String getFloatTag() {
        return floatTag;
    }

    public void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    /** True while a show or hide animation runs. */
    public boolean isAnim() {
        return anim;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /** True while the window is on screen. */
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean getHasEditText() {
        return hasEditText;
    }

    public void setHasEditText(boolean hasEditText) {
        this.hasEditText = hasEditText;
    }

    public boolean getImmersionStatusBar() {
        return immersionStatusBar;
    }

    public ToolbarPosition getSidePattern() {
        return sidePattern;
    }

    public void setSidePattern(ToolbarPosition sidePattern) {
        this.sidePattern = sidePattern;
    }

    public ActivityScope getShowPattern() {
        return showPattern;
    }

    public void setShowPattern(ActivityScope showPattern) {
        this.showPattern = showPattern;
    }

    public boolean getWidthMatch() {
        return widthMatch;
    }

    public void setWidthMatch(boolean widthMatch) {
        this.widthMatch = widthMatch;
    }

    public boolean getHeightMatch() {
        return heightMatch;
    }

    public void setHeightMatch(boolean heightMatch) {
        this.heightMatch = heightMatch;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public Pair getOffsetPair() {
        return offsetPair;
    }

    public void setOffsetPair(Pair offsetPair) {
        this.offsetPair = offsetPair;
    }

    /** Binds the views of the inflated layout once the window is created. */
    public ViewCallback getInvokeView() {
        return invokeView;
    }

    public void setInvokeView(ViewCallback invokeView) {
        this.invokeView = invokeView;
    }

    public Object getCallbacks() {
        return callbacks;
    }

    public Object getFloatCallbacks() {
        return floatCallbacks;
    }

    /** Null means the window appears and disappears without animation. */
    public Object getFloatAnimator() {
        return floatAnimator;
    }

    public void setFloatAnimator(Object floatAnimator) {
        this.floatAnimator = floatAnimator;
    }

    public Set<String> getFilterSet() {
        return filterSet;
    }

    /** False once the app hid the window itself, so coming back to an activity does not show it. */
    public boolean getNeedShow() {
        return needShow;
    }

    /** The same flag under the name a module-internal Kotlin getter compiles to, which FloatLifecycleCallbacks calls. */
    public boolean getNeedShow$easyfloat_release() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    public int getLayoutChangedGravity() {
        return layoutChangedGravity;
    }
}
