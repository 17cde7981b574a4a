/*
 * Connects layout resources to their generated binding classes: getLayoutId turns a view tag into
 * a layout id, and getDataBinder uses that id to pick the binding class whose bind call wraps the
 * given root view. Only the four layouts named in both methods are known; any other id yields null
 * and any other tag yields 0.
 */
package android.databinding;

import android.view.View;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.databinding.AlbumItemBinding;
import com.gallavia.musikplayer.databinding.AlbumSongsBinding;
import com.gallavia.musikplayer.databinding.ArtistGenereItemBinding;
import com.gallavia.musikplayer.databinding.SplashScreenBinding;

public class DataBinderMapper {

    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case must name the same layout as the matching tag in getLayoutId; an unmatched id
        // falls through to the null below.
        switch (layoutId) {
            case R.layout.album_songs:
                return AlbumSongsBinding.bind(view, bindingComponent);
            case R.layout.album_item:
                return AlbumItemBinding.bind(view, bindingComponent);
            case R.layout.artist_genere_item:
                return ArtistGenereItemBinding.bind(view, bindingComponent);
            case R.layout.activity_splash_screen:
                return SplashScreenBinding.bind(view, bindingComponent);
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        if ("layout/album_songs_0".equals(tag)) return R.layout.album_songs;
        if ("layout/album_item_0".equals(tag)) return R.layout.album_item;
        if ("layout/artist_genere_item_0".equals(tag)) return R.layout.artist_genere_item;
        if ("layout/activity_splash_screen_0".equals(tag)) return R.layout.activity_splash_screen;
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }
}
