/*
 * Shows pending pushed alarms as a full-screen dialog of swipeable cards. The front card
 * (mLayout1) shows the first alarm in a local copy of AlarmPushManager's list, and a second card
 * (mLayout2) previews the next one. Dragging the front card moves and tilts it while the mark and
 * later indicators slide toward it. Releasing past a threshold flies the card off and reports mark
 * (right) or later (left) to SwipeDialogListener; a shorter drag springs it back. Buttons mark,
 * cancel or dismiss all alarms, and every change to the list is redrawn through updateAlarmDetail,
 * which dismisses the dialog once the list is empty.
 */
package hik.business.os.alarmlog.hd.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.utils.AlarmTypeTransfer;
import hik.business.os.alarmlog.hd.R;

import java.util.ArrayList;

public class HDSwipeDialog extends Dialog {
    public static final String TAG = "HDSwipeDialog";
    /**
     * Local snapshot of pending alarms: index 0 is the front card and index 1 the preview card.
     * initData refills it from AlarmPushManager, and handled cards are removed from its head. Its
     * size is the count shown on both cards.
     */
    private ArrayList<AlarmItem> mAlarms = new ArrayList<>();
    /**
     * Chooses the phone or HD bottom bar in initView and the indicator travel targets in
     * getMarkLayoutMove/getLaterLayoutMove. Defaults to true unless set by the themed constructor
     * or setPortrait.
     */
    private boolean mIsPortrait = true;

    private LinearLayout mLayout1, mLayout2;
    private RelativeLayout mMarkLayout, mLaterLayout;
    private ImageView mCancelButton;
    private TextView mAlarmNumberText1, mAlarmEventTypeText1, mAlarmTimeText1, mAlarmSourceNameText1, mAlarmNameText1;
    private ImageView mAlarmImageView1;
    private TextView mAlarmMarkButton;
    private TextView mAlarmCancelButton;

    private TextView mAlarmNumberText2, mAlarmEventTypeText2, mAlarmTimeText2, mAlarmSourceNameText2, mAlarmNameText2;
    private ImageView mAlarmImageView2;

    private LinearLayout mBottomLayoutHD1, mBottomLayoutHD2;
    private RelativeLayout mBottomLayoutPhone1, mBottomLayoutPhone2;

    /**
     * Resting position of the front card, read on the first ACTION_DOWN while mLayoutLeft is still
     * 0. Snap-back, fly-out and resets all return the card here.
     */
    private int mLayoutLeft = 0;
    private int mLayoutTop = 0;
    /**
     * Every use is null-checked, so the dialog runs without a listener. In that case the mark
     * button and the image tap do nothing, and a swipe only animates.
     */
    private SwipeDialogListener mListener;

    /**
     * Resting left edges of the two indicators and the mark indicator's width, captured together
     * with the card's rest position on the first press.
     */
    private int mMarkLayoutLeft = 0;
    private int mMarkLayoutWidth = 0;
    private int mLaterLayoutLeft = 0;
    /**
     * Raw screen X of the press; the drag offset on each move or release is the current raw X
     * minus this.
     */
    private float mDownX = 0;
    /**
     * True from the start of a fly-out until its end handler runs. While set, new presses on the
     * card and the per-alarm buttons are ignored, so the alarm being animated away is not also
     * handled by a button.
     */
    private boolean mIsFlyingOut = false;

    /**
     * Display size in pixels, read in onCreate. Used for the landscape indicator targets, the
     * fly-out distance and the close button position.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    public HDSwipeDialog(Context context, int theme, boolean isPortrait) {
        super(context, theme);
        mIsPortrait = isPortrait;
    }

    /**
     * Uses the default dialog theme and keeps mIsPortrait at true unless setPortrait is called
     * later.
     */
    public HDSwipeDialog(Context context, boolean cancelable) {
        super(context);
    }

    /**
     * Call before the dialog is first shown if the bottom bar must match. initView reads the flag
     * only once, so later calls change only indicator travel.
     */
    public void setPortrait(boolean isPortrait) {
        this.mIsPortrait = isPortrait;
    }

