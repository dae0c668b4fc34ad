/*
 * Abstract ImageView with two states. The two-argument constructor reads the enabled and disabled
 * drawables from the HDCustomImageView styleable attributes. setClickEnable shows the drawable for
 * the requested state and then calls the subclass hook for that state. If that state's drawable is
 * missing, as it always is after the one-argument constructor, neither the image nor the hook
 * runs.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import hik.business.os.alarmlog.hd.R;

public abstract class HDCustomImageView extends ImageView{

    private Drawable enableImg;
    private Drawable unEnableImg;

    public HDCustomImageView(Context context) {
        super(context);
    }

    public HDCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HDCustomImageView);
        enableImg = array.getDrawable(R.styleable.HDCustomImageView_enableImg);
        unEnableImg = array.getDrawable(R.styleable.HDCustomImageView_unenableImg);
        // Releases the TypedArray once both drawables have been read, as TypedArray requires.
        array.recycle();
    }

    protected abstract void setEnableAction();

    protected abstract void setUnEnableAction();

    public void setClickEnable(boolean enable){
        if(enable && enableImg != null){
            setImageDrawable(enableImg);
            setEnableAction();
        }
        if(!enable && unEnableImg != null){
            setImageDrawable(unEnableImg);
            setUnEnableAction();
        }
    }
}
