/*
 * Data-binding class for the album_songs screen. Its constructor resolves the root RelativeLayout
 * and nine child views and exposes them as public final fields: a header, the album image,
 * track-count and name texts, the song RecyclerView, a now-playing image and an ad banner. No
 * variables or observables are bound, so the dirty-flag methods only record and clear a pending
 * rebind.
 */
package com.gallavia.musikplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.Views.CircularImageView;

public class AlbumSongsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry gives a layout id its slot in the bindings array; for example,
     * R.id.rv_album_song_list goes to slot 6, which the constructor casts to RecyclerView. Slot 0
     * stays for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AdView adView1;
    public final LinearLayout adview;
    public final CircularImageView civNowPlaying;
    public final LinearLayout headerLayout;
    public final CircularImageView ivAlbum;
    public final RecyclerView rvAlbumSongList;
    public final TextView tvAlbumName;
    public final TextView tvArtistName;
    public final TextView tvNoOfTracks;
    /**
     * Starts at -1, so hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.iv_album, 2);
        sViewsWithIds.put(R.id.tv_no_of_tracks, 3);
        sViewsWithIds.put(R.id.tv_album_name, 4);
        sViewsWithIds.put(R.id.tv_artist_name, 5);
        sViewsWithIds.put(R.id.rv_album_song_list, 6);
        sViewsWithIds.put(R.id.civ_nowPlaying, 7);
        sViewsWithIds.put(R.id.adView1, 8);
        sViewsWithIds.put(R.id.adview, 9);
    }

    public AlbumSongsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus nine ids. Each view's real type must match its cast here, or
        // the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adView1 = ((AdView) bindings[8]);
        this.adview = ((LinearLayout) bindings[9]);
        this.civNowPlaying = ((CircularImageView) bindings[7]);
        this.headerLayout = ((LinearLayout) bindings[1]);
        this.ivAlbum = ((CircularImageView) bindings[2]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        // Clears the root's layout tag once the views are mapped; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.rvAlbumSongList = ((RecyclerView) bindings[6]);
        this.tvAlbumName = ((TextView) bindings[4]);
        this.tvArtistName = ((TextView) bindings[5]);
        this.tvNoOfTracks = ((TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Declared after the constructor, but still assigned exactly once there, as Java requires for
     * a final field.
     */
    public final RelativeLayout rootLayout;

    public static AlbumSongsBinding bind(View view,
                                         DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not the album_songs marker, including a null tag.
        if (!"layout/album_songs_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new AlbumSongsBinding(bindingComponent, view);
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
        // The flags are read and zeroed together under the lock, so an invalidateAll from another
        // thread during this step is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
