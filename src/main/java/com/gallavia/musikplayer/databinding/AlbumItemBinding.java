/*
 * Data-binding class for the album_item layout. Its constructor finds the card root, album image
 * and two text views once, and exposes the image and texts as fields. The layout binds no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only raise, report and clear
 * a pending-rebind flag. executeBindings takes and zeroes the flags under the lock and updates no
 * views.
 */
package com.gallavia.musikplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavia.musikplayer.R;

public class AlbumItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root card.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView albumImage;
    private final CardView cardView;
    public final TextView tvAlbumName;
    public final TextView tvArtistName;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * first runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.album_img, 1);
        sViewsWithIds.put(R.id.tv_album_name, 2);
        sViewsWithIds.put(R.id.tv_artist_name, 3);
    }

    public AlbumItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the card root, 1 the image, 2 the album name and 3 the artist name, as
        // the id table assigns them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.albumImage = ((ImageView) bindings[1]);
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
        this.tvAlbumName = ((TextView) bindings[2]);
        this.tvArtistName = ((TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public static AlbumItemBinding bind(View view,
                                        DataBindingComponent bindingComponent) {
        // A view without this exact tag, including one whose tag is null, was not inflated from
        // album_item and is rejected with a RuntimeException.
        if (!"layout/album_item_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new AlbumItemBinding(bindingComponent, view);
    }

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
    }
}
