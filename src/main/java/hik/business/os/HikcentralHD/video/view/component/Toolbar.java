/*
 * Horizontally scrolling strip of play-function buttons. setItems rebuilds one inner row with an
 * ItemLayout per ItemData. Each ItemLayout wraps an ActionImageButton whose background is the
 * item's resource id and whose clicks go through its own DebouncedClickListener to the
 * ItemClickListener. The enable, select and stream-type setters find the button by PlayFunction
 * and update its view. They then update the matching ItemData in items and the entry at the same
 * index in alternateItems. Only items become buttons; alternateItems is kept in step with them.
 */
package hik.business.os.HikcentralHD.video.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.common.os.hikcentral.widget.AlphaImageButton;

import java.util.ArrayList;

public class Toolbar extends HorizontalScrollView
{

    public static int maxVisibleItems = 5;

    /**
     * 按钮的数据对象。
     */
    public static class ItemData
    {
        private boolean selected = false;

        private boolean enabled = true;

        /**
         * Drawable resource id used as the button background, not a view id.
         */
        private int id;

        /**
         * Key that findButton and every setter match on.
         */
        PlayFunction function;

        /**
         * Starts as the main stream and changes only through setActionImageButtonSelected for
         * QUALITY.
         */
        private STREAM_TYPE streamType = STREAM_TYPE.STREAM_MAIN;


        /**
         * A new item starts unselected and enabled.
         */
        public ItemData(PlayFunction function, int id)
        {
            this.function = function;
            this.id = id;
        }

        public PlayFunction getFunction()
        {
            return function;
        }

        public void setStreamType(STREAM_TYPE streamType)
        {
            this.streamType = streamType;
        }

        public void setSelected(boolean selected)
        {
            this.selected = selected;
        }

        public int getId()
        {
            return id;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public boolean isSelected()
        {
            return selected;
        }

        public boolean isEnabled()
        {
            return enabled;
        }
    }

    /**
     * 自定义按钮。 表示Toolbar上的一个按钮，持有对应的ItemData。 Toolbar的setSelected
     * Toolbar的setEnabled等接口，可以查到对应的ActionImageButton进行设置。
     */
    public static class ActionImageButton extends AlphaImageButton
    {
        /**
         * Set only through setItemID. bindItem does not set it, so it stays 0 for buttons the
         * toolbar builds.
         */
        private int itemId;
        /**
         * This is the same object that sits in items, so the setters that update items also change
         * what getItemData returns.
         */
        private ItemData itemData;

        public ActionImageButton(Context context)
        {
            super(context);
        }

        public ActionImageButton(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public ActionImageButton(Context context, AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
        }

        public ItemData getItemData()
        {
            return itemData;
        }

        public int getItemID()
        {
            return itemId;
        }

        public void setItemData(ItemData itemData)
        {
            this.itemData = itemData;
        }

        public void setItemID(int id)
        {
            itemId = id;
        }
    }

    /**
     * 自定义控件。 包含ActionImageButton作为展示的基本单元。
     */
    public class ItemLayout extends LinearLayout
    {
        private ActionImageButton actionImageButton;

        public ItemLayout(Context context)
        {
            super(context);
            init();
        }

        private void init()
        {
            // Centred vertical column that holds the button.
            super.setGravity(Gravity.CENTER_HORIZONTAL);
            super.setPadding(0, 0, 0, 0);
            super.setOrientation(VERTICAL);
        }

        /**
         * Creates a new button on each call. A second call would add a second button, and
         * getActionImageButton would then return only the newest. setItems calls it once per
         * layout.
         */
        public void bindItem(ItemData itemData)
        {
            actionImageButton = new ActionImageButton(getContext());
            // The item id is applied as the button's background drawable.
            actionImageButton.setBackgroundResource(itemData.getId());
            actionImageButton.setItemData(itemData);
            // The starting state is copied from ItemData. After that, the Toolbar setters change
            // the view and the data separately.
            actionImageButton.setSelected(itemData.isSelected());
            actionImageButton.setEnabled(itemData.isEnabled());
            LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
            super.addView(actionImageButton, buttonParams);
        }

        public ActionImageButton getActionImageButton()
        {
            return actionImageButton;
        }
    }