    /**
     * Tilt in degrees grows linearly with the drag, 15 degrees per alarm_dialog_375dp of movement,
     * clamped to ±15. Example: if that dimension is 750px, a 250px drag gives 250/750*15 = 5; a
     * 1000px drag gives 20, clamped to 15. Leftward drags give negative tilt.
     */
    private float getRotation(float move) {
        float rotationX = move / getContext().getResources().getDimension(R.dimen.alarm_dialog_375dp) * 15;

        if (rotationX > 15) {
            rotationX = 15;
        } else if (rotationX < -15) {
            rotationX = -15;
        }
        return rotationX;
    }

    /**
     * Shift for the mark indicator, reaching full travel once the drag equals alarm_dialog_50dp
     * and capped there. In portrait its target is centred on the card's resting left edge; in
     * landscape its left edge goes to 12.4% of the screen width, rounded up. Example: mLayoutLeft
     * 100, width 60 and mMarkLayoutLeft 10 give maxMove 100-30-10 = 60. With 50dp = 100px, a 50px
     * drag gives 30, and a 200px drag gives 120, capped to 60.
     */
    private int getMarkLayoutMove(float move) {
        int maxMove;
        if (mIsPortrait) {
            maxMove = mLayoutLeft;
            maxMove -= (mMarkLayoutWidth / 2);
        } else {
            maxMove = (int) Math.ceil(mScreenWidth * 0.124f);
        }

        maxMove -= mMarkLayoutLeft;
        int moveDistance = (int) ((move / getContext().getResources().getDimension(R.dimen.alarm_dialog_50dp)) * maxMove);
        if (moveDistance > maxMove) {
            moveDistance = maxMove;
        }
        return moveDistance;
    }

    /**
     * Shift for the later indicator. Dividing by the negated dimension turns a leftward drag into
     * a positive ratio. In portrait the target centre is the card's resting right edge, using the
     * mark indicator's width; in landscape the left edge goes to 81.8% of the screen width. The
     * comparison is a lower bound, which caps the travel when the target lies left of the rest
     * position. Example: rest 500, mLayoutLeft 100, card 400, mark width 60 give maxMove -30. A
     * -50px drag (50dp = 100px) gives -15, and -200px gives -60, clamped to -30.
     */
    private int getLaterLayoutMove(float move) {
        int maxMove;
        if (mIsPortrait) {
            maxMove = mLayoutLeft + mLayout1.getWidth();
            maxMove -= (mMarkLayoutWidth / 2);
        } else {
            maxMove = (int) Math.ceil(mScreenWidth * 0.818f);
        }
        maxMove -= mLaterLayoutLeft;
        int moveDistance = (int) ((move / -getContext().getResources().getDimension(R.dimen.alarm_dialog_50dp)) * maxMove);
        if (moveDistance < maxMove) {
            moveDistance = maxMove;
        }
        return moveDistance;
    }

    /**
     * Replaces the snapshot with the manager's current alarms and redraws. With no alarms,
     * updateAlarmDetail dismisses the dialog immediately.
     */
    private void initData() {
        mAlarms.clear();
        mAlarms.addAll(AlarmPushManager.getInstance().getAlarms());
        updateAlarmDetail();
    }

