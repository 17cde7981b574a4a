/*
 * Data-binding class for the activity_splash_screen layout, holding its root RelativeLayout, logo
 * image and app-name text. No values are bound. After construction, the only work is the
 * dirty-flag cycle that invalidateAll starts and executeBindings clears.
 */
package com.gallavia.musikplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavia.musikplayer.R;

public class SplashScreenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivSplashLogo;
    public final TextView tvAppName;
    private long mDirtyFlags = -1;

    static {
        // The logo goes to slot 1 and the app name to slot 2 of the three-slot array; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.iv_splash_logo, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
    }

    public SplashScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Only the root has its tag cleared here; setRootTag then attaches this binding to the
        // root view.
        rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.ivSplashLogo = ((ImageView) bindings[1]);
        this.tvAppName = ((TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public static SplashScreenBinding bind(View view,
                                           DataBindingComponent bindingComponent) {
        // The expected tag names activity_splash_screen, not splash_screen. A view from any other
        // layout, or one with no tag, throws.
        if (!"layout/activity_splash_screen_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new SplashScreenBinding(bindingComponent, view);
    }

    public final RelativeLayout rootLayout;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value, including the initial -1, means executeBindings has not run since
        // the last invalidation.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
