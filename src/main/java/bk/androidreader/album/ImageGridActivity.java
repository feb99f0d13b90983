/*
 * Hosts one ImageGridFragment over the content view. The target user's id and name are copied from
 * the launching Intent into the fragment's arguments, and each getter returns null when the
 * intent, its extras or the key is missing.
 */
package bk.androidreader.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ilovn.app.bitmap.util.Utils;

/**
 * Simple FragmentActivity to hold the main {@link ImageGridFragment} and not much else.
 */
public class ImageGridActivity extends FragmentActivity {


    /**
     * Tag used for debugging / logging
     */
    private static final String TAG = "ImageGridActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.enableStrictMode();
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the tagged fragment with its saved
        // arguments, so a new one is added only when none exists.
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ImageGridFragment imageGridFragment = new ImageGridFragment();
            ft.add(android.R.id.content, imageGridFragment, TAG);
            
            // 往Fragment传递参数
			Bundle bundle = new Bundle();
			bundle.putString("toUid",getToUid(getIntent()));
			bundle.putString("toUname",getToUname(getIntent()));
			imageGridFragment.setArguments(bundle);
			ft.commit();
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
     * Reads the same way as getToUid but under the key "toUname".
     */
    private String getToUname(Intent intent){
    	if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().containsKey("toUname")){
    		return intent.getExtras().getString("toUname");
    	}else{
    		return null;
    	}
    }
}
