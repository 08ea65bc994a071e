/*
 * Stand-in for cn.bingoogolapple.progressbar.BGAProgressBar, which no registry these machines reach
 * serves: a horizontal ProgressBar usable from a layout.
 */
package cn.bingoogolapple.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
