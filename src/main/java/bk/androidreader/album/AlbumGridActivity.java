/*
 * Shows one album's photo grid by hosting a single AlbumGridFragment over the content view.
 * onCreate copies the album owner id, album id, album name and password from the launching Intent
 * into the fragment's arguments before committing. Each getter falls back to a default when the
 * intent, its extras or the key is missing.
 */
package bk.androidreader.album;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ilovn.app.bitmap.util.Utils;

public class AlbumGridActivity extends FragmentActivity {


    /**
     * Tag used for debugging / logging
     */
    private static final String TAG = "AlbumGridActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.enableStrictMode();
        super.onCreate(savedInstanceState);

        // The fragment manager restores a tagged fragment after recreation. Adding only when none
        // exists keeps a single copy, and the restored copy keeps its saved arguments.
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            AlbumGridFragment albumGridFragment = new AlbumGridFragment();
            ft.add(android.R.id.content, albumGridFragment, TAG);
            // 往Fragment传递参数
			Bundle bundle = new Bundle();
			bundle.putString("toUid",getToUid(getIntent()));
			bundle.putInt("album",getAlbumId(getIntent()));
			bundle.putString("albumName",getAlbumName(getIntent()));
			bundle.putString("psw",getPsw(getIntent()));
			albumGridFragment.setArguments(bundle);
			ft.commit();
        }
    }
    
    private String getAlbumName(Intent intent){
    	if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().containsKey("albumName")){
    		return intent.getExtras().getString("albumName");
    	}else{
    		return null;
    	}
    }
    private String getToUid(Intent intent){
    	if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().containsKey("toUid")){
    		return intent.getExtras().getString("toUid");
    	}else{
    		return null;
    	}
    }
    
    /**
     * The extra is read under the key "password" but stored as "psw". Unlike the other string
     * getters, a missing value yields an empty string rather than null.
     */
    private String getPsw(Intent intent){
    	if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().containsKey("password")){
    		return intent.getExtras().getString("password");
    	}else{
    		return "";
    	}
    }
    
    /**
     * A missing album id falls back to 0, which is then sent as the albumid query value.
     */
    private int getAlbumId(Intent intent){
    	if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().containsKey("album")){
    		return intent.getExtras().getInt("album");
    	}else{
    		return 0;
    	}
    }
}
