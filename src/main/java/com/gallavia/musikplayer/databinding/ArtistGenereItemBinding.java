/*
 * Data-binding class for artist_genere_item, a root RelativeLayout with a primary and a secondary
 * text view. Both texts carry a binding expression. Whenever the first dirty bit is set,
 * executeBindings applies BindingAdapters.setFont with the gothic string resource to each of them.
 */
package com.gallavia.musikplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavia.musikplayer.R;

public class ArtistGenereItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, because all three views are located through their binding tags, so no id table is
     * needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView primaryText;
    public final TextView secondaryText;
    private long mDirtyFlags = -1;

    public ArtistGenereItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 1 is the secondary text and slot 2 the primary, the reverse of the field order.
        // Each view's tag is cleared after the view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.primaryText = ((TextView) bindings[2]);
        this.primaryText.setTag(null);
        this.secondaryText = ((TextView) bindings[1]);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ArtistGenereItemBinding bind(View view,
                                               DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag makes this throw instead of binding the wrong view
        // tree.
        if (!"layout/artist_genere_item_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistGenereItemBinding(bindingComponent, view);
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
        // Bit 0x1 is the only flag. invalidateAll sets it, so construction and each later
        // invalidateAll reapply both fonts on the next rebind.
        if ((dirtyFlags & 0x1L) != 0) {

            com.gallavia.musikplayer.utils.BindingAdapters.setFont(this.primaryText, this.primaryText.getResources().getString(R.string.gothic));
            com.gallavia.musikplayer.utils.BindingAdapters.setFont(this.secondaryText, this.secondaryText.getResources().getString(R.string.gothic));
        }
    }
}
