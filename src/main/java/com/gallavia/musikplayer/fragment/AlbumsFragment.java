/*
 * Lists every album in the device media store, each row showing its name, artist and cover, and
 * opens the album screen for the tapped row. The store is queried once per view creation on the
 * calling thread, and the results go into a local list captured by an inline adapter, which
 * nothing refreshes while the view lives.
 */
package com.gallavia.musikplayer.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.activity.AlbumActivity;
import com.gallavia.musikplayer.beans.AlbumBean;
import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.viewholder.TypefaceViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AlbumsFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<AlbumBean> albums = new ArrayList<>();
        // Columns are read by index, so 0, 1 and 2 must follow the projection order of id, album
        // and artist.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST
        }, null, null, null);
        // A null cursor leaves the list empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                albums.add(new AlbumBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        // The fragment_list layout must have a RecyclerView as its root, since the inflated view
        // is cast and returned directly.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new RecyclerView.Adapter<TypefaceViewHolder>() {
            @Override
            public TypefaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating through DataBindingUtil yields the generated album_item binding that
                // TypefaceViewHolder keeps.
                return new TypefaceViewHolder(DataBindingUtil.inflate(inflater, R.layout.album_item, parent, false));
            }

            @Override
            public void onBindViewHolder(final TypefaceViewHolder holder, int position) {
                AlbumBean album = albums.get(position);
                holder.binding.tvAlbumName.setText(album.getAlbumName());
                holder.binding.tvArtistName.setText(album.getAlbumArtist());
                Picasso.with(getActivity()).load(MusicUtils.getAlbumArtUri(album.getAlbumId())).placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop().into(holder.binding.albumImage);
                holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row index is taken at click time; the album id travels as a long
                        // extra along with a source marker of album.
                        startActivity(new Intent(getActivity(), AlbumActivity.class)
                                .putExtra("albumID", albums.get(holder.getAdapterPosition()).getAlbumId())
                                .putExtra("intentFrom", "album"));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return albums.size();
            }
        });
        return list;
    }
}