    /**
     * super.show() runs onCreate on first display and then onStart, which already loads data;
     * initData reloads it afterwards. An exception from either is logged and reported through
     * onShowFail instead of propagating.
     */
    @Override
    public void show() {
        try {
            super.show();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "show()   Exception:" + e.toString());
            if (mListener != null) {
                mListener.onShowFail();
            }
        }

    }

    /**
     * Must run after setContentView, since every view is looked up in the dialog's content. The
     * bottom bar variant is fixed here from mIsPortrait.
     */
    private void initView() {
        mLayout1 = findViewById(R.id.alarm_dialog_layout_1);
        mLayout2 = findViewById(R.id.alarm_dialog_layout_2);
        mMarkLayout = findViewById(R.id.alarm_dialog_mark_layout);
        mLaterLayout = findViewById(R.id.alarm_dialog_later_layout);
        mCancelButton = findViewById(R.id.alarm_dialog_cancel_button);

        mAlarmNumberText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_number_text);
        mAlarmEventTypeText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_event_type_text);
        mAlarmTimeText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_time_text);
        mAlarmSourceNameText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_source_name_text);
        mAlarmNameText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_name_text);
        mAlarmImageView1 = findViewById(R.id.alarm_dialog_layout_1_image);
        mAlarmMarkButton = findViewById(R.id.alarm_dialog_layout_1_mark_button);
        mAlarmCancelButton = findViewById(R.id.alarm_dialog_layout_1_cancel_button);

        mAlarmNumberText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_number_text);
        mAlarmEventTypeText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_event_type_text);
        mAlarmTimeText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_time_text);
        mAlarmSourceNameText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_source_name_text);
        mAlarmNameText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_name_text);
        mAlarmImageView2 = findViewById(R.id.alarm_dialog_layout_2_image);

        mBottomLayoutHD1 = findViewById(R.id.alarm_dialog_layout_1_bottom_layout_hd);
        mBottomLayoutHD2 = findViewById(R.id.alarm_dialog_layout_2_bottom_layout_hd);
        mBottomLayoutPhone1 = findViewById(R.id.alarm_dialog_layout_1_bottom_layout_phone);
        mBottomLayoutPhone2 = findViewById(R.id.alarm_dialog_layout_2_bottom_layout_phone);
        if (mIsPortrait) {
            mBottomLayoutPhone1.setVisibility(View.VISIBLE);
            mBottomLayoutPhone2.setVisibility(View.VISIBLE);

            mBottomLayoutHD1.setVisibility(View.GONE);
            mBottomLayoutHD2.setVisibility(View.GONE);
        } else {
            mBottomLayoutPhone1.setVisibility(View.GONE);
            mBottomLayoutPhone2.setVisibility(View.GONE);

            mBottomLayoutHD1.setVisibility(View.VISIBLE);
            mBottomLayoutHD2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os_hchd_dialog_alarm);
        initView();

        // Sizes the window to the full display and keeps those numbers, because the swipe and
        // button geometry is computed from them.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        mScreenWidth = display.getWidth();
        layoutParams.height = display.getHeight();
        mScreenHeight = display.getHeight();
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Data is loaded before listeners are attached, and the list may already be empty, which
        // dismisses the dialog. The close button is positioned last, once onCreate has recorded
        // the screen size.
        initData();
        initListener();
        resetCancelButton();
    }

    /**
     * Centres the square close button horizontally and places its centre a quarter card-height
     * below three quarters of the screen height. Example: for a 1080x2000 screen, a 900px card and
     * a 132px button, top = 1500 + 225 - 66 = 1659 and left = 540 - 66 = 474. It returns early if
     * the views are not yet found.
     */
    private void resetCancelButton() {
        if (mCancelButton == null || mLayout1 == null) {
            return;
        }

        int layout1Height = (int) getContext().getResources().getDimension(R.dimen.alarm_dialog_layout_1_height_312dp);
        int cancelButtonHeight = (int) getContext().getResources().getDimension(R.dimen.alarm_dialog_cancel_button_height_44dp);
        int left = mScreenWidth / 2;
        int top = mScreenHeight * 3 / 4 + layout1Height / 4 - cancelButtonHeight / 2;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCancelButton.getLayoutParams();
        layoutParams.topMargin = top;
        // The button's height also serves as its width, so subtracting half of it centres the
        // button on the midpoint.
        layoutParams.leftMargin = left - cancelButtonHeight / 2;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Needs a listener. The callback receives the front alarm before it is deleted from the
        // manager and the snapshot, then the view is redrawn.
        mAlarmMarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFlyingOut) {
                    return;
                }
                if (mListener != null) {
                    FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_ALERTMARK);
                    mListener.markAction(mAlarms.get(0));
                    AlarmPushManager.getInstance().deletaAlarm(mAlarms.get(0));
                    mAlarms.remove(0);
                    updateAlarmDetail();
                }
            }
        });

        // Discards the front alarm from the manager and the snapshot without any listener
        // callback.
        mAlarmCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFlyingOut) {
                    return;
                }
                AlarmPushManager.getInstance()
                        .deletaAlarm(mAlarms.get(0));
                mAlarms.remove(0);
                updateAlarmDetail();
                FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_ALERTCANCEL);
            }
        });

        // Not blocked by mIsFlyingOut. It clears every alarm in the manager, notifies the listener
        // and dismisses at once.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmPushManager.getInstance().clearAllAlarms();
                if (mListener != null) {
                    mListener.dissmissAction();
                }
                dismiss();
                FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_DISSMISALL);
            }
        });

        // Flags the jump in the manager before the listener opens detail, then dismisses; with no
        // listener the tap does nothing.
        mAlarmImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    AlarmPushManager.getInstance().setIsJump();
                    mListener.intoDetailAction();
                    dismiss();
                }
            }
        });

        // Consumes every event so the card keeps receiving moves and the release. A press during a
        // fly-out is declined, so a second swipe cannot start on the card being removed.
        mLayout1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mIsFlyingOut) {
                    return false;
                }
                int move;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();

                        // Rest positions are read once, on the first press, after layout has
                        // placed the views. A zero left edge is read again on later presses.
                        if (mLayoutLeft == 0) {
                            mLayoutLeft = mLayout1.getLeft();
                            mLayoutTop = mLayout1.getTop();

                            mMarkLayoutLeft = mMarkLayout.getLeft();
                            mMarkLayoutWidth = mMarkLayout.getWidth();
                            mLaterLayoutLeft = mLaterLayout.getLeft();
                        }
                        // Restores full opacity in case an earlier animation left the card faded.
                        mLayout1.setAlpha(1.0f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The card is moved by relaying out rather than by translation, so getLeft
                        // follows the finger. The release animations use that as their starting X.
                        move = (int) (event.getRawX() - mDownX);
                        mLayout1.layout(mLayoutLeft + move, mLayoutTop, mLayoutLeft + move + mLayout1.getWidth(), mLayoutTop + mLayout1.getHeight());
                        mLayout1.setRotation(getRotation(move));

                        // The later indicator is laid out with the mark indicator's top and size,
                        // so both indicators must share the same geometry.
                        mMarkLayout.layout(mMarkLayoutLeft + getMarkLayoutMove(move), mMarkLayout.getTop(), mMarkLayoutLeft + getMarkLayoutMove(move) + mMarkLayout.getWidth(), mMarkLayout.getTop() + mMarkLayout.getHeight());
                        mLaterLayout.layout(mLaterLayoutLeft + getLaterLayoutMove(move), mMarkLayout.getTop(), mLaterLayoutLeft + getLaterLayoutMove(move) + mMarkLayout.getWidth(), mMarkLayout.getTop() + mMarkLayout.getHeight());
                        break;
                    case MotionEvent.ACTION_UP:
                        move = (int) (event.getRawX() - mDownX);
                        // The release threshold, alarm_dialog_50dp, is the same distance at which
                        // the indicators reach full travel. Shorter drags spring back in 200 ms;
                        // longer ones fly out in 500 ms.
                        if (Math.abs(move) < getContext().getResources().getDimension(R.dimen.alarm_dialog_50dp)) {
                            layout1AnimationBack(mLayout1, 200);
                            markLayoutAnimationBack(200);
                            laterLayoutAnimationBack(200);
                        } else {
                            layout1AnimationLeft(move, 500);
                            markLayoutAnimationScale(500);
                            laterLayoutAnimationScale(500);

                            // The callback fires at release, while the card is still animating.
                            // The alarm leaves the snapshot only when the fly-out ends; unlike the
                            // buttons, this path does not call deletaAlarm.
                            if (mListener != null) {
                                if (move > 0) {
                                    FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_MOVEMARK);
                                    mListener.markAction(mAlarms.get(0));
                                } else {
                                    FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_MOVELATER);
                                    mListener.laterAction(mAlarms.get(0));
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Animates X and Y from the dragged layout position back to rest, with rotation to 0 and alpha
     * to 1, all together. Animating X changes translation relative to the dragged layout, so the
     * end handler clears translation and relays the card out at rest, leaving no offset behind.
     */
    private void layout1AnimationBack(LinearLayout layout1, int time) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layout1, "X", layout1.getLeft(), mLayoutLeft);
        animator1.setDuration(time);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout1, "Y", layout1.getTop(), mLayoutTop);
        animator2.setDuration(time);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(layout1, "rotation", layout1.getRotation(), 0);
        animator3.setDuration(time);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(layout1, "Alpha", layout1.getAlpha(), 1.0f);
        animator4.setDuration(time);

        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3).with(animator4);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLayout1.setRotation(0);
                mLayout1.setTranslationX(0);
                mLayout1.setTranslationY(0);

                Logger.debug("dialog", "-------------------onAnimationEnd--------------------");
                mLayout1.layout(mLayoutLeft, mLayoutTop, mLayoutLeft + mLayout1.getWidth(), mLayoutTop + mLayout1.getHeight());
                mLayout1.setAlpha(1.0f);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Handles both directions. A rightward move sends X to mScreenWidth plus the card width, fully
     * past the right edge, and tilts to 15 degrees; a leftward move sends X to minus the width and
     * tilts to -15. The card also fades out. The flag is set before starting so presses are
     * blocked for the whole flight.
     */
    private void layout1AnimationLeft(int move, int time) {
        ObjectAnimator animator1;
        ObjectAnimator animator2;
        ObjectAnimator animator3;
        ObjectAnimator animator4;

        AnimatorSet set = new AnimatorSet();
        mIsFlyingOut = true;

        if (move > 0) {
            animator1 = ObjectAnimator.ofFloat(mLayout1, "X", mLayout1.getLeft(), mScreenWidth + mLayout1.getWidth());
            animator1.setDuration(time);
            animator2 = ObjectAnimator.ofFloat(mLayout1, "Y", mLayout1.getTop(), mLayoutTop);
            animator2.setDuration(time);
            animator3 = ObjectAnimator.ofFloat(mLayout1, "rotation", mLayout1.getRotation(), 15.0f);
            animator3.setDuration(time);
            animator4 = ObjectAnimator.ofFloat(mLayout1, "Alpha", mLayout1.getAlpha(), 0);
            animator4.setDuration(time);
        } else {
            animator1 = ObjectAnimator.ofFloat(mLayout1, "X", mLayout1.getLeft(), -mLayout1.getWidth());
            animator1.setDuration(time);
            animator2 = ObjectAnimator.ofFloat(mLayout1, "Y", mLayout1.getTop(), mLayoutTop);
            animator2.setDuration(time);
            animator3 = ObjectAnimator.ofFloat(mLayout1, "rotation", mLayout1.getRotation(), -15.0f);
            animator3.setDuration(time);
            animator4 = ObjectAnimator.ofFloat(mLayout1, "Alpha", mLayout1.getAlpha(), 0);
            animator4.setDuration(time);
        }

        set.play(animator1).with(animator2).with(animator3).with(animator4);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag, dropping the front alarm and redrawing shows the next alarm
                // on the same card. The redraw may also dismiss the dialog if none remain. The
                // reset below then returns the emptied card to rest at full opacity.
                mIsFlyingOut = false;
                mAlarms.remove(mAlarms.get(0));
                updateAlarmDetail();

                mLayout1.setRotation(0);
                mLayout1.setTranslationX(0);
                mLayout1.setTranslationY(0);
                mLayout1.layout(mLayoutLeft, mLayoutTop, mLayoutLeft + mLayout1.getWidth(), mLayoutTop + mLayout1.getHeight());
                mLayout1.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Doubles the indicator's size while fading it out. The end handler restores scale, position
     * and opacity so the indicator is at rest for the next drag.
     */
    private void markLayoutAnimationScale(int time) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mMarkLayout, "ScaleX", mMarkLayout.getScaleX(), 2.0f);
        animator1.setDuration(time);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mMarkLayout, "ScaleY", mMarkLayout.getScaleY(), 2.0f);
        animator2.setDuration(time);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mMarkLayout, "Alpha", mMarkLayout.getAlpha(), 0);
        animator3.setDuration(time);

        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mMarkLayout.setTranslationX(0);
                mMarkLayout.setTranslationY(0);
                mMarkLayout.setScaleX(1);
                mMarkLayout.setScaleY(1);
                mMarkLayout.layout(mMarkLayoutLeft, mMarkLayout.getTop(), mMarkLayoutLeft + mMarkLayout.getWidth(), mMarkLayout.getTop() + mMarkLayout.getHeight());
                mMarkLayout.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Slides the indicator from its dragged left edge back to rest and restores opacity. The end
     * handler then swaps the animated translation for a real layout at rest.
     */
    private void markLayoutAnimationBack(int time) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mMarkLayout, "X", mMarkLayout.getLeft(), mMarkLayoutLeft);
        animator1.setDuration(time);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mMarkLayout, "Alpha", mMarkLayout.getAlpha(), 1.0f);
        animator2.setDuration(time);

        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mMarkLayout.setTranslationX(0);
                mMarkLayout.setTranslationY(0);
                mMarkLayout.setScaleX(1);
                mMarkLayout.setScaleY(1);
                mMarkLayout.layout(mMarkLayoutLeft, mMarkLayout.getTop(), mMarkLayoutLeft + mMarkLayout.getWidth(), mMarkLayout.getTop() + mMarkLayout.getHeight());
                mMarkLayout.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Same grow-and-fade as the mark indicator, but resets to the later indicator's rest left,
     * using the mark indicator's top and size.
     */
    private void laterLayoutAnimationScale(int time) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLaterLayout, "ScaleX", mLaterLayout.getScaleX(), 2.0f);
        animator1.setDuration(time);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLaterLayout, "ScaleY", mLaterLayout.getScaleY(), 2.0f);
        animator2.setDuration(time);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mLaterLayout, "Alpha", mLaterLayout.getAlpha(), 0);
        animator3.setDuration(time);

        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLaterLayout.setTranslationX(0);
                mLaterLayout.setTranslationY(0);
                mLaterLayout.setScaleX(1);
                mLaterLayout.setScaleY(1);
                mLaterLayout.layout(mLaterLayoutLeft, mMarkLayout.getTop(), mLaterLayoutLeft + mMarkLayout.getWidth(), mMarkLayout.getTop() + mMarkLayout.getHeight());
                mLaterLayout.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Springs the later indicator back to rest. As during dragging, it uses the mark indicator's
     * vertical geometry.
     */
    private void laterLayoutAnimationBack(int time) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLaterLayout, "X", mLaterLayout.getLeft(), mLaterLayoutLeft);
        animator1.setDuration(time);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLaterLayout, "Alpha", mLaterLayout.getAlpha(), 1.0f);
        animator2.setDuration(time);

        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLaterLayout.setTranslationX(0);
                mLaterLayout.setTranslationY(0);
                mLaterLayout.setScaleX(1);
                mLaterLayout.setScaleY(1);
                mLaterLayout.layout(mLaterLayoutLeft, mMarkLayout.getTop(), mLaterLayoutLeft + mMarkLayout.getWidth(), mMarkLayout.getTop() + mMarkLayout.getHeight());
                mLaterLayout.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The single redraw point after any change to the list. An empty list notifies the listener
     * and dismisses the dialog. Otherwise it fills the front card from index 0: type 0 and empty
     * names show "-". The image is the big bitmap of the first image key, or a placeholder when
     * there are no images or the bitmap is not loaded.
     */
    private void updateAlarmDetail() {
        if (mAlarms.size() == 0) {
            if (mListener != null) {
                mListener.dissmissAction();
            }
            dismiss();
            return;
        }

        mLayout1.setVisibility(View.VISIBLE);
        AlarmItem alarmItem1 = mAlarms.get(0);
        // The count is the total number of pending alarms, including the one on screen.
        mAlarmNumberText1.setText(String.valueOf(mAlarms.size()));
        mAlarmEventTypeText1.setText((alarmItem1.getType() == 0) ? "-" : AlarmTypeTransfer.alarmType(alarmItem1.getType()));
        mAlarmTimeText1.setText(alarmItem1.getTime());
        mAlarmSourceNameText1.setText(alarmItem1.getSourceName());
        mAlarmNameText1.setText(TextUtils.isEmpty(alarmItem1.getName()) ? "-" : alarmItem1.getName());
        if (alarmItem1.getImages().size() > 0) {
            Bitmap bitmap = alarmItem1.getImages().get(0).getBitmap(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
            if (bitmap != null) {
                mAlarmImageView1.setImageBitmap(bitmap);
            } else {
                mAlarmImageView1.setImageResource(R.mipmap.os_hchd_picture);
            }
        } else {
            mAlarmImageView1.setImageResource(R.mipmap.os_hchd_picture);
        }
        isShowLayout2();
    }

    /**
     * INVISIBLE rather than GONE keeps the preview card's space in the layout when only one alarm
     * remains.
     */
    private void isShowLayout2() {
        if (mAlarms.size() > 1) {
            mLayout2.setVisibility(View.VISIBLE);
            updateLayout2Detail();
        } else {
            mLayout2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirrors the front-card fill for index 1. The size check repeats isShowLayout2's check, so it
     * is also safe to call directly.
     */
    private void updateLayout2Detail() {
        if (mAlarms.size() > 1) {
            AlarmItem alarmItem1 = mAlarms.get(1);
            mAlarmNumberText2.setText(String.valueOf(mAlarms.size()));
            mAlarmEventTypeText2.setText((alarmItem1.getType() == 0) ? "-" : AlarmTypeTransfer.alarmType(alarmItem1.getType()));
            mAlarmTimeText2.setText(alarmItem1.getTime());
            mAlarmSourceNameText2.setText(alarmItem1.getSourceName());
            mAlarmNameText2.setText(TextUtils.isEmpty(alarmItem1.getName()) ? "-" : alarmItem1.getName());
            if (alarmItem1.getImages().size() > 0) {
                Bitmap bitmap = alarmItem1.getImages().get(0).getBitmap(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                if (bitmap != null) {
                    mAlarmImageView2.setImageBitmap(bitmap);
                } else {
                    mAlarmImageView2.setImageResource(R.mipmap.os_hchd_picture);
                }
            } else {
                mAlarmImageView2.setImageResource(R.mipmap.os_hchd_picture);
            }
        }
    }

    public void setListener(SwipeDialogListener listener) {
        mListener = listener;
    }

    /**
     * Delivers a bitmap that finished loading after the cards were drawn. The key is matched by
     * reference against the first image of the front and preview alarms only, and a null bitmap
     * shows the placeholder. If both alarms share the key, only the front card is updated. Keys of
     * other alarms are ignored, and their images are read again when updateAlarmDetail draws them.
     */
    public void setAlarmBitmap(AlarmImageKey key, Bitmap bitmap) {
        if (mAlarms.size() > 1) {
            AlarmItem alarmItem1 = mAlarms.get(0);
            AlarmItem alarmItem2 = mAlarms.get(1);
            if (alarmItem1.getImages().size() > 0 && alarmItem1.getImages().get(0) == key) {
                if (bitmap != null) {
                    mAlarmImageView1.setImageBitmap(bitmap);
                } else {
                    mAlarmImageView1.setImageResource(R.mipmap.os_hchd_picture);
                }
            } else if (alarmItem2.getImages().size() > 0 && alarmItem2.getImages().get(0) == key) {
                if (bitmap != null) {
                    mAlarmImageView2.setImageBitmap(bitmap);
                } else {
                    mAlarmImageView2.setImageResource(R.mipmap.os_hchd_picture);
                }
            }
        } else if (mAlarms.size() == 1) {
            AlarmItem alarmItem1 = mAlarms.get(0);
            if (alarmItem1.getImages().size() > 0 && alarmItem1.getImages().get(0) == key) {
                if (bitmap != null) {
                    mAlarmImageView1.setImageBitmap(bitmap);
                } else {
                    mAlarmImageView1.setImageResource(R.mipmap.os_hchd_picture);
                }
            }
        }
    }

    /**
     * markAction fires from the mark button or a right swipe, and laterAction from a left swipe.
     * dissmissAction fires when the list empties or all alarms are cleared, intoDetailAction on an
     * image tap, and onShowFail when show throws.
     */
    public interface SwipeDialogListener {
        void markAction(AlarmItem alarmItem);

        void laterAction(AlarmItem alarmItem);

        void dissmissAction();

        void intoDetailAction();

        void onShowFail();
    }
}
