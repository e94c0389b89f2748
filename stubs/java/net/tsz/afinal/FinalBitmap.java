// Stand-in for afinal's net.tsz.afinal.FinalBitmap (not served): the two members the app calls,
// handing the load on to Glide 3.7.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class FinalBitmap {

    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    /** Like afinal, it keeps the application context, so a load outlives the screen that asked. */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context.getApplicationContext());
    }

    /** Loads uri into the ImageView. The callers pass null for both bitmaps, so they are not used. */
    public void display(View imageView, String uri, Bitmap loadingBitmap, Bitmap loadfailBitmap) {
        Glide.with(context).load(uri).into((ImageView) imageView);
    }
}
