/*
 * Stateless helpers for reading bundled assets and shuffling lists. Both loadString and DbUtils
 * read an asset through conventStreamToString, which joins its lines; loadString turns a failure
 * to open the asset into null.
 */
package com.evtetec.wsp.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Utils {

    /**
     * An asset's text, or null when it cannot be opened.
     */
    public static String loadString(Context context, String name) {
        try {
            return conventStreamToString(context.getAssets().open(name));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes every item out of list and returns them in random order, so list is left empty.
     */
    public static <T> List<T> randomList(List<T> list) {
        List<T> result = new ArrayList<>();
        Random random = new Random();
        // Each pass removes one random element from what remains, so every item appears exactly
        // once; an empty input returns an empty list.
        while (!list.isEmpty()) {
            result.add(list.remove(random.nextInt(list.size())));
        }
        return result;
    }

    /**
     * 把流转换成String
     */
    public static String conventStreamToString(InputStream is){
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        try{
            while ((line = bufferedReader.readLine()) != null){
                // readLine strips line breaks and they are not added back, so lines 'a' and 'b'
                // become 'ab'; a read error ends the loop and returns the text gathered so far.
                stringBuilder.append(line);
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try{
                is.close();
                bufferedReader.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }
}