    /**
     * Hold the caller's ItemData objects, not copies of them; both lists are emptied and refilled
     * on every setItems.
     */
    private ArrayList<ItemData> items = new ArrayList<>();

    /**
     * Paired with items by position. Whenever entry i of items matches a function, entry i here is
     * updated too, whatever its own function is.
     */
    private ArrayList<ItemData> alternateItems = new ArrayList<>();

    /**
     * 图标点击回调函数。
     */
    private ItemClickListener itemClickListener;

    private ScrollCallback scrollCallback;

    /**
     * 内容布局。
     */
    private LinearLayout contentLayout;

    private int displayMode;

    public Toolbar(Context context)
    {
        super(context);
        init(context);
    }

    public Toolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * 初始化工具条。 设置容器内的内容排列方式为左右排列。
     */
    private void init(Context context)
    {
        // A HorizontalScrollView can host only one direct child, so anything already present is
        // cleared and contentLayout becomes that child.
        super.removeAllViews();
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.addView(contentLayout, contentLayoutParams);
    }

    /**
     * Linear scan of the row that keeps going after a match, so with duplicate functions the last
     * button wins; returns null when no button matches. Every child of the row is cast to
     * ItemLayout.
     */
    public ActionImageButton findButton(PlayFunction function)
    {
        ActionImageButton ia = null;
        for (int i = 0; i < contentLayout.getChildCount(); i++)
        {
            ItemLayout il = (ItemLayout) contentLayout.getChildAt(i);
            if (il.getActionImageButton().getItemData().getFunction() == function)
            {
                ia = il.getActionImageButton();
            }
        }
        if (ia != null)
        {
            return ia;
        }
        return null;
    }

    /**
     * 设置工具条的选项。
     *
     * @param items 功能条目列表。
     */
    public void setItems(ArrayList<ItemData> items, ArrayList<ItemData> alternateItems, int displayMode)
    {
        // Old buttons are removed before the lists are replaced; null for either argument leaves
        // that list empty.
        contentLayout.removeAllViews();
        this.displayMode = displayMode;
        this.items.clear();
        this.alternateItems.clear();
        if (items != null)
        {
            this.items.addAll(items);
        }
        if (alternateItems != null)
        {
            this.alternateItems.addAll(alternateItems);
        }
        for (ItemData item : this.items)
        {
            ItemLayout itemLayout = new ItemLayout(getContext());
            itemLayout.bindItem(item);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every button gets the same left margin from resources, the first one included.
            layoutParams.leftMargin = (int) getContext().getResources().getDimension(R.dimen.video_toolbar_margin_left);

            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            contentLayout.addView(itemLayout, layoutParams);
            // Each button gets its own listener, so double-click timing is tracked per button, not
            // across the toolbar.
            itemLayout.getActionImageButton().setOnClickListener(
                    new DebouncedClickListener());
        }
    }


