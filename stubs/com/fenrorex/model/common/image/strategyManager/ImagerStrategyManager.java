/*
 * Stand-in for the maker's image loading library (com.fenrorex.model.common.image), which no
 * registry serves: loads a picture from a url into an ImageView off the main thread.
 */
package com.fenrorex.model.common.image.strategyManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImagerStrategyManager {

    public static ImagerStrategyManager newInstance() {
        return new ImagerStrategyManager();
    }

    public void loadImagerByUrl(Context context, final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.e("ImagerStrategyManager", "cannot load " + url, e);
                }
            }
        }).start();
    }
}
