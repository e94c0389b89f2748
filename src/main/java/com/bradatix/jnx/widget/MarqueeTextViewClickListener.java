package com.bradatix.jnx.widget;

import android.view.View;

/**
 * Told when the notice line of a MarqueeTextView is tapped.
 */
public interface MarqueeTextViewClickListener {

    void onClick(View view);
}