    /**
     * Exposes the row itself. Any view added to it must be an ItemLayout, because the lookups cast
     * every child.
     */
    public LinearLayout getContentLinearLayout()
    {
        return contentLayout;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Updates the button and the ItemData at the same index in both lists. Indexes beyond the end
     * of alternateItems update only items.
     */
    public void setActionImageButtonEnable(PlayFunction function, boolean enable)
    {
        ActionImageButton ia = null;
        for (int i = 0; i < contentLayout.getChildCount(); i++)
        {
            ItemLayout il = (ItemLayout) contentLayout.getChildAt(i);
            if (il.getActionImageButton().getItemData().getFunction() == function)
            {
                ia = il.getActionImageButton();
            }
        }
        // A function with no button still has its ItemData updated below.
        if (ia != null)
        {
            ia.setEnabled(enable);
        }
        for (int i = 0; i < items.size(); i++)
        {
            ItemData itemData = items.get(i);
            ItemData alternate = i < alternateItems.size() ? alternateItems.get(i) : null;
            if (itemData.getFunction() == function)
            {
                itemData.setEnabled(enable);
                if (alternate != null)
                {
                    alternate.setEnabled(enable);
                }
            }
        }
    }

    /**
     * 按码流类型设置画质按钮的背景，并同步条目数据。
     */
    public void setActionImageButtonSelected(PlayFunction function, STREAM_TYPE streamType)
    {
        // Only QUALITY is handled; any other function returns without change.
        switch (function)
        {
            case QUALITY:
                ActionImageButton ia = null;
                for (int i = 0; i < contentLayout.getChildCount(); i++)
                {
                    ItemLayout il = (ItemLayout) contentLayout.getChildAt(i);
                    if (il.getActionImageButton().getItemData().getFunction() == function)
                    {
                        ia = il.getActionImageButton();
                    }
                }
                if (ia != null)
                {
                    // Main, sub and smooth streams each get their own background. Any other stream
                    // type leaves the background unchanged, though the ItemData below still
                    // records the new type.
                    if (streamType == STREAM_TYPE.STREAM_MAIN)
                    {
                        ia.setBackgroundResource(R.mipmap.os_hchd_mainstream_n);
                    }
                    else if (streamType == STREAM_TYPE.STREAM_SUB)
                    {
                        ia.setBackgroundResource(R.mipmap.os_hchd_video_substream_n);
                    }
                    else if (streamType == STREAM_TYPE.STREAM_SMOOTH)
                    {
                        ia.setBackgroundResource(R.mipmap.os_hchd_smoothstream_n);
                    }
                }

                for (int i = 0; i < items.size(); i++)
                {
                    ItemData itemData = items.get(i);
                    ItemData alternate = i < alternateItems.size() ? alternateItems.get(i) : null;
                    if (itemData.getFunction() == function)
                    {
                        itemData.setStreamType(streamType);
                        if (alternate != null)
                        {
                            alternate.setStreamType(streamType);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same lookup and position-paired update as setActionImageButtonEnable, applied to the
     * selected flag.
     */
    public void setActionImageButtonSelected(PlayFunction function, boolean selected)
    {
        ActionImageButton ia = null;
        for (int i = 0; i < contentLayout.getChildCount(); i++)
        {
            ItemLayout il = (ItemLayout) contentLayout.getChildAt(i);
            if (il.getActionImageButton().getItemData().getFunction() == function)
            {
                ia = il.getActionImageButton();
            }
        }
        if (ia != null)
        {
            ia.setSelected(selected);
        }
        for (int i = 0; i < items.size(); i++)
        {
            ItemData itemData = items.get(i);
            ItemData alternate = i < alternateItems.size() ? alternateItems.get(i) : null;
            if (itemData.getFunction() == function)
            {
                itemData.setSelected(selected);
                if (alternate != null)
                {
                    alternate.setSelected(selected);
                }
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener)
    {
        itemClickListener = listener;
    }

    public void setOnScrollCallBack(ScrollCallback callBack)
    {
        scrollCallback = callBack;
    }

    /**
     * 回调接口，按钮被点击时回调。
     */
    public interface ItemClickListener
    {
        /**
         * isDoubleClick is true when the same button is clicked again within 500 ms of the click
         * that started the timing.
         */
        void onItemClick(ActionImageButton imageButton, boolean isDoubleClick);
    }

    private class DebouncedClickListener implements View.OnClickListener
    {
        private long debounceInterval = 500L;
        private long lastClickTime;

        /**
         * Only a click that does not count as a double resets lastClickTime, so the window runs
         * from the first click of a pair. Clicks at 0, 300 and 600 ms give false, true, false,
         * because the third comes 600 ms after the first. A gap of exactly 0 ms counts as a single
         * click. The very first click compares against 0, so it is a single click.
         */
        private boolean isDoubleClick()
        {
            long currentTime = System.currentTimeMillis();
            long gap = currentTime - lastClickTime;

            boolean isDoubleClick = false;
            if (0 < gap && gap < debounceInterval)
            {
                isDoubleClick = true;
            }
            else
            {
                lastClickTime = currentTime;
                isDoubleClick = false;
            }
            return isDoubleClick;
        }

        @Override
        public void onClick(View v)
        {
            ActionImageButton imageButton = (ActionImageButton) v;
            // Every click is forwarded, so a double click gives a second onItemClick with true
            // rather than replacing the first. A listener must be set before any button is
            // clicked.
            itemClickListener.onItemClick(imageButton, isDoubleClick());
        }
    }

    public interface ScrollCallback
    {

    }
}
