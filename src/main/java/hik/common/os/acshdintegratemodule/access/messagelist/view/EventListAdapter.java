/*
 * Turns message events into rows for a BaseAdapter-backed list. setEvents replaces the held copy
 * of the events and refreshes the list. getView then fills a recycled row through a view holder
 * and picks the fields to show from the event's concrete type: access, person, or otherwise
 * device. Each row's three action icons carry the event as their tag and share the one click
 * listener given to the constructor.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.model.interfaces.AccessEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.DeviceEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.MessageEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonEvent;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 事件列表适配器.
 */

public class EventListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Adapter-owned copy of the shown events. It is only cleared and refilled, never null, so
     * getCount is 0 before the first setEvents.
     */
    private List<MessageEvent> events = new ArrayList<>();

    /**
     * Shared by the mark, lock and search icons of every row. It receives the icon view, whose tag
     * holds that row's event.
     */
    private View.OnClickListener itemClickListener;

    public EventListAdapter(Context context, View.OnClickListener click) {
        this.context = context;
        this.itemClickListener = click;
    }

    /**
     * Position must be in 0..getCount()-1, otherwise List.get throws IndexOutOfBoundsException.
     */
    public MessageEvent getEvent(int position) {
        return events.get(position);
    }


    /**
     * 设置显示的事件，会覆盖之前的数据
     */
    public void setEvents(List<MessageEvent> events) {
        // The list is cleared and refilled rather than replaced, so later changes to the caller's
        // list do not reach the adapter. A null argument leaves it empty: for example,
        // setEvents(null) makes getCount return 0.
        this.events.clear();
        if (events != null) {
            this.events.addAll(events);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return getEvent(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EventViewHolder holder;
        // A row is inflated only when no recycled view is given. A recycled row keeps its holder
        // in its tag, so its children are not looked up again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.os_hchd_acs_video_message_list_item, null);
            holder = new EventViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }

        MessageEvent event = getEvent(position);

        // 事件名
        holder.eventName.setText(event.getEventName());

        // 时间
        holder.eventTime.setText(event.getEventTime());

        // Rows are recycled, so each branch sets every field it varies (source name, mark
        // visibility, lock icon, door layouts). Otherwise a previous event's values would remain
        // on screen.
        if (event instanceof AccessEvent) {
            AccessEvent accessEvent = (AccessEvent) event;
            if (!TextUtils.isEmpty(accessEvent.getDescription())) {
                holder.description.setText(accessEvent.getDescription());
            } else {
                holder.description.setText("");
            }
            holder.markImage.setVisibility(View.VISIBLE);
            holder.lockImage.setImageResource(R.mipmap.os_hchd_add);
            holder.sourceName.setText("");
            holder.doorNumLayout.setVisibility(View.GONE);
            holder.doorPersonNameLayout.setVisibility(View.GONE);


        } else if (event instanceof PersonEvent) {
            holder.sourceName.setText(TextUtils.isEmpty(((PersonEvent) event).getSource().getName())? "":((PersonEvent) event).getSource().getName());
            holder.description.setText(TextUtils.isEmpty(((PersonEvent) event).getDescription())? "":((PersonEvent) event).getDescription());
            holder.markImage.setVisibility(View.INVISIBLE);
            holder.lockImage.setImageResource(R.mipmap.os_hchd_lock_n);

            holder.doorNumLayout.setVisibility(View.VISIBLE);
            holder.doorPersonNameLayout.setVisibility(View.VISIBLE);

            String doorNum = "";
            String personName = "";
            // With no person attached, both door number and person name stay empty, so the name
            // falls back to the unknown-identity string. A person with an empty full name also
            // shows that string.
            if (((PersonEvent) event).getPerson() != null) {
                doorNum = ((PersonEvent) event).getPerson().getPersonCode();
                personName = ((PersonEvent) event).getPerson().getFullName();
            }
            holder.doorNum.setText(TextUtils.isEmpty(doorNum)? "":doorNum);
            holder.personName.setText(TextUtils.isEmpty(personName)? context.getResources().getString(R.string.os_hcm_IdentifyUnknowns): personName);

        } else {
            // Any event that is neither an AccessEvent nor a PersonEvent is cast to DeviceEvent,
            // so other MessageEvent types would throw ClassCastException here. The shown source
            // name comes from the source's parent.
            holder.sourceName.setText(TextUtils.isEmpty(((DeviceEvent) event).getSource().getParent().getName())? "":((DeviceEvent) event).getSource().getParent().getName());
            holder.description.setText(TextUtils.isEmpty(((DeviceEvent) event).getDescription())? "":((DeviceEvent) event).getDescription());
            holder.markImage.setVisibility(View.INVISIBLE);
            holder.lockImage.setImageResource(R.mipmap.os_hchd_video_msg_detail);
            holder.doorNumLayout.setVisibility(View.GONE);
            holder.doorPersonNameLayout.setVisibility(View.GONE);
        }

        // 绑定点击监听
        holder.markImage.setTag(event);
        holder.lockImage.setTag(event);
        holder.searchImage.setTag(event);

        holder.markImage.setOnClickListener(itemClickListener);
        holder.lockImage.setOnClickListener(itemClickListener);
        holder.searchImage.setOnClickListener(itemClickListener);

        return convertView;
    }


    /**
     * Caches a row's child views, found once per inflated row in the constructor.
     */
    private class EventViewHolder {
        TextView eventName;
        TextView sourceName;
        TextView eventTime;
        TextView description;
        ImageView markImage;
        ImageView lockImage;
        ImageView searchImage;
        LinearLayout doorNumLayout;
        TextView doorNum;
        LinearLayout doorPersonNameLayout;
        TextView personName;


        public EventViewHolder(View view) {
            eventName = (TextView) view.findViewById(R.id.event_name);
            eventTime = (TextView) view.findViewById(R.id.event_time);
            sourceName = (TextView) view.findViewById(R.id.source_name);
            description = (TextView) view.findViewById(R.id.description);
            markImage = (ImageView) view.findViewById(R.id.mark_img);
            lockImage = (ImageView) view.findViewById(R.id.lock_img);
            searchImage = (ImageView)view.findViewById(R.id.search_img);
            doorNumLayout = (LinearLayout)view.findViewById(R.id.door_num_layout);
            doorNum = (TextView)view.findViewById(R.id.door_num);
            doorPersonNameLayout = (LinearLayout)view.findViewById(R.id.door_person_name_layout);
            personName = (TextView)view.findViewById(R.id.person_name);
        }
    }

}
