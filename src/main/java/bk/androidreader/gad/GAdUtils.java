/*
 * Parses a size string such as "320x50,300x250" into AdSize objects. It splits on commas, then
 * splits each part on "x" and flattens the results into one token list [320, 50, 300, 250].
 * Odd-indexed tokens then pair with the token before them, giving AdSize(320,50) and
 * AdSize(300,250). A non-numeric token throws NumberFormatException, and an unpaired trailing
 * token is dropped.
 */
package bk.androidreader.gad;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

class GAdUtils {
    static List<AdSize> getAdSize(String adSizeString) {
        List<AdSize> list = new ArrayList<>();
        String[] rawSplit = adSizeString.split(Pattern.quote(","));
        List<String> split = new ArrayList<>();
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < rawSplit.length; i++) {
            split.add(rawSplit[i]);
            temp.addAll(Arrays.asList(split.get(i).split(Pattern.quote("x"))));
        }

        for (int i = 0; i < temp.size(); i++) {
            // Only odd indices build a size, each from its preceding width token. A part without
            // an "x" therefore shifts every pair that follows it.
            if ((i % 2) != 0) {
                list.add(new AdSize(Integer.valueOf(temp.get(i - 1)), Integer.valueOf(temp.get(i))));
            }
        }
        return list;
    }
}
