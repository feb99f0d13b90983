/*
 * Fixed, ordered list of drawable resource IDs, built once when the class loads and shared through
 * a public static field.
 */
package bk.androidreader.model;

import bk.androidreader.R;

import java.util.ArrayList;
import java.util.List;

public class IndexPics {
    public static List<Integer> picList = new ArrayList<Integer>();
    
    static {
    	picList.add(R.drawable.bk_icon1);
    	picList.add(R.drawable.bk_icon2);
    	picList.add(R.drawable.bk_icon3);
    	picList.add(R.drawable.bk_icon4);
    	picList.add(R.drawable.bk_icon5);
    	picList.add(R.drawable.bk_icon6);
    	picList.add(R.drawable.bk_icon7);
    	// bk_icon9 is added before bk_icon8_0, so index 7 holds bk_icon9 and the last index, 8,
    	// holds bk_icon8_0.
    	picList.add(R.drawable.bk_icon9);
    	picList.add(R.drawable.bk_icon8_0);
    }
}
