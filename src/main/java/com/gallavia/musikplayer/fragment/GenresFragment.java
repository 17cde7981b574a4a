/*
 * Lists the genres in the device media store and opens the genre screen with the tapped genre's id
 * and name. Ids and names are read at view creation into two parallel lists kept aligned by index,
 * which the inline adapter reads by position.
 */
package com.gallavia.musikplayer.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.activity.GenereActivity;
import com.gallavia.musikplayer.viewholder.GenreViewHolder;

import java.util.ArrayList;

public class GenresFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both lists grow together inside one loop, so an index valid for names is valid for ids.
        final ArrayList<Long> ids = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME
        }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new RecyclerView.Adapter<GenreViewHolder>() {
            @Override
            public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The shared artist_genere_item row is inflated without data binding and handed to
                // GenreViewHolder.
                return new GenreViewHolder(inflater.inflate(R.layout.artist_genere_item, parent, false));
            }

            @Override
            public void onBindViewHolder(final GenreViewHolder holder, int position) {
                holder.nameText.setText(names.get(position));
                holder.genreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read once at click time so both extras come from the same row.
                        int row = holder.getAdapterPosition();
                        // The cast unboxes the Long so the id is stored as a primitive long extra
                        // rather than as a Serializable.
                        startActivity(new Intent(getActivity(), GenereActivity.class)
                                .putExtra("genere_id", (long) ids.get(row))
                                .putExtra("genere_name", names.get(row)));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Names sets the row count; ids always has the same size.
                return names.size();
            }
        });
        return list;
    }
}
