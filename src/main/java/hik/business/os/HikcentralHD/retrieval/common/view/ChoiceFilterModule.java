/*
 * A single-value search condition whose subclasses supply the options, their labels, the current
 * value and the action taken on a choice. The base class wires whichever widgets the layout
 * contains and routes every user choice through onChosen or onInput. A null option, or a null
 * current value, is shown as the All string. A null option list marks a free-text condition.
 */
package hik.business.os.HikcentralHD.retrieval.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检索条件项。建在条件面板的一行上（filter_item_title / filter_item_value）时显示当前值，点击弹出选择；
 * 建在选择弹框上（filter_list 列表或 filter_input 输入框）时直接选择。当前值按条件类型共享，检索时由 Presenter 读取。
 */
public abstract class ChoiceFilterModule<T> implements View.OnClickListener {

    /**
     * Static and shared by every instance; nothing here removes an entry, so a stored value lasts
     * until it is overwritten.
     */
    private static final Map<String, Object> VALUES = new HashMap<>();

    protected final Activity activity;
    protected final View rootView;
    private final TextView valueText;
    private final ListView listView;
    private final EditText inputText;
    /**
     * Snapshot taken by updateView, so a click position indexes the same list the adapter was
     * built from.
     */
    private List<T> options;

    protected ChoiceFilterModule(Activity activity, View rootView, int titleRes) {
        this.activity = activity;
        this.rootView = rootView;
        valueText = (TextView) rootView.findViewById(R.id.filter_item_value);
        listView = (ListView) rootView.findViewById(R.id.filter_list);
        inputText = (EditText) rootView.findViewById(R.id.filter_input);
        // Only a panel row has a value text, so the title and the row click are set up only then;
        // such a layout must also contain filter_item_title.
        if (valueText != null) {
            ((TextView) rootView.findViewById(R.id.filter_item_title)).setText(titleRes);
            rootView.setOnClickListener(this);
        }
        View ok = rootView.findViewById(R.id.filter_input_ok);
        // The OK button exists only on input layouts; it passes the raw EditText contents to
        // onInput.
        if (ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInput(inputText.getText().toString());
                }
            });
        }
    }

    protected static Object getValue(String key) {
        return VALUES.get(key);
    }

    protected static void putValue(String key, Object value) {
        VALUES.put(key, value);
    }

    /**
     * 可选值；输入类条件返回 null
     */
    protected abstract List<T> getOptions();

    protected abstract String getLabel(T option);

    protected abstract T getCurrent();

    /**
     * 选中一个值：保存并通知
     */
    protected abstract void onChosen(T option);

    /**
     * 输入类条件的输入结果
     */
    protected void onInput(String text) {
    }

    protected String getCurrentText() {
        T current = getCurrent();
        return current == null ? activity.getString(R.string.os_hcm_All) : getLabel(current);
    }

    /**
     * 当前值改变后刷新显示
     */
    protected void updateView() {
        // Exactly one branch runs, picked by which widget the layout has, checked in the order
        // value row, input box, list.
        if (valueText != null) {
            valueText.setText(getCurrentText());
        } else if (inputText != null) {
            inputText.setText(getCurrentText());
        } else if (listView != null) {
            // In the list branch getOptions must not return null, because it is iterated. The
            // current value is matched with indexOf, which uses equals.
            options = getOptions();
            List<String> labels = new ArrayList<>();
            for (T option : options) {
                labels.add(option == null ? activity.getString(R.string.os_hcm_All) : getLabel(option));
            }
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, labels));
            listView.setItemChecked(options.indexOf(getCurrent()), true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onChosen(options.get(position));
                }
            });
        }
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabling also shows the row and disabling hides it, so the enabled state and the visibility
     * change together.
     */
    public void setEnabled(boolean enabled) {
        rootView.setEnabled(enabled);
        setVisible(enabled);
    }

    @Override
    public void onClick(View v) {
        // A null option list means free text: the dialog's box is prefilled with the current text,
        // which is the All string when nothing is set, and OK passes what was typed to onInput.
        final List<T> choices = getOptions();
        if (choices == null) {
            final EditText editText = new EditText(activity);
            editText.setText(getCurrentText());
            new AlertDialog.Builder(activity).setView(editText)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onInput(editText.getText().toString());
                        }
                    }).show();
            return;
        }
        // Labels are rebuilt on each click, so options changed since the last click appear; the
        // preselected index comes from indexOf(getCurrent()).
        String[] labels = new String[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = choices.get(i) == null ? activity.getString(R.string.os_hcm_All) : getLabel(choices.get(i));
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, choices.indexOf(getCurrent()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap both applies the choice and closes the dialog, with no confirm
                        // step; onChosen stores the value and refreshes views.
                        onChosen(choices.get(which));
                        dialog.dismiss();
                    }
                }).show();
    }
}
